/*
 * Handles both buttons of the decision editor built by DecisionDialog.create. On the confirming
 * button it replaces the element's content lines with the text area's lines and stores the branch
 * labels in Decision's static defaults. On either button it closes the editor, re-enables the main
 * window and refreshes the structure panel.
 */
package tools;

import controller.MainController;

import elements.Decision;
import elements.StructElement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import languages_de.Messages;

class DecisionDialogListener implements ActionListener{

	private JFrame child;
	private StructElement element;
	private JTextArea ta;
	private JTextField tf_true;
	private JTextField tf_false;

	public DecisionDialogListener(JFrame child, StructElement element, JTextArea ta, JTextField tf_true, JTextField tf_false) {
		// Disabling happens at construction, so the main window is blocked as soon as the editor
		// is built.
		MainController.wnd.setEnabled(false);
		this.child = child;
		this.element = element;
		this.ta = ta;
		this.tf_true = tf_true;
		this.tf_false = tf_false;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		if(e.getActionCommand().equals(Messages.getString("ColorChooseDialog.5"))){ //$NON-NLS-1$
			element.removeAllCnt();
			element.setMaxHeight(10);
			String[] splitted = ta.getText().split("\n"); //$NON-NLS-1$
			for(int i = 0; i<splitted.length; i++){
				// Each line keeps its newline, so "a\nb" becomes "a\n" and "b\n". split drops
				// trailing empty strings, so blank lines at the end are lost.
				splitted[i] += "\n"; //$NON-NLS-1$
				element.addLine(splitted[i]);
			}

			// Labels longer than 15 characters are refused with an error message and the previous
			// default is kept; the editor still closes afterwards.
			if(tf_true.getText().length()<=15) {
				Decision.preDefDecision_true = tf_true.getText();
			} else {
				JOptionPane.showMessageDialog(child, Messages.getString("General.1"), "Error", JOptionPane.ERROR_MESSAGE);
			}

			if(tf_false.getText().length()<=15) {
				Decision.predefDecision_false = tf_false.getText();
			} else {
				JOptionPane.showMessageDialog(child, Messages.getString("General.1"), "Error", JOptionPane.ERROR_MESSAGE);
			}
			

		} else if(e.getActionCommand().equals(Messages.getString("ColorChooseDialog.6"))){ //$NON-NLS-1$

		}
		child.setVisible(false);
		child.dispose();

		if(!MainController.wnd.isEnabled()){
			MainController.wnd.setEnabled(true);
		}
		MainController.wnd.toFront();

		MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).setSize(MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).getSize().width-1, MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).getSize().height-1);
		GuiTools.updateScrollBar();
	}
}
