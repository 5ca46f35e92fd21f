/*
 * A font picker window that lists the system's font families in an editable combo box, preselected
 * with the selected panel's current font name. Choosing an entry only previews it in the box's
 * editor. The first button stores a plain 12-point font on the selected panel, passes it to the
 * first top-level element and rebuilds the shared bold, standard and title fonts from the same
 * family name. The second button just closes. Enter stores only the panel font. Each closing path
 * re-enables and raises the main window.
 */
package tools;

import controller.ElementController;
import controller.MainController;

import java.awt.Container;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;

import languages_de.Messages;

/**
 * The font-dialog to choose the general font for the struct-panel.
 * 
 */
public class FontDialog extends JFrame implements ActionListener, KeyListener {

	private JComboBox box;
	private JButton button;

	public FontDialog(String title) {

		super(title);
		MainController.wnd.setEnabled(false);
		this.addKeyListener(this);
		setSize(240, 120);
		Container cp = getContentPane();
		cp.setLayout(null);

		GraphicsEnvironment gEnv = GraphicsEnvironment
				.getLocalGraphicsEnvironment();
		String[] envfonts = gEnv.getAvailableFontFamilyNames();
		box = new JComboBox(envfonts);
		box.setSelectedItem(MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).font
				.getName());

		box.setBounds(10, 10, 210, 20);
		// Because the box is editable, getSelectedItem can return a typed name that is not in the
		// list, and that text goes to the Font constructor as is.
		box.setEditable(true);
		box.addActionListener(this);
		box.setRenderer(new MyCellRenderer());

		cp.add(box);

		button = new JButton(Messages.getString("ColorChooseDialog.5")); //$NON-NLS-1$
		button.setBounds(10, 40, 100, 20);
		button.addActionListener(this);
		cp.add(button);

		button = new JButton(Messages.getString("ColorChooseDialog.6")); //$NON-NLS-1$
		button.setBounds(120, 40, 100, 20);
		button.addActionListener(this);

		cp.add(button);

	}

	public void actionPerformed(ActionEvent e) {
		// A selection change only restyles the combo box editor as a preview and leaves the panel
		// unchanged.
		if (e.getSource() == box) {
			box.getEditor()
					.getEditorComponent()
					.setFont(
							new Font((String) box.getSelectedItem(),
									Font.PLAIN, 12));
		} else if (e.getActionCommand().equals(
				Messages.getString("ColorChooseDialog.5"))) {
			
			MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).font = new Font(
					(String) box.getSelectedItem(), Font.PLAIN, 12); 
			
			ElementController.elements.elementAt(0).setFont(MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).font);
			// All three shared fonts take their family from the panel font: bold 12, plain 12 and
			// bold 20.
			MainController.boldFont = new Font(MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).font.getName(),
					Font.BOLD, 12);
			MainController.standardFont = new Font(MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).font.getName(),
					Font.PLAIN, 12);
			MainController.titleFont = new Font(MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).font.getName(),
					Font.BOLD, 20);	
			
			setVisible(false);
			dispose();
			MainController.wnd.setEnabled(true);
			MainController.wnd.toFront();
		} else if (e.getActionCommand().equals(
				Messages.getString("ColorChooseDialog.6"))) {
			setVisible(false);
			dispose();
			MainController.wnd.setEnabled(true);
			MainController.wnd.toFront();
		}
		// Runs after every action, including previews, so the panel repaints each time.
		GuiTools.updateStructPanel();
	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {

			// Unlike the first button, Enter sets only the panel font.
			MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).font = new Font(
					(String) box.getSelectedItem(), Font.PLAIN, 12);
			setVisible(false);
			dispose();

			MainController.wnd.setEnabled(true);
			MainController.wnd.toFront();
		}
		GuiTools.updateStructPanel();
	}

	@Override
	public void keyReleased(KeyEvent arg0) {
	}

	@Override
	public void keyTyped(KeyEvent arg0) {
	}

}
