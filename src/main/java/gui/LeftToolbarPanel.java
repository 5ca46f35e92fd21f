/*
 * Fills the left side with a tabbed pane whose one tab, Projects, shows a new ProjectPanel under a
 * folder icon. BorderLayout.CENTER gives the tabs the whole panel.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import projectManager.ProjectPanel;

/**
 * Panel zur Darstellung des linken TabbedPanes
 */
public class LeftToolbarPanel extends JPanel {

	private JTabbedPane tabbedPane;
	
	public LeftToolbarPanel() {
		
		// Layout
		setBackground(new Color(220, 220, 220));
		setLayout(new BorderLayout());
		
		// TabbedPane
		tabbedPane = new JTabbedPane();
		ImageIcon icon = new ImageIcon(getClass().getClassLoader().getResource("img/folder_open.png"));
		tabbedPane.addTab("Projects", icon, new ProjectPanel());
		
		add(tabbedPane, BorderLayout.CENTER);
		
	}
}
