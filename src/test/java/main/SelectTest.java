/*
 * Checks how clicks and arrow keys change the set of marked elements in a diagram of three
 * instructions. After each step it reads the selection back from the element list.
 */
package main;

import static org.junit.Assert.assertEquals;

import controller.ElementController;
import controller.MainController;

import elements.StructElement;

import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

import tools.Elements;

/**
 * Click, Shift+click, arrow keys and Shift+arrow keys select elements.
 */
public class SelectTest {

	/**
	 * Returns the marked elements in list order, turning a null result into an empty list so it
	 * compares equal with an expected list.
	 */
	private static List<StructElement> selected() {
		Vector<StructElement> v = Elements.getAllClickedElements(ElementController.elements);
		return v == null ? Arrays.asList() : v;
	}

	@Test
	public void clickShiftClickAndArrowKeysSelect() throws Exception {
		Gui.start();
		Gui.edt(MainController.ct.bottomToolbarPanel.statement::doClick);
		Gui.edt(MainController.ct.bottomToolbarPanel.statement::doClick);
		// Index 0 is the diagram's title, so the first instruction is at index 1.
		StructElement a = Gui.el(1), b = Gui.el(2), c = Gui.el(3);

		Gui.click(a, 0);
		assertEquals(Arrays.asList(a), selected());
		Gui.click(c, Gui.SHIFT);
		// Shift+click adds c alone; b, between them, stays unmarked.
		assertEquals(Arrays.asList(a, c), selected());
		Gui.click(b, 0);
		assertEquals(Arrays.asList(b), selected());

		Gui.key(KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED, 0);
		assertEquals(Arrays.asList(c), selected());
		Gui.key(KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED, 0);
		assertEquals(Arrays.asList(b), selected());
		Gui.key(KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED, Gui.SHIFT);
		assertEquals(Arrays.asList(b, c), selected());
		Gui.key(KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED, Gui.SHIFT);
		// With b and c marked, Shift+Up extends the selection upward to a instead of shrinking it.
		assertEquals(Arrays.asList(a, b, c), selected());
	}
}
