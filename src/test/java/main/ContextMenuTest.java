/*
 * Drives the running editor through the Gui helper. It checks that delete, undo and redo put
 * elements back at their old index and in the tab's flat element list. It checks that pasted
 * decisions are separate from their source and from each other, and that context-menu items change
 * the clicked instruction's borders, boldness and tooltip. The tests rely on the default diagram,
 * whose element 0 is the title and element 1 an instruction.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import controller.ElementController;
import controller.MainController;

import elements.Decision;
import elements.Instruction;
import elements.StructElement;

import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import languages_de.Messages;

import org.junit.Test;

import tools.Elements;

/**
 * Delete with undo and redo, copy and paste, and the context menu's format items.
 */
public class ContextMenuTest {

	/**
	 * The selected tab's flat list of every element, nested ones included. Deleted elements must
	 * leave it and restored ones must return to it.
	 */
	private static Vector<StructElement> all() {
		return Elements.getSelectedStructPanel().specific_vec_allElements;
	}

	/** Appends a decision with "x" in its left branch and returns it. */
	private static Decision decision() throws Exception {
		// Selection is cleared first, so the test expects the new decision at the end of the
		// diagram and reads it back from there.
		Gui.edt(Elements::resetAllClickedElements);
		Gui.edt(MainController.ct.bottomToolbarPanel.ifstatement::doClick);
		Decision d = (Decision) Gui.el(ElementController.elements.size() - 1);
		Gui.edt(() -> d.getLeftVector().elementAt(0).setContentAt(0, "x"));
		return d;
	}

	/** Right-clicks the element and picks the context menu item of the given key. */
	private static void context(StructElement e, String key) throws Exception {
		// Pressing the right button 5 pixels inside the element opens the popup. The item is
		// looked up only once the visible popup has entries, and the popup is hidden afterwards so
		// the next call finds a fresh one.
		Gui.mouse(MouseEvent.MOUSE_PRESSED, e.getX() + 5, e.getY() + 5, 1, MouseEvent.BUTTON3, 0);
		JMenuItem item = Gui.call(() -> Gui.inWindow(JPopupMenu.class, p -> p.isVisible()).getComponents().length > 0
				? Gui.find(Gui.inWindow(JPopupMenu.class, p -> p.isVisible()), JMenuItem.class,
						m -> m.getText().equals(Messages.getString(key)))
				: null);
		Gui.later(item::doClick);
		Gui.edt(() -> Gui.inWindow(JPopupMenu.class, p -> p.isVisible()).setVisible(false));
	}

	@Test
	public void deleteRemovesStructureAndUndoRedo() throws Exception {
		Gui.start();
		Decision d = decision();
		int pos = ElementController.elements.indexOf(d);
		Gui.click(d, 0);
		Gui.menu("Menu.10");
		// Menu.10 must drop the decision from the top-level vector, and both the decision and its
		// branch element from the flat list. Menu.49 then puts the same object back at its old
		// index.
		assertFalse(ElementController.elements.contains(d));
		assertFalse(all().contains(d));
		assertFalse(all().contains(d.getLeftVector().elementAt(0)));

		Gui.menu("Menu.49");
		assertSame(d, Gui.el(pos));
		assertTrue(all().contains(d.getLeftVector().elementAt(0)));

		// The title and the last element of a row stay.
		Gui.click(Gui.el(0), 0);
		Gui.menu("Menu.10");
		Gui.click(d.getLeftVector().elementAt(0), 0);
		Gui.menu("Menu.10");
		assertEquals("Struktogramm", Gui.el(0).getLine(0));
		assertEquals(1, d.getLeftVector().size());

		// The decision's own first branch element is put back in its place.
		StructElement first = d.getLeftVector().elementAt(0);
		Gui.click(first, 0);
		Gui.edt(MainController.ct.bottomToolbarPanel.statement::doClick);
		Gui.click(first, 0);
		Gui.menu("Menu.10");
		assertEquals(1, d.getLeftVector().size());
		Gui.menu("Menu.49");
		assertSame(first, d.getLeftVector().elementAt(0));
		assertEquals(2, d.getLeftVector().size());

		// An insertion is undone and redone.
		Gui.edt(Elements::resetAllClickedElements);
		Gui.edt(MainController.ct.bottomToolbarPanel.call::doClick);
		StructElement call = Gui.el(ElementController.elements.size() - 1);
		Gui.menu("Menu.49");
		assertFalse(ElementController.elements.contains(call));
		Gui.menu("Menu.50");
		assertSame(call, Gui.el(ElementController.elements.size() - 1));

		// Two deletes are undone in turn, each element back at its place; redo deletes again.
		Gui.edt(MainController.ct.bottomToolbarPanel.statement::doClick);
		int n = ElementController.elements.size();
		StructElement a = Gui.el(n - 2), b = Gui.el(n - 1);
		Gui.click(a, 0);
		Gui.menu("Menu.10");
		Gui.click(b, 0);
		Gui.menu("Menu.10");
		// The later delete is undone first, so b returns before a. Menu.50 then repeats only the
		// delete of a, which moves b from n-1 to n-2.
		Gui.menu("Menu.49");
		Gui.menu("Menu.49");
		assertSame(a, Gui.el(n - 2));
		assertSame(b, Gui.el(n - 1));
		Gui.menu("Menu.50");
		assertFalse(ElementController.elements.contains(a));
		assertSame(b, Gui.el(n - 2));
	}

