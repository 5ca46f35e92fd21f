/*
 * Walks through the project tree: it creates a project, adds and removes files, saves the project
 * file and reads it back, and opens an empty project file. It also opens diagrams by selecting
 * their tree nodes. Buttons are found by tooltip. Those that show a file chooser or a question are
 * clicked through Gui.later, so the test can wait for the modal window and answer it. The
 * TreePanel is kept in a static field because the helpers read its tree.
 */
package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import controller.ElementController;
import controller.MainController;

import io.SaveListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import languages_de.Messages;

import org.junit.Test;

import gui.ButtonTabComponent;
import projectManager.IOProject;
import projectManager.TreePanel;

/**
 * Projects with their files, saved, opened, and a file opened from the tree.
 */
public class ProjectTest {

	private static TreePanel tree;

	private static JButton button(String key) throws Exception {
		return Gui.call(() -> Gui.find(MainController.wnd, JButton.class,
				b -> Messages.getString(key).equals(b.getToolTipText())));
	}

	/** Clicks a project button and picks the file in the file chooser it opens. */
	private static void choose(String key, File file) throws Exception {
		// The chooser is modal, so the click is queued; the helper returns only after the chooser
		// has closed.
		JButton b = button(key);
		Gui.later(b::doClick);
		Gui.waitFor(() -> Gui.inWindow(JFileChooser.class, c -> true) != null);
		Gui.edt(() -> {
			JFileChooser fc = Gui.inWindow(JFileChooser.class, c -> true);
			fc.setSelectedFile(file);
			fc.approveSelection();
		});
		Gui.waitFor(() -> Gui.inWindow(JFileChooser.class, c -> true) == null);
	}

	private static void addFile(String name) throws Exception {
		Gui.edt(button("TreeMenu.3")::doClick);
		// The add-file dialog is recognized by its combo box, and the name goes into the text
		// field that has the same parent.
		Gui.waitFor(() -> Gui.inWindow(JComboBox.class, c -> true) != null);
		Gui.edt(() -> Gui.inWindow(JTextField.class, t -> t.isShowing() && t.getParent() != null
				&& Gui.inWindow(JComboBox.class, c -> true).getParent() == t.getParent()).setText(name));
		Gui.press(Messages.getString("CreateFile.3"));
	}

	private static List<String> treeFiles() {
		List<String> names = new ArrayList<String>();
		// Nodes at level 2, under a project under the root, are the file names, collected
		// depth-first.
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.dt.getTree().getModel().getRoot();
		for (Object node : Collections.list(root.depthFirstEnumeration()))
			if (((DefaultMutableTreeNode) node).getLevel() == 2)
				names.add(((DefaultMutableTreeNode) node).getUserObject().toString());
		return names;
	}

