/*
 * Closes a small text-entry frame for an element. If the action command equals the localized
 * "ColorChooseDialog.5" string, the field text is stored as the element's content at index 0.
 * Either way the frame is disposed and the main window re-enabled, raised and the struct panel
 * refreshed.
 */
package listener;

import controller.MainController;

import elements.StructElement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JTextField;

import languages_de.Messages;

import tools.GuiTools;

public class Ok_Cancel_ActionListener implements ActionListener {

	private JTextField tf;
	private JFrame child;
	private StructElement newelement;
	
	public Ok_Cancel_ActionListener(JTextField tf, JFrame f, StructElement e){
		this.tf = tf;
		child = f;
		newelement = e;
	}
	
	public void actionPerformed(ActionEvent event){
		// Any other action command is treated as cancel and leaves the element unchanged.
		if (event.getActionCommand().equals(Messages.getString("ColorChooseDialog.5"))){
			newelement.setContentAt(0, tf.getText());
			child.dispose();
			MainController.wnd.setEnabled(true);
			MainController.wnd.toFront();
			MainController.wnd.repaint();
		} else {
			child.dispose();
			MainController.wnd.setEnabled(true);
			MainController.wnd.toFront();
		}
		GuiTools.updateStructPanel();
	}
	
}
