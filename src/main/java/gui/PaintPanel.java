package gui;

import controller.MainController;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JPanel;

import languages_de.Messages;

import listener.ButtonMouseListener;

/**
 * Panel zum Anzeigen der Fill-Funktionalitäten.
 * 
 */
public class PaintPanel extends JPanel implements MouseListener, ActionListener{

	/**
	 * Die aktuelle Farbe, die gefüllt werden soll.
	 */
	public static Color color = Color.WHITE;
	/**
	 * Panel, das eine Vorschau für die Füllfarbe liefert.
	 */
	private JPanel colorPanel;

	/**
	 * Null layout, so every child must be placed with setBounds.
	 */
	public PaintPanel() {
		this.setLayout(null);
		this.setBackground(new Color(240, 240, 240));

		//Stellt Farbe da, mit der gefüllt werden soll
		colorPanel = new JPanel();
		colorPanel.setBackground(color);
		colorPanel.addMouseListener(this);
		colorPanel.setBounds(1,10,30,30);
		this.add(colorPanel);
		
		ImageIcon icon;
		//Fill:
		icon = new ImageIcon(getClass().getClassLoader().getResource("img/Fill.png"));
		JButton fill = new JButton(icon);
		fill.addActionListener(this);
		// The color preview occupies x 1 to 31, so the fill button starts at x 40.
		fill.addMouseListener(new ButtonMouseListener("img/Fill_clicked.png", fill,true));
		fill.setBounds(40,10,30,30);
		fill.setToolTipText(Messages.getString("RSymbolPanel.32")); //$NON-NLS-1$
		fill.setBorderPainted(false);
		fill.setFocusable(false);
		fill.setContentAreaFilled(false);
		this.add(fill);

	}

	public void mouseClicked(MouseEvent arg0) {

	}

	public void mouseEntered(MouseEvent arg0) {

	}

	public void mouseExited(MouseEvent arg0) {

	}

	public void mousePressed(MouseEvent arg0) {
		// The chooser always opens on white, not on the current color; cancelling returns null,
		// which falls back to the color shown before, so color is never null.
		color = JColorChooser.showDialog(null, Messages.getString("HighlightDialog.26"), Color.WHITE); //$NON-NLS-1$
		if(color == null) color = colorPanel.getBackground();
		colorPanel.setBackground(color);
		
	}

	public void mouseReleased(MouseEvent arg0) {

	}

	public void paintComponent(Graphics g){

		super.paintComponent(g);
		// Frames the preview one pixel outside its bounds; with bounds (1,10,30,30) this draws
		// drawRect(0,9,31,31).
		g.drawRect(colorPanel.getBounds().x-1,
				colorPanel.getBounds().y-1,
				colorPanel.getBounds().width+1,
				colorPanel.getBounds().height+1);

	}

	public void actionPerformed(ActionEvent e) {
		// The button only sets the fill cursor on the main window; the chosen color is kept in the
		// static field.
		MainController.manuallySelectedCursor = MainController.customCursor_Fill;
		MainController.wnd.setCursor(MainController.manuallySelectedCursor);	
	}
}
