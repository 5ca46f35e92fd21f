/*
 * Lets IOProject save a new project file, then registers the chosen file as a project in the tree.
 */
package projectManager;

import java.io.File;

public class CreateProject {
	
	private TreePanel treePanel;
	
	public CreateProject(TreePanel treePanel) {
		this.treePanel = treePanel;
	}
	
	public void createDialog()
	{
		File file = IOProject.saveProject(treePanel);
		if (file != null)
		{
				treePanel.addProject(file);
		}
	}

}