	@Test
	public void pastedCopiesAreIndependent() throws Exception {
		Gui.start();
		Decision d = decision();
		int pos = ElementController.elements.indexOf(d);
		Gui.click(d, 0);
		Gui.menu("Menu.8");
		Gui.menu("Menu.9");
		Gui.menu("Menu.9");
		// Each paste goes right after the decision, which is still selected. So the second paste
		// lands at pos+1 and pushes the first to pos+2.
		Decision first = (Decision) Gui.el(pos + 2), second = (Decision) Gui.el(pos + 1);
		assertNotSame(first, second);
		assertTrue(all().contains(first.getLeftVector().elementAt(0)));

		Gui.edt(() -> first.getLeftVector().elementAt(0).setContentAt(0, "changed"));
		Gui.edt(() -> first.setContentAt(0, "head"));
		// Editing the first paste's branch and head leaves the source and the second paste
		// unchanged, and the source's head line stays empty.
		assertEquals("x", d.getLeftVector().elementAt(0).getLine(0));
		assertEquals("x", second.getLeftVector().elementAt(0).getLine(0));
		assertEquals("", d.getLine(0));

		// A paste is undone like an insertion.
		Gui.menu("Menu.49");
		assertFalse(ElementController.elements.contains(second));
	}

	@Test
	public void contextMenuFormatsTheClickedElement() throws Exception {
		Gui.start();
		Instruction e = (Instruction) Gui.el(1);
		context(e, "MouseHandler.6");
		// MouseHandler.6 is a checkbox. Ticking it hides the upper border and stores 0 as the
		// manual state; picking it again at the end unticks it, shows the border and stores 1.
		Gui.waitFor(() -> !e.upperBorderIsVisible());
		assertEquals(0, e.getManuallyEnabledUpperBorder());
		context(e, "MouseHandler.8");
		Gui.waitFor(() -> !e.lowerBorderIsVisible());
		context(e, "MouseHandler.10");
		Gui.waitFor(e::isBold);

		context(e, "MouseHandler.12");
		// The tooltip item opens an input dialog whose answer becomes the tooltip, and a mouse
		// move over the element makes it the current tooltip.
		Gui.answer(0, "Hinweis");
		Gui.waitFor(() -> "Hinweis".equals(e.getToolTip()));
		Gui.mouse(MouseEvent.MOUSE_MOVED, e.getX() + 20, e.getY() + 10, 0, MouseEvent.NOBUTTON, 0);
		assertEquals("Hinweis", MainController.current_tooltip);

		context(e, "MouseHandler.6");
		Gui.waitFor(e::upperBorderIsVisible);
		assertEquals(1, e.getManuallyEnabledUpperBorder());
	}
}
