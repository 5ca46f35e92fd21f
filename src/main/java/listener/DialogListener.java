package listener;

import controller.MainController;

import elements.StructElement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JTextArea;

import languages_de.Messages;

import tools.GuiTools;

/**
 * Handles both buttons of the content dialog. Only the ColorChooseDialog.5 command stores the
 * text; any other command closes the dialog and keeps the old lines.
 */
public class DialogListener implements ActionListener {

	private JFrame child;
	private StructElement element;
	private JTextArea ta;

	public DialogListener(JFrame child, StructElement element, JTextArea ta) {
		this.child = child;
		this.element = element;
		this.ta = ta;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals(Messages.getString("ColorChooseDialog.5"))) { //$NON-NLS-1$
			element.removeAllCnt();
			element.setMaxHeight(10);
			String[] splitted = ta.getText().split("\n"); //$NON-NLS-1$
			for (int i = 0; i < splitted.length; i++) {
				// Each line keeps its "\n", because Elements.createDialog joins the lines without
				// a separator.
				element.addLine(splitted[i] + "\n"); //$NON-NLS-1$
			}
		}
		child.setVisible(false);
		child.dispose();

		MainController.wnd.setEnabled(true);
		MainController.wnd.toFront();
		GuiTools.updateStructPanel();
		GuiTools.updateScrollBar();
	}
}
