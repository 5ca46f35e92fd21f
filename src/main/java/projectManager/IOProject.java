/*
 * Stores the project structure as one serialized Vector<Vector<File>>: element 0 lists the project
 * files, and each following element lists one project's files in the same order. Both save methods
 * set TreePanel.last_saved_address, which other code uses as the base folder. openProject clears
 * the tree, accepts only the Vector, File and Object[] classes while reading, and rebuilds the
 * project nodes and file leaves from the lists.
 */
package projectManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.DefaultMutableTreeNode;

import languages_de.Messages;

public class IOProject {
	public static File saveProject(TreePanel treepanel)
	{
		File file = null;
		JFileChooser fc = new JFileChooser();
		fc.setSelectedFile(new File(Messages.getString("IOProject.0"))); //$NON-NLS-1$
		if (treepanel.last_saved_address != null) fc.setCurrentDirectory(treepanel.last_saved_address);
		fc.setFileFilter(new FileFilter(){	
			public boolean accept(File file) {
				// Files show only with ".strp" in any case; no ending is appended to the name the
				// user picks.
				if(!file.isDirectory() && !file.getName().toLowerCase().endsWith(".strp")){return false;}else{return true;} //$NON-NLS-1$
			}	
			public String getDescription(){
				return Messages.getString("IOProject.2"); //$NON-NLS-1$
			}
		});	
		
		int returnVal = fc.showSaveDialog(treepanel);
		if (returnVal == JFileChooser.APPROVE_OPTION) 
		{
			file = fc.getSelectedFile();
			saveProject(file, treepanel);
		}
		
		// Null only when the chooser was cancelled; otherwise the file is returned even if
		// overwriting was declined or writing failed.
		return file;
	}
	
	public static void saveProject(File file, TreePanel treepanel)
	{
		try{
			// Set before the overwrite question, so it changes even when the user then answers no.
			treepanel.last_saved_address = file;
			
			if (file.exists())
			{
				int choose = JOptionPane.showOptionDialog(treepanel, Messages.getString("IOProject.3"), "", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null); //$NON-NLS-1$ //$NON-NLS-2$
				// Any answer other than Yes, including closing the dialog, leaves the existing
				// file untouched.
				if( choose != JOptionPane.YES_OPTION ) 
				{
                    return;
                }
			}
	
			// Try-with-resources closes the stream, which flushes the buffer so the whole object
			// reaches the file.
			try (ObjectOutputStream objOut = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
			
			Vector<Vector<File>> packed = new Vector<Vector<File>>();
			
			packed.add(new Vector<File>());
			// Example: projects A and B with files [a1] and [b1, b2] are written as [[A, B], [a1],
			// [b1, b2]].
			packed.elementAt(0).addAll(treepanel.projects);
			
			packed.addAll(treepanel.files);
			
			objOut.writeObject(packed);
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
			JOptionPane.showMessageDialog(null, Messages.getString("IOProject.5"), Messages.getString("IOProject.6"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
		}	
	}
	
	@SuppressWarnings("unchecked")
	public static void openProject(TreePanel treepanel)
	{
		JFileChooser fc = new JFileChooser();
	    fc.setFileFilter(new FileFilter(){
			public boolean accept(File file) {
				if(!file.isDirectory() && !file.getName().toLowerCase().endsWith(".strp")){return false;}else{return true;}				 //$NON-NLS-1$
			}
			public String getDescription(){
				return Messages.getString("IOProject.8"); //$NON-NLS-1$
			}
			
		});
	    if (treepanel.last_saved_address != null) fc.setCurrentDirectory(treepanel.last_saved_address);
	    
		int returnVal = fc.showOpenDialog(treepanel);
		if (returnVal == JFileChooser.APPROVE_OPTION) 
		{
			try
			{			
				// Cleared before reading, so a failed read leaves an empty tree; the catch empties
				// the lists to match it.
				treepanel.dt.clear();
				treepanel.proj_nodes.clear();
				File file = fc.getSelectedFile();
				treepanel.last_saved_address = file;
				
				try (ObjectInputStream objIn = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file))) {
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						String name = desc.getName();
						// A Vector serializes its contents as an Object[] array, so that type must
						// pass along with Vector and File; any other class stops the read.
						if (!name.equals(Vector.class.getName()) && !name.equals(File.class.getName()) && !name.equals(Object[].class.getName()))
						{
							throw new InvalidClassException(name, "unexpected class in project file"); //$NON-NLS-1$
						}
						return super.resolveClass(desc);
					}
				}) {
				// The cast checks only the outer type; a wrong element type shows up as a
				// ClassCastException further on and lands in the catch.
				Vector<Vector<File>> packed = (Vector<Vector<File>>)objIn.readObject();
				
				treepanel.projects = packed.elementAt(0);
				if (!treepanel.projects.isEmpty()) System.out.println("FILE: " + treepanel.projects.elementAt(0)); //$NON-NLS-1$
				
				// Dropping the project list shifts the rest down, so files index i belongs to
				// projects index i.
				packed.remove(0);
				treepanel.files = packed;
				
				for(int i = 0; i < treepanel.projects.size(); i++)
				{
					DefaultMutableTreeNode node = treepanel.dt.addObject(null, treepanel.projects.elementAt(i).getName());
					treepanel.proj_nodes.add(node);
					
					// Needs at least as many file lists as projects; if there are fewer, the
					// exception lands in the catch.
					for(int j = 0; j < treepanel.files.elementAt(i).size(); j++)
					{
						treepanel.dt.addObject(node, treepanel.files.elementAt(i).elementAt(j).getName());
					}
				}
				}
			}
			catch(Exception e){
				e.printStackTrace();
				// The lists go with the tree, so no file is added under a project the tree lacks.
				treepanel.projects = new Vector<File>();
				treepanel.files = new Vector<Vector<File>>();
				JOptionPane.showMessageDialog(null, Messages.getString("IOProject.16"), Messages.getString("CreateFile.7"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}
}
