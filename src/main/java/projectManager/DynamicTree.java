package projectManager;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Baum der Projekte: die Projekte haengen unter einer unsichtbaren Wurzel, ihre Dateien unter den
 * Projekten.
 */
public class DynamicTree extends JPanel {

	private DefaultMutableTreeNode root = new DefaultMutableTreeNode();
	private DefaultTreeModel model = new DefaultTreeModel(root);
	private JTree tree = new JTree(model);

	public DynamicTree() {
		setLayout(new BorderLayout());
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		add(tree, BorderLayout.CENTER);
	}

	public JTree getTree() {
		return tree;
	}

	/**
	 * Adds a node under parent, or at the top level when parent is null, and makes it visible.
	 */
	public DefaultMutableTreeNode addObject(DefaultMutableTreeNode parent, Object child) {
		if (parent == null)
			parent = root;
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(child);
		model.insertNodeInto(node, parent, parent.getChildCount());
		tree.scrollPathToVisible(new TreePath(node.getPath()));
		return node;
	}

	public void clear() {
		root.removeAllChildren();
		model.reload();
	}

	/**
	 * Removes the selected node and returns its user object as a String, or null when nothing is
	 * selected.
	 */
	public String removeCurrentNode() {
		TreePath path = tree.getSelectionPath();
		if (path == null)
			return null;
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
		if (node.getParent() == null)
			return null;
		model.removeNodeFromParent(node);
		return (String) node.getUserObject();
	}
}
