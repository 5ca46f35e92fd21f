/*
 * Edits a case structure in a small fixed-size window: the text area holds the case's content
 * lines joined by newlines, and the spinner holds its column count. On the confirming button the
 * text is written back line by line and the column vector is grown or shrunk to the spinner value.
 * The widths, heights and positions of the tab's elements are then recomputed. Either button then
 * resizes the selected tab's structure panel, re-enables the main window and disposes the dialog.
 */
package tools;

import controller.ElementController;
import controller.MainController;

import elements.CaseStructure;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;

import languages_de.Messages;

public class CaseDialog extends JFrame implements ActionListener{

	private CaseStructure newelement;
	private JTextArea ta;
	private JSpinner js;


	public CaseDialog(String title, CaseStructure newelement){
		super(title);

		this.newelement=newelement;


		setSize(500, 200);
		setResizable(false);
		Container cp =getContentPane();

		cp.setLayout(null);

		String cntstring = "";

		// A newline goes only between entries, so the lines "a", "b" and "c" become "a\nb\nc", and
		// the split on save yields the same three lines.
		for(int i = 0; i<newelement.getCntVec().size();i++){

			cntstring += newelement.getCntVec().elementAt(i);
			if(!(i==newelement.getCntVec().size()-1)){
				cntstring += "\n";
			}
		}

		ta = new JTextArea(cntstring);
		ta.setBounds(10,10,470,60);
		JScrollPane sp = new JScrollPane(ta);
		sp.setBounds(10, 10, 470, 60);
		
		cp.add(sp);

		JLabel label = new JLabel(Messages.getString("CaseDialog.2")); //$NON-NLS-1$
		label.setBounds(10, 80, 100, 20);
		cp.add(label);

		js = new JSpinner();
		// Starts at the current number of columns, which is the number of entries in
		// getElements().
		js.setValue(newelement.getElements().size());
		js.setBounds(110, 80, 50, 20);
		cp.add(js);

		JButton b = new JButton(Messages.getString("CaseDialog.3")); //$NON-NLS-1$
		b.setBounds(10, 120, 100, 20);
		b.addActionListener(this);
		cp.add(b);

		b = new JButton(Messages.getString("CaseDialog.4")); //$NON-NLS-1$
		b.setBounds(120, 120, 100, 20);
		b.addActionListener(this);
		cp.add(b);

	}

	public void actionPerformed(ActionEvent e) {

		// A JButton's action command defaults to its label, so comparing with the label message
		// identifies the confirming button.
		if(e.getActionCommand().equals(Messages.getString("CaseDialog.3"))){ //$NON-NLS-1$
			newelement.removeAllCnt();
			String[] splitted = ta.getText().split("\n"); //$NON-NLS-1$
			for(int i = 0; i<splitted.length; i++){
				newelement.addLine(splitted[i]);
			}

			int count;

			try{
				count =(Integer) js.getValue();
			}catch(Exception ex){
				return;
			}

			// Above 50, the content lines have already been rewritten, but the columns stay as
			// they are and the dialog stays open.
			if(count>50){
				return;
			}

			// Growing: with 4 columns and a count of 6, addVector runs for i=4 and i=5; a count
			// equal to the current size adds nothing.
			if(count>newelement.getElements().size()-1){
				for(int i =newelement.getElements().size();i<count;i++){
					newelement.addVector();
				}
			}else if(count<newelement.getElements().size() && count>2){
				// Shrinking runs only for counts of 3 or more and removes columns from the last
				// one backwards: 5 columns and a count of 3 remove index 4, then index 3.
				for(int i =newelement.getElements().size();i>count;i--){
					// The dropped column's elements also leave the tab's flat list, as on a delete.
					for(int j = 0; j < newelement.getElements().elementAt(i-1).size(); j++)
						Elements.deleteAllElementsFromSpecificVec(newelement.getElements().elementAt(i-1).elementAt(j));
					newelement.getElements().removeElementAt(i-1);
				}

			}

			// Column widths are redistributed first, then the whole tab's heights, widths and
			// positions are recomputed.
			newelement.adjustVecWidth();
			newelement.adjustLastVectorWidth();

			Elements.adjustHeight(ElementController.elements);
			Elements.adjustWidth(ElementController.elements);
			Elements.adjustElements();

		}
		// Runs for both buttons: the selected tab's panel is set one pixel smaller in each
		// direction before the scroll bar is updated.
		MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).setSize(MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).getSize().width-1, MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).getSize().height-1);
		GuiTools.updateScrollBar();
		if(!MainController.wnd.isEnabled()){
			MainController.wnd.setEnabled(true);
		}
		MainController.wnd.toFront();
		this.setVisible(false);
		this.dispose();

	}

}
