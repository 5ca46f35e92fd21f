/*
 * Builds and shows the editor window for a decision element: a text area with its content, plus
 * two fields for the true and false branch labels. The two buttons each get their own
 * DecisionDialogListener over the same components. The class itself is never instantiated; create
 * makes a plain JFrame and wires it up.
 */
package tools;

import controller.MainController;

import elements.Decision;
import elements.StructElement;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import languages_de.Messages;

public class DecisionDialog extends JFrame{

	private DecisionDialog(){

	}

	public static void create(String title, StructElement newelement){

		JFrame child = new JFrame(title);

		child.getContentPane().setBackground(Color.white);
		child.setVisible(true);
		child.setLocationRelativeTo(MainController.wnd);
		child.setSize(500, 160);
		child.setLayout(null);
		child.setResizable(false);

		child.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				e.getWindow().setVisible(false);
				e.getWindow().dispose();

				MainController.wnd.setEnabled(true);
				MainController.wnd.toFront();
			}
		});

		String cntstring = "";

		// Entries are joined without separators; lines saved through DecisionDialogListener
		// already end in "\n".
		for(int i = 0; i<newelement.getCntVec().size();i++){

			cntstring += newelement.getCntVec().elementAt(i);
		}

		JTextArea ta = new JTextArea(cntstring);
		ta.setBounds(10,10,470,60);
		JScrollPane sp = new JScrollPane(ta);
		sp.setBounds(10, 10, 470, 60);
		child.getContentPane().add(sp);

		// Both fields start from static defaults shared by every decision, not from this element.
		JTextField true_ = new JTextField(Decision.preDefDecision_true);
		true_.setBounds(10, 75, 100, 20);
		child.getContentPane().add(true_);
		true_.setBackground(new Color(245,245,245));

		JTextField false_ = new JTextField(Decision.predefDecision_false);
		false_.setBounds(380, 75, 100, 20);
		child.getContentPane().add(false_);
		false_.setBackground(new Color(245,245,245));

		JButton b = new JButton(Messages.getString("ColorChooseDialog.5")); //$NON-NLS-1$

		b.setBounds(10, 100, 100, 20);
		// Constructing each listener disables the main window; the listener re-enables it when
		// either button is pressed.
		b.addActionListener(new DecisionDialogListener(child, newelement, ta, true_, false_));
		child.getContentPane().add(b);

		b = new JButton(Messages.getString("ColorChooseDialog.6")); //$NON-NLS-1$
		b.setBounds(120, 100, 100, 20);
		b.addActionListener(new DecisionDialogListener(child, newelement, ta, true_, false_));
		child.getContentPane().add(b);

	}

}