	@SuppressWarnings("unchecked")
	@Test
	public void projectKeepsItsFilesAndOpensThem() throws Exception {
		Gui.start();
		tree = Gui.call(() -> Gui.find(MainController.wnd, TreePanel.class, t -> true));
		File dir = Files.createTempDirectory("project").toFile();
		File project = new File(dir, "p.strp");
		choose("TreeMenu.2", project);
		// A name given without an extension gets .str, and the file is created in the project's
		// folder.
		addFile("a");
		addFile("b.str");
		assertTrue(new File(dir, "a.str").exists());
		assertEquals(List.of("a.str", "b.str"), treeFiles());

		// Remove b, save and read the project file.
		DefaultMutableTreeNode b = (DefaultMutableTreeNode) tree.proj_nodes.elementAt(0).getChildAt(1);
		Gui.edt(() -> tree.dt.getTree().setSelectionPath(new TreePath(b.getPath())));
		Gui.edt(button("TreeMenu.5")::doClick);
		// Closing the overwrite question keeps the project file as it was.
		byte[] before = Files.readAllBytes(project.toPath());
		Gui.later(() -> IOProject.saveProject(project, tree));
		Gui.answer(-1, null);
		Gui.waitFor(() -> Gui.inWindow(javax.swing.JOptionPane.class, p -> true) == null);
		assertArrayEquals(before, Files.readAllBytes(project.toPath()));
		Gui.later(() -> IOProject.saveProject(project, tree));
		Gui.answer(0, null);
		Gui.waitFor(() -> Gui.inWindow(javax.swing.JOptionPane.class, p -> true) == null);
		Vector<Vector<File>> packed;
		// The project file is a serialized Vector of Vectors: entry 0 holds the project file, and
		// entry 1 holds the one remaining file of the project by absolute path.
		try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(project)))) {
			packed = (Vector<Vector<File>>) in.readObject();
		}
		assertEquals(project, packed.elementAt(0).elementAt(0));
		assertEquals(List.of(new File(dir, "a.str").getAbsoluteFile()), packed.elementAt(1));

		// A project file saved with no projects opens as no projects and no files.
		File none = new File(dir, "none.strp");
		// A new TreePanel has no projects, so none.strp stores none, and opening it leaves both
		// projects and files empty.
		Gui.edt(() -> IOProject.saveProject(none, new TreePanel()));
		choose("TreeMenu.1", none);
		assertTrue(tree.projects.isEmpty() && tree.files.isEmpty());

		// Opened again, the project shows its file, and a new file is added under it.
		choose("TreeMenu.1", project);
		assertEquals(List.of("a.str"), treeFiles());
		addFile("c");
		assertEquals(List.of("a.str", "c.str"), treeFiles());

		// a.str holds a diagram saved in a second tab; selecting it opens it in the selected tab.
		Gui.menu("Menu.1");
		Gui.edt(MainController.ct.bottomToolbarPanel.call::doClick);
		Gui.edt(() -> {
			Gui.panel().last_save_adress = new File(dir, "a.str");
			SaveListener.createSaveDialog();
			((ButtonTabComponent) MainController.tp.getTabComponentAt(1)).actionPerformed(null);
		});
		DefaultMutableTreeNode a = (DefaultMutableTreeNode) tree.proj_nodes.elementAt(0).getChildAt(0);
		Gui.edt(() -> tree.dt.getTree().setSelectionPath(new TreePath(a.getPath())));
		// Selecting a.str loads it into the selected tab, with the file name as title and the
		// saved elements, the Call at index 1.
		assertEquals("a.str", MainController.tp.getTitleAt(0));
		assertEquals(2, ElementController.elements.size());
		assertEquals(elements.Call.class, Gui.el(1).getClass());

		// The new, empty c.str opens under its own name, unsaved, and Save writes to it.
		DefaultMutableTreeNode c = (DefaultMutableTreeNode) tree.proj_nodes.elementAt(0).getChildAt(1);
		Gui.edt(() -> tree.dt.getTree().setSelectionPath(new TreePath(c.getPath())));
		// The asterisk marks the empty c.str as unsaved; Menu.3 clears it and writes a non-empty
		// file.
		assertEquals("*c.str", MainController.tp.getTitleAt(0));
		Gui.menu("Menu.3");
		assertEquals("c.str", MainController.tp.getTitleAt(0));
		assertTrue(new File(dir, "c.str").length() > 0);

		// A diagram chosen with "..." in another folder is added and opened from there.
		File d = new File(Files.createTempDirectory("other").toFile(), "d.str");
		// d.str is a copy of a.str in another temporary folder, so the project refers to a file
		// outside its own directory.
		Files.copy(new File(dir, "a.str").toPath(), d.toPath());
		Gui.edt(button("TreeMenu.3")::doClick);
		// The "..." button opens a modal chooser, hence later; the chosen file becomes the last
		// file of the first project.
		Gui.later(() -> Gui.inWindow(JButton.class, x -> "...".equals(x.getText())).doClick());
		Gui.waitFor(() -> Gui.inWindow(JFileChooser.class, x -> true) != null);
		Gui.edt(() -> {
			Gui.inWindow(JFileChooser.class, x -> true).setSelectedFile(d);
			Gui.inWindow(JFileChooser.class, x -> true).approveSelection();
		});
		Gui.press(Messages.getString("CreateFile.3"));
		assertEquals(d, tree.files.elementAt(0).lastElement());
		// d is the third file node, after a.str and c.str.
		DefaultMutableTreeNode dn = (DefaultMutableTreeNode) tree.proj_nodes.elementAt(0).getChildAt(2);
		Gui.edt(() -> tree.dt.getTree().setSelectionPath(new TreePath(dn.getPath())));
		assertEquals("d.str", MainController.tp.getTitleAt(0));
		assertEquals(elements.Call.class, Gui.el(1).getClass());
	}
}
