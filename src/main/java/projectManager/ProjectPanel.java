/*
 * Builds the project side panel: a strip of five icon buttons above a TreePanel, with
 * actionPerformed routing each click by its source. New project goes through CreateProject, and
 * new file opens a CreateFile window. Open and save call IOProject, and remove deletes the
 * selected tree node and then the matching list entries. The single TreePanel made here is the
 * state every action reads and changes.
 */
package projectManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import languages_de.Messages;

import listener.ButtonMouseListener;

public class ProjectPanel extends JPanel implements ActionListener {
	
	private TreePanel treepanel;
	
	private JButton newProject;
	private JButton newFile;
	private JButton openProjectStructure;
	private JButton saveProjectStructure;
	private JButton removeSelectedFile;	
	private CreateFile cf;
	
	public ProjectPanel()
	{
		setLayout(new BorderLayout());
		
		JPanel menu = new JPanel();
		// In the NORTH slot only the preferred height counts and the width stretches to the panel;
		// 20 pixels fit a 16-pixel icon at y 2.
		menu.setPreferredSize(new Dimension(30,20));
		menu.setLayout(null);
		
		int tmp = 10; 
		int y_len = 2; 
		// Buttons start at x 10 and step by 30, so they sit at 10, 40, 70, 100 and 130, each 16 by
		// 16.
		int gap = 30;
		ImageIcon icon;
		// Looked up from the classpath root through the class loader.
		icon = new ImageIcon(getClass().getClassLoader().getResource("img/application.png"));
		newProject = new JButton(icon);
		newProject.addActionListener(this);
		newProject.addMouseListener(new ButtonMouseListener("img/gapplication.png",newProject,true));
		newProject.setBounds(tmp, y_len, 16, 16); 
		newProject.setToolTipText(Messages.getString("TreeMenu.2"));
		// With no border, no filled background and no focus, only the icon is drawn and keyboard
		// focus stays elsewhere.
		newProject.setBorderPainted(false);
		newProject.setFocusable(false);
		newProject.setContentAreaFilled(false);
		menu.add(newProject);
		icon = new ImageIcon(getClass().getClassLoader().getResource("img/file.png"));
		newFile = new JButton(icon);
		newFile.addActionListener(this);
		newFile.addMouseListener(new ButtonMouseListener("img/gfile.png",newFile,true));
		newFile.setBounds(tmp += gap, y_len, 16, 16); 
		newFile.setToolTipText(Messages.getString("TreeMenu.3"));
		newFile.setBorderPainted(false);
		newFile.setFocusable(false);
		newFile.setContentAreaFilled(false);
		menu.add(newFile);
		icon = new ImageIcon(getClass().getClassLoader().getResource("img/folder_open.png"));
		openProjectStructure = new JButton(icon);
		openProjectStructure.addActionListener(this);
		openProjectStructure.addMouseListener(new ButtonMouseListener("img/gfolder_open.png",openProjectStructure,true));
		openProjectStructure.setBounds(tmp += gap, y_len, 16, 16); 
		openProjectStructure.setToolTipText(Messages.getString("TreeMenu.1"));
		openProjectStructure.setBorderPainted(false);
		openProjectStructure.setFocusable(false);
		openProjectStructure.setContentAreaFilled(false);
		menu.add(openProjectStructure);
		icon = new ImageIcon(getClass().getClassLoader().getResource("img/save.png"));
		saveProjectStructure = new JButton(icon);
		saveProjectStructure.addActionListener(this);
		saveProjectStructure.addMouseListener(new ButtonMouseListener("img/gsave.png",saveProjectStructure,true));
		saveProjectStructure.setBounds(tmp += gap, y_len, 16, 16); 
		saveProjectStructure.setToolTipText(Messages.getString("TreeMenu.4"));
		saveProjectStructure.setBorderPainted(false);
		saveProjectStructure.setFocusable(false);
		saveProjectStructure.setContentAreaFilled(false);
		menu.add(saveProjectStructure);
		icon = new ImageIcon(getClass().getClassLoader().getResource("img/cross_48.png"));
		removeSelectedFile = new JButton(icon);
		removeSelectedFile.addActionListener(this);
		removeSelectedFile.addMouseListener(new ButtonMouseListener("img/gcross_48.png",removeSelectedFile,true));
		removeSelectedFile.setBounds(tmp += gap, y_len, 16, 16); 
		removeSelectedFile.setToolTipText(Messages.getString("TreeMenu.5"));
		removeSelectedFile.setBorderPainted(false);
		removeSelectedFile.setFocusable(false);
		removeSelectedFile.setContentAreaFilled(false);	
		menu.add(removeSelectedFile);
		
		add(menu, BorderLayout.NORTH);
		
		treepanel = new TreePanel();
		// TreePanel already wraps its tree in a JScrollPane; this puts a second one around the
		// whole panel.
		add(new JScrollPane(treepanel), BorderLayout.CENTER);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == newProject)
		{
			CreateProject cp = new CreateProject(treepanel);
			cp.createDialog();			
		}
		else if (e.getSource() == newFile) 
		{
			// A new window on each click, so its project list reflects the projects that exist
			// now; the field just holds the latest one.
			cf = new CreateFile(treepanel, Messages.getString("TreeMenu.3")); //$NON-NLS-1$
			cf.setVisible(true);
		}		
		else if (e.getSource() == openProjectStructure)
		{
			IOProject.openProject(treepanel);
		}
		else if (e.getSource() == saveProjectStructure)
		{
			IOProject.saveProject(treepanel);		
		}
		else if (e.getSource() == removeSelectedFile)
		{
			// The tree node is removed first, and the name it returns then drops entries with that
			// name from the file lists.
			String tn = treepanel.dt.removeCurrentNode();
			treepanel.removeFilesFromProject(tn);
		}
	}
}
