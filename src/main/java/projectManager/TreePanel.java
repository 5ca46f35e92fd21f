/*
 * Keeps the project model behind the tree as three vectors aligned by index: projects holds each
 * project file, files holds that project's file list, and proj_nodes holds its tree node.
 * addProject grows all three together, addFilesInProject appends to one list and its node, and
 * removeFilesFromProject edits only the lists. last_saved_address, the project file last saved or
 * opened, is the folder that relative names resolve against. Selecting a file leaf switches to its
 * open tab or opens it.
 */
package projectManager;

import controller.MainController;

import io.OpenListener;

import java.awt.BorderLayout;
import java.io.File;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

import tools.Elements;

public class TreePanel extends JPanel implements TreeSelectionListener{
	
	public DynamicTree dt;
	private JScrollPane scrollPane;
	
	public Vector<File> projects = new Vector<File>();
	public Vector<Vector<File>> files = new Vector<Vector<File>>();
		
	public Vector<DefaultMutableTreeNode> proj_nodes = new Vector<DefaultMutableTreeNode>();
	
	public File last_saved_address = null;
	
	public TreePanel()
	{
		setLayout(new BorderLayout());
		
		dt = new DynamicTree();		
		dt.getTree().setEditable(false);
		
		dt.getTree().addTreeSelectionListener(this);
		scrollPane = new JScrollPane(dt);
		add(scrollPane, BorderLayout.CENTER);
	}
	
	public void addProject(File file)
	{		
		projects.add(file);
		files.add(new Vector<File>());
		proj_nodes.add(dt.addObject(null, file.getName()));
	}
	
	public void addFilesInProject(int projectAt, File file)
	{
		// Folder part with its trailing separator, found by cutting the name off the path:
		// "/work/demo.strp" gives "/work/". last_saved_address must be set.
		String path1 = last_saved_address.getAbsolutePath().substring(0,last_saved_address.getAbsolutePath().length() - last_saved_address.getName().length());
		String path2 = file.getAbsolutePath().substring(0,file.getAbsolutePath().length() - file.getName().length());
		// A file in another folder is only reported, and it is added all the same.
		if (!path1.equals(path2)) 
			{
			System.out.println("p1: " + path1 + ";\n p2: " + path2);
			System.out.println("not in the same folder!");
			}
		files.elementAt(projectAt).add(file);
		
		dt.addObject(proj_nodes.elementAt(projectAt), file.getName());
	}
	
	public void removeFilesFromProject(String filename)
	{
		if (!files.isEmpty() && !files.elementAt(0).isEmpty())
			System.out.println(files.elementAt(0).elementAt(0).getName());
		for (int i = 0; i < projects.size(); i++)
		{
			for(int j = 0; j < files.elementAt(i).size(); j++)
			{
				// Only names are compared, so a file with this name in another project is removed
				// too.
				if ( files.elementAt(i).elementAt(j).getName().equals(filename))
				{
					files.elementAt(i).remove(j);
					System.out.println("deleted.");
				}
			}
		}
	}

	@Override
	public void valueChanged(TreeSelectionEvent e) {
		
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)dt.getTree().getLastSelectedPathComponent();
		if (node == null)
		{
			return;
		}
		
		/* retrieve the node that was selected */ 
		Object nodeInfo = node.getUserObject();
		// A project without files is a leaf as well, but it opens nothing unless a file shares its
		// name.
		if (node.isLeaf())
		{
			for(int i = 0; i < projects.size(); i++)
			{
				for(int j = 0; j < files.elementAt(i).size(); j++)
				{
					if (files.elementAt(i).elementAt(j).getName().equals(nodeInfo))
					{
						for(int k = 0; k < MainController.tp.getTabCount(); k++)
						{
							// A tab matches whether its title is the bare name or the name with a
							// leading "*".
							if (files.elementAt(i).elementAt(j).getName().equals(MainController.tp.getTitleAt(k)) || ("*"+files.elementAt(i).elementAt(j).getName()).equals(MainController.tp.getTitleAt(k)))
							{
								MainController.tp.setSelectedIndex(k);
								return;
							}
						}
						try
						{
							// The file is opened from its own path; one that is not there (as after
							// the project's folder was moved) by name from the project file's folder.
							String filename = files.elementAt(i).elementAt(j).exists() ? files.elementAt(i).elementAt(j).getAbsolutePath() : last_saved_address.getAbsolutePath().substring(0,last_saved_address.getAbsolutePath().length() - last_saved_address.getName().length()) + files.elementAt(i).elementAt(j).getName();
							// A file missing at both places is created empty so that it can be
							// opened.
							if (!new File(filename).exists()) new File(filename).createNewFile();
							OpenListener.open(new File(filename));
						}
						catch (Exception e1) 
						{
							e1.printStackTrace();
							// On failure the selected tab takes the file's name and the stored
							// File as its save target.
							MainController.tp.setTitleAt(MainController.tp.getSelectedIndex(), files.elementAt(i).elementAt(j).getName());
							
							Elements.setTabUnsaved();
							MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).last_save_adress = files.elementAt(i).elementAt(j);		
						}
					}
				}
			}
			
		}
		
	}

	
}
