/*
 * Lays out the main window: the project panel and a tabbed set of diagram panels sit side by side
 * in a split pane, with toolbars above and below. Tabs and diagram panels are matched by index.
 * Selecting a tab makes that panel's element vector the active ElementController.elements and
 * rebuilds the shared fonts. The tabbed pane is held in the static MainController.tp, and redraw
 * replaces it with one rebuilt from MainController.ct.structPanelVec.
 */
package gui;

import controller.ElementController;
import controller.MainController;

import interfaces.MainPanelInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;

import languages_de.Messages;

import tools.Elements;

/**
 * Panel zur Darstellung aller bisher geoeffneten Structogrammen
 */
public class MainPanel extends MainPanelInterface {
	
	public MainPanel() {
		
		// Erzeuge neuen Vector fuer die Panels
		structPanelVec = new Vector<StructPanel>();
		
		// Layout
		setLayout(new BorderLayout());
		setBackground(new Color(240, 240, 240));
		
		leftToolbarPanel = new LeftToolbarPanel();
		JScrollPane scrollPane1 = new JScrollPane(leftToolbarPanel);
		scrollPane1.getVerticalScrollBar().setUnitIncrement(30);
		scrollPane1.getHorizontalScrollBar().setUnitIncrement(30);
		
		structPanel = new StructPanel();
		
		structPanel.setPreferredSize(new Dimension(200, 200));
		structPanelVec.add(structPanel);
		// The first panel shares the active element vector itself, so at start the first tab shows
		// the vector that ElementController.elements refers to.
		structPanel.specific_vec = ElementController.elements;
		
		midpanel = new JPanel();
		midpanel.setLayout(new BorderLayout());
		JScrollPane scrollPane = new JScrollPane(structPanel);
		scrollPane.getVerticalScrollBar().setUnitIncrement(50);
		scrollPane.getHorizontalScrollBar().setUnitIncrement(50);
		
		midpanel.add(scrollPane, BorderLayout.CENTER);
		structPanel.notePanel.setPreferredSize(new Dimension(600, 0));
		midpanel.add(structPanel.notePanel, BorderLayout.PAGE_END);
		
		MainController.tp = new JTabbedPane();
		MainController.tp.addTab(Messages.getString("MainWindow.0"), midpanel);
		// The tab component has to be set after addTab, because index 0 only exists from then on.
		MainController.tp.setTabComponentAt(0, new ButtonTabComponent(MainController.tp));
		MainController.tp.addChangeListener(this);
		
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, scrollPane1, MainController.tp);
		splitPane.setOneTouchExpandable(true);
		splitPane.setDividerLocation(175);
		add(splitPane, BorderLayout.CENTER);
		
		topToolbarPanel = new TopToolbarPanel();
		topToolbarPanel.setPreferredSize(new Dimension(600, 50));
		add(topToolbarPanel, BorderLayout.PAGE_START);
		
		bottomToolbarPanel = new BottomToolbarPanel();
		bottomToolbarPanel.setPreferredSize(new Dimension(600, 50));
		add(bottomToolbarPanel, BorderLayout.PAGE_END);
		 
	}
	
	public void redraw() {
		removeAll();

		leftToolbarPanel = new LeftToolbarPanel();
		JScrollPane scrollPane1 = new JScrollPane(leftToolbarPanel);
		scrollPane1.getVerticalScrollBar().setUnitIncrement(30);
		scrollPane1.getHorizontalScrollBar().setUnitIncrement(30);
		MainController.tp = new JTabbedPane();
		for(int i = 0; i < MainController.ct.structPanelVec.size(); i++) {
			midpanel = new JPanel();
			midpanel.setLayout(new BorderLayout());
			JScrollPane scrollPane = new JScrollPane(MainController.ct.structPanelVec.elementAt(i));
			scrollPane.getVerticalScrollBar().setUnitIncrement(50);
			scrollPane.getHorizontalScrollBar().setUnitIncrement(50);
			
			midpanel.add(scrollPane, BorderLayout.CENTER);
			MainController.ct.structPanelVec.elementAt(i).notePanel = new NotePanel(20);
			MainController.ct.structPanelVec.elementAt(i).notePanel.setPreferredSize(new Dimension(600, 0));
			midpanel.add(MainController.ct.structPanelVec.elementAt(i).notePanel, BorderLayout.PAGE_END);
			
			MainController.tp.addTab(MainController.ct.structPanelVec.elementAt(i).specific_vec.elementAt(0).getLine(0), midpanel);
			MainController.tp.setTabComponentAt(i, new ButtonTabComponent(MainController.tp));
			// The unsaved mark is applied only after the tab component for index i has been set.
			if(!MainController.ct.structPanelVec.elementAt(i).isSaved()) Elements.setTabUnSaved(i);
			// The tab of the active diagram stays the selected one.
			if(MainController.ct.structPanelVec.elementAt(i).specific_vec == ElementController.elements) MainController.tp.setSelectedIndex(i);
		}
		
		// The listener is attached after the loop, so the addTab and setSelectedIndex calls made
		// while building do not run tabStateChanged on a half-built pane.
		MainController.tp.addChangeListener(this);
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, scrollPane1, MainController.tp);
		splitPane.setOneTouchExpandable(true);
		splitPane.setDividerLocation(175);
		add(splitPane, BorderLayout.CENTER);
		
		topToolbarPanel = new TopToolbarPanel();
		topToolbarPanel.setPreferredSize(new Dimension(600, 50));
		add(topToolbarPanel, BorderLayout.PAGE_START);
		
		bottomToolbarPanel = new BottomToolbarPanel();
		bottomToolbarPanel.setPreferredSize(new Dimension(600, 50));
		add(bottomToolbarPanel, BorderLayout.PAGE_END);
	}
	
	// ChangeListener
	public void stateChanged(ChangeEvent e) {
		tabStateChanged();
	}
	
	/**
	 * The selected tab index is used directly as an index into structPanelVec, so tab order must
	 * match vector order and a tab must be selected. The button list is cleared. The three fonts
	 * are then rebuilt from the panel's font name as bold 12, plain 12 and bold 20.
	 */
	public static void tabStateChanged() {
		ElementController.elements = MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).specific_vec;
		ElementController.buttons.clear();
		MainController.boldFont = new Font(MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).font.getName(), Font.BOLD, 12);
		MainController.standardFont = new Font(MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).font.getName(), Font.PLAIN, 12);
		MainController.titleFont = new Font(MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).font.getName(), Font.BOLD, 20);
	}

}
