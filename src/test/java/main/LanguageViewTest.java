/*
 * Checks menu actions that rebuild or reconfigure the main window. A language switch replaces the
 * window but keeps every tab with its element list, note panel, selection and unsaved marker. The
 * view menu toggles line thickness, fullscreen, the background, mouse-over events and mouse-over
 * key input. Each test switches the language back, because later tests share the same program.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import controller.ElementController;
import controller.MainController;

import elements.StructElement;

import gui.NotePanel;
import gui.StructPanel;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Vector;

import org.junit.Test;

import tools.ElementMouseOverEvent;

/**
 * Switching the language, and the view options.
 */
public class LanguageViewTest {

	@Test
	public void languageSwitchRelabelsAndKeepsTabs() throws Exception {
		Gui.start();
		File file = File.createTempFile("saved", ".str");
		// With a save address set, Menu.3 saves the first tab, which must then show no asterisk;
		// the second tab, opened by Menu.1, gets a statement and stays unsaved.
		Gui.edt(() -> Gui.panel().last_save_adress = file);
		Gui.edt(MainController.ct.bottomToolbarPanel.statement::doClick);
		Gui.menu("Menu.3");
		Gui.menu("Menu.1");
		Gui.edt(MainController.ct.bottomToolbarPanel.statement::doClick);
		// Copied before the switch, to show that the new window reuses the same panels and element
		// list.
		Vector<StructPanel> panels = new Vector<StructPanel>(MainController.ct.structPanelVec);
		Vector<StructElement> second = ElementController.elements;
		Object oldWindow = MainController.wnd;

		Gui.menu("Menu.36");
		assertNotSame(oldWindow, MainController.wnd);
		assertEquals("File", MainController.menu.getMenu(0).getText());
		assertEquals(panels, MainController.ct.structPanelVec);
		assertEquals(2, MainController.tp.getTabCount());
		assertSame(second, panels.elementAt(1).specific_vec);
		assertSame(second, ElementController.elements);
		assertEquals(1, MainController.tp.getSelectedIndex());
		assertFalse(MainController.tp.getTitleAt(0).startsWith("*"));
		assertTrue(MainController.tp.getTitleAt(1).startsWith("*"));
		// Each tab of the new pane must still hold the note panel of its StructPanel.
		for (int i = 0; i < 2; i++) {
			final int tab = i;
			assertSame(panels.elementAt(i).notePanel, Gui.call(() -> Gui.find(MainController.tp.getComponentAt(tab),
					NotePanel.class, n -> true)));
		}

		Gui.menu("Menu.35");
		assertEquals("Datei", MainController.menu.getMenu(0).getText());
		assertTrue(MainController.tp.getTitleAt(1).startsWith("*"));
	}

	@Test
	public void viewOptions() throws Exception {
		Gui.start();
		Gui.menu("Menu.43");
		assertEquals(2, MainController.thickness);
		Gui.menu("Menu.44");
		assertEquals(1, MainController.thickness);

		Dimension size = MainController.wnd.getSize();
		Gui.menu("Menu.14");
		assertTrue(MainController.wnd.isUndecorated());
		// Fullscreen means an undecorated window the size of the screen; leaving it restores the
		// earlier size.
		assertEquals(Toolkit.getDefaultToolkit().getScreenSize(), MainController.wnd.getSize());
		Gui.menu("Menu.14");
		assertFalse(MainController.wnd.isUndecorated());
		assertEquals(size, MainController.wnd.getSize());
		// Left through the menu rebuilt by a language switch, fullscreen gives the window back.
		Gui.menu("Menu.14");
		Gui.menu("Menu.36");
		Gui.menu("Menu.14");
		assertFalse(MainController.wnd.isUndecorated());
		assertEquals(size, MainController.wnd.getSize());
		Gui.menu("Menu.35");

		Gui.menu("Menu.47");
		assertFalse(StructPanel.backgroundEnabled);
		Gui.menu("Menu.47");
		assertTrue(StructPanel.backgroundEnabled);
		Gui.menu("Menu.45");
		assertFalse(ElementMouseOverEvent.eventsEnabled);
		Gui.menu("Menu.45");
		assertTrue(ElementMouseOverEvent.eventsEnabled);

		// With mouse-over input, keys go to the element under the pointer; without it, nowhere.
		StructElement e = Gui.el(1);
		Gui.mouse(MouseEvent.MOUSE_MOVED, e.getX() + 20, e.getY() + 10, 0, MouseEvent.NOBUTTON, 0);
		Gui.key(KeyEvent.VK_Q, 'q', 0);
		// The key reaches the element under the pointer.
		assertEquals("q", e.getLine(0));
		Gui.menu("Menu.48");
		Gui.key(KeyEvent.VK_Q, 'q', 0);
		// Menu.48 turned key input off, so the second q is lost and the line still reads q.
		assertEquals("q", e.getLine(0));
	}
}
