package listener;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Swaps a button's icon for a second image: with rollover while the pointer is over the button,
 * otherwise while the mouse button is held down on it.
 */
public class ButtonMouseListener extends MouseAdapter {

	private JButton button;
	private Icon icon;
	private Icon image;
	private boolean rollover;

	public ButtonMouseListener(String image, JButton button, boolean rollover) {
		this.button = button;
		this.icon = button.getIcon();
		this.image = new ImageIcon(getClass().getClassLoader().getResource(image));
		this.rollover = rollover;
	}

	public ButtonMouseListener(String image, JButton button) {
		this(image, button, false);
	}

	public void mouseEntered(MouseEvent e) {
		if (rollover) button.setIcon(image);
	}

	public void mouseExited(MouseEvent e) {
		if (rollover) button.setIcon(icon);
	}

	public void mousePressed(MouseEvent e) {
		if (!rollover) button.setIcon(image);
	}

	public void mouseReleased(MouseEvent e) {
		if (!rollover) button.setIcon(icon);
	}
}
