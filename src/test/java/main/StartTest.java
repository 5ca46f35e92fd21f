/*
 * Starts the program and checks its first state: the window, its six menus headed by "Datei", the
 * tree and the search field, and a single tab titled "Struktogramm".
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import controller.ElementController;
import controller.MainController;

import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.Test;

/**
 * The program started as main.Main shows its window with one diagram tab.
 */
public class StartTest {

	@Test
	public void startShowsWindowWithOneDiagramTab() throws Exception {
		Gui.start();
		assertTrue(MainController.wnd.isShowing());
		assertEquals("Datei", MainController.menu.getMenu(0).getText());
		assertEquals(6, MainController.menu.getMenuCount());
		assertNotNull(Gui.find(MainController.wnd, JTree.class, t -> true));
		assertNotNull(Gui.find(MainController.ct, JTextField.class, t -> true));
		assertTrue(MainController.ct.bottomToolbarPanel.statement.isShowing());
		assertEquals(1, MainController.tp.getTabCount());
		assertEquals("Struktogramm", MainController.tp.getTitleAt(0));
		// A new diagram holds two elements: the title at index 0, whose line repeats the tab
		// title, and an empty instruction at index 1.
		assertEquals(2, ElementController.elements.size());
		assertEquals("Struktogramm", Gui.el(0).getLine(0));
		assertEquals("", Gui.el(1).getLine(0));
	}
}
