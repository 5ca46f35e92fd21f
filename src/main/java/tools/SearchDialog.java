/*
 * Offers search and replace over every element reachable from ElementController.elements,
 * case-sensitive or not as the checkbox chooses. Matches are shown by marking elements as clicked,
 * after all marks are first cleared. Replacing also rewrites the matched lines and then calls
 * Elements.adjustElements. The main window is disabled while the dialog is open and re-enabled
 * when it closes, whether through the window's close box or the cancel button.
 */
package tools;

import controller.ElementController;
import controller.MainController;

import elements.StructElement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import languages_de.Messages;

public class SearchDialog extends JFrame implements ActionListener
{
	private JTextField search;
	private JTextField replace;
	private JCheckBox check;
	private JButton sbutton;
	private JButton rbutton;
	private JButton cancel;
	
	public SearchDialog(String title) 
	{
		super(title);		
		// Works as a modal dialog by hand: both close paths below must re-enable the main window,
		// or it stays unusable.
		MainController.wnd.setEnabled(false);
		this.setSize(325, 160);
		this.setResizable(false);
		this.setLocationRelativeTo(MainController.wnd);
		this.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				event.getWindow().setVisible(false);
				event.getWindow().dispose();
				MainController.wnd.setEnabled(true);
				MainController.wnd.toFront();
			}
		});
		this.setLayout(null);
		
		JLabel text = new JLabel();
		text.setText(Messages.getString("SearchDialog.0")); //$NON-NLS-1$
		text.setBounds(10, 10, 50, 20);
		add(text);
		search = new JTextField();
		search.setBounds(60, 10, 250, 20);
		add(search);
		
		text = new JLabel();
		text.setText(Messages.getString("SearchDialog.1")); //$NON-NLS-1$
		text.setBounds(10, 35, 50, 20);
		add(text);
		replace = new JTextField();
		replace.setBounds(60, 35, 250, 20);
		add(replace);
		
		check = new JCheckBox(Messages.getString("SearchDialog.2")); //$NON-NLS-1$
		check.setBounds(10, 60, 210, 20);
		add(check);
		
		this.sbutton = new JButton(Messages.getString("SearchDialog.3")); //$NON-NLS-1$
		sbutton.addActionListener(this);
		sbutton.setBounds(10, 90, 90, 20);
		add(sbutton);
		this.rbutton = new JButton(Messages.getString("SearchDialog.4")); //$NON-NLS-1$
		rbutton.addActionListener(this);
		rbutton.setBounds(110, 90, 90, 20);
		add(rbutton);
		
		this.cancel = new JButton(Messages.getString("SearchDialog.5")); //$NON-NLS-1$
		cancel.addActionListener(this);
		cancel.setBounds(210, 90, 90, 20);
		add(cancel);		
	}
	
	public void actionPerformed(ActionEvent e) 
	{
		if(e.getSource() == sbutton)
			SearchDialog.search(search.getText(), check.isSelected());
		
		else if(e.getSource() == rbutton)
		{
			// Clears earlier marks so that only elements changed in this run end up marked.
			Elements.resetAllClickedElements();
			// replace everything in every structelement
			Vector<StructElement> all = Elements.getAllElements(ElementController.elements);
			for(int i = 0; i < all.size(); i++)
			{				
				for(int j = 0; j < all.elementAt(i).getCntVec().size(); j++)
				{
					// The checkbox selects case-sensitive mode. Without it, lines are compared in
					// lower case and rewritten through replace below, which also ignores case.
					if(!check.isSelected())
					{
						// An empty search is skipped, which also keeps replace below from being
						// called with it.
						if(all.elementAt(i).getLine(j).toLowerCase().contains(search.getText().toLowerCase()) && !search.getText().equals(""))
						{
							all.elementAt(i).setClicked(true);
							all.elementAt(i).setContentAt(j, this.replace(all.elementAt(i).getLine(j), search.getText(), replace.getText()));
						}
					}					
					else
					{
						if(all.elementAt(i).getLine(j).contains(search.getText()) && !search.getText().equals(""))
						{
							all.elementAt(i).setClicked(true);
							// String.replace swaps every literal occurrence in one pass.
							all.elementAt(i).setContentAt(j, all.elementAt(i).getLine(j).replace(search.getText(), replace.getText()));
						}
					}					
				}
			}
			Elements.adjustElements();
		}
		
		else if(e.getSource() == cancel)
		{
			this.setVisible(false);
			dispose();
			MainController.wnd.setEnabled(true);
			MainController.wnd.toFront();
		}
		
		GuiTools.updateStructPanel();
	}
	
	/**
	 * Replaces each occurrence of search regardless of case and leaves the rest of source as it
	 * was. Example: source xAx, search a, replace aa: the match at 1 gives xaax, the scan goes on
	 * from 3, finds nothing, and xaax is returned. Callers pass a non-empty search;
	 * actionPerformed checks this before calling.
	 */
	public String replace(String source, String search, String replace)
	{
		String ret = source;
		// continue searching behind the inserted text so it is not matched again
		int from = 0;
		while(ret.toLowerCase().indexOf(search.toLowerCase(), from) != -1)
    	{
    		int start = ret.toLowerCase().indexOf(search.toLowerCase(), from);
    		int end = start + search.length();    
    		
    		String sub1 = ret.substring(0, start);
    		String sub2 = ret.substring(end, ret.length());
    		
    		ret = sub1 + replace + sub2;
    		from = start + replace.length();
    	}		
		
		return ret;
	}
	
	/**
	 * Marks each element whose lines, joined with line breaks, contain search. Nothing is
	 * repainted here, so callers repaint afterwards, as actionPerformed does.
	 */
	public static void search(String search, boolean case_sensitive)
	{
		Elements.resetAllClickedElements();
		// search everything in every structelement
		Vector<StructElement> all = Elements.getAllElements(ElementController.elements);
		for(int i = 0; i < all.size(); i++)
		{
			String packed = "";
			for(int j = 0; j < all.elementAt(i).getCntVec().size(); j++)
			{
				packed += all.elementAt(i).getLine(j) + "\n";
			}
			
			if(!case_sensitive)
			{
				if(packed.toLowerCase().contains(search.toLowerCase()) && !search.equals(""))
				{
					all.elementAt(i).setClicked(true);
				}
			}					
			else
			{
				if(packed.contains(search) && !search.equals(""))
				{
					all.elementAt(i).setClicked(true);
				}
			}					
		}		
	}
}
