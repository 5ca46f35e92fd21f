/*
 * Dialog that adds a file to a chosen project: the user types a name or picks one with "...", then
 * chooses the project from a list. Confirming resolves the path, forces the ".str" ending, creates
 * the file if it is absent and hands it to TreePanel.addFilesInProject. A bare name is placed in
 * the folder of TreePanel.last_saved_address. The project list is read once, when the window is
 * built.
 */
package projectManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import languages_de.Messages;

import listener.WindowClosingAdapter;

public class CreateFile extends JFrame implements ActionListener{
	
	private JLabel text;
	private JTextField tf;
	/**
	 * Filled in TreePanel.projects order, so the selected index serves directly as the project
	 * index.
	 */
	private JComboBox cb;
	private JButton add;
	private JButton cancel;
	private JButton browse;
	
	private TreePanel treePanel;
	
	public CreateFile(TreePanel treePanel, String title) {
		super(title);
		this.treePanel = treePanel;
		setLayout(null);
		setLocationRelativeTo(null);
		setSize(350, 160);
		setResizable(false);
		addWindowListener(new WindowClosingAdapter(false));
		
		text = new JLabel(Messages.getString("CreateFile.0")); //$NON-NLS-1$
		text.setBounds(10, 10, 100, 20);
		add(text);
		
		tf = new JTextField();
		tf.setBounds(110, 10, 200, 20);
		add(tf);
	    
		browse = new JButton("...");
		browse.addActionListener(this);
		browse.setBounds(310, 10, 20, 20);
		add(browse);
		
		text = new JLabel(Messages.getString("CreateFile.2")); //$NON-NLS-1$
		text.setBounds(10, 40, 100, 20);
		add(text);
		
		Vector<String> proj_names = new Vector<String>();
		for (int i = 0; i < treePanel.projects.size(); i++)
		{
			proj_names.add(treePanel.projects.elementAt(i).getName());
		}
		cb = new JComboBox(proj_names);
		cb.setBounds(110, 40, 200, 20);
		add(cb);
		
		//OK Button
		add = new JButton(Messages.getString("CreateFile.3")); //$NON-NLS-1$
		add.addActionListener(this);
		add.setBounds(10, 80, 100, 20);
		add(add);
		
		cancel = new JButton(Messages.getString("CreateFile.4")); //$NON-NLS-1$
		cancel.addActionListener(this);
		cancel.setBounds(120, 80, 100, 20);
		add(cancel);
	}
	
	public void actionPerformed(ActionEvent e) {
		// A JButton's action command defaults to its label, so this branch is chosen by comparing
		// text with a localized string rather than by source.
		if (e.getActionCommand().equals(Messages.getString("CreateFile.5"))) //$NON-NLS-1$
		{
			int pos = cb.getSelectedIndex();
			// -1 means nothing is selected, as when no project exists and the list is empty; the
			// window then closes without adding anything.
			if (pos == -1)
			{
				JOptionPane.showMessageDialog(null, Messages.getString("CreateFile.6"), Messages.getString("CreateFile.7"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
				setVisible(false); 
				dispose();
				return;
			}
			// Requires last_saved_address to be set; a name goes into that file's folder, a full
			// path, as "..." gives it, stays where it is.
			File tmpfile = new File(tf.getText()).isAbsolute() ? new File(tf.getText()) : new File(treePanel.last_saved_address.getParent() + "/" + tf.getText()); //$NON-NLS-1$
			// The check is case-sensitive: "notes" becomes "notes.str", and "notes.STR" becomes
			// "notes.STR.str".
			if (!tmpfile.getName().endsWith(".str")) tmpfile = new File(tmpfile.getAbsolutePath() + ".str"); //$NON-NLS-1$ //$NON-NLS-2$
			// An existing file is added as it is, without being emptied.
			if (!tmpfile.exists())
			{
				try {
					tmpfile.createNewFile();
				} catch (IOException e1) {
					// A file that cannot be created is not added; the dialog stays open.
					e1.printStackTrace();
					JOptionPane.showMessageDialog(null, Messages.getString("IOProject.5"), Messages.getString("CreateFile.7"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
					return;
				}
			}
			
			treePanel.addFilesInProject(pos, tmpfile);
			
			setVisible(false); 
			dispose();
		}	
		else if (e.getSource() == browse) 
		{
			JFileChooser fc = new JFileChooser();
			fc.setFileFilter(new FileFilter(){
				
				// Folders stay visible so the user can move through them; files show only with a
				// ".str" ending in any letter case.
				public boolean accept(File file) {
					if(!file.isDirectory() && !file.getName().toLowerCase().endsWith(".str")){return false;}else{return true;} //$NON-NLS-1$
				}
				
				public String getDescription(){
					return Messages.getString("CreateFile.12"); //$NON-NLS-1$
				}
			});
			// Given a file, JFileChooser starts in that file's parent folder.
			if (treePanel.last_saved_address != null) fc.setCurrentDirectory(treePanel.last_saved_address);
			
			int returnVal = fc.showOpenDialog(treePanel);
			
			if (returnVal == JFileChooser.APPROVE_OPTION) 
			{
				try{
					File file = fc.getSelectedFile();
					// An absolute path makes the confirm step keep the file where it is.
					tf.setText(file.getAbsolutePath());
				}
				catch(Exception ex){
					ex.printStackTrace();
				}
			}
			
		}
		else if (e.getActionCommand().equals(Messages.getString("CreateFile.13"))) //$NON-NLS-1$
		{
			setVisible(false); 
			dispose();
		}
	}
	
}
