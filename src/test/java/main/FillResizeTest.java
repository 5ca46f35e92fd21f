/*
 * Drives the diagram panel through Gui with synthesized mouse events to check fill mode and
 * resizing: edge drags, the decision divider, the mouse-over buttons, loop height changes and the
 * do-until minimum width. Both tests share the one running program and the static list in
 * ElementController, so they add to the elements already there and read them back by index. The
 * helper drag sends a press-drag-release, and button hovers an element and clicks one of its
 * overlay buttons.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import controller.ElementController;
import controller.MainController;

import elements.Decision;
import elements.ElementInterface;
import elements.StructElement;

import gui.PaintPanel;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import languages_de.Messages;

import org.junit.Test;

import tools.Elements;
import tools.Pair;

/**
 * Fill mode, and resizing by dragging and by the mouse-over buttons.
 */
public class FillResizeTest {

	/**
	 * Sends a move, a left press, a drag at the start point, a drag at the target and a release at
	 * the target, all in panel coordinates.
	 */
	private static void drag(int fromX, int fromY, int toX, int toY) throws Exception {
		Gui.mouse(MouseEvent.MOUSE_MOVED, fromX, fromY, 0, MouseEvent.NOBUTTON, 0);
		Gui.mouse(MouseEvent.MOUSE_PRESSED, fromX, fromY, 1, MouseEvent.BUTTON1, 0);
		Gui.mouse(MouseEvent.MOUSE_DRAGGED, fromX, fromY, 0, MouseEvent.BUTTON1, 0);
		Gui.mouse(MouseEvent.MOUSE_DRAGGED, toX, toY, 0, MouseEvent.BUTTON1, 0);
		Gui.mouse(MouseEvent.MOUSE_RELEASED, toX, toY, 1, MouseEvent.BUTTON1, 0);
	}

	/** Moves the pointer onto the element and clicks its mouse-over button of that name. */
	private static void button(StructElement e, String name) throws Exception {
		Gui.mouse(MouseEvent.MOUSE_MOVED, e.getX() + 5, e.getY() + 5, 0, MouseEvent.NOBUTTON, 0);
		Rectangle r = null;
		// Buttons are matched by icon description and the last match wins; with no match r stays
		// null and the click below throws.
		for (Pair<ImageIcon, Rectangle> p : ElementController.buttons)
			if (p.getFirst().getDescription().equals(name))
				r = p.getSecond();
		// Clicks the centre of the rectangle, e.g. x 100 and width 16 give 108.
		Gui.click(r.x + r.width / 2, r.y + r.height / 2, 0);
	}

	@Test
	public void fillModeColoursClickedElementsUntilRightClick() throws Exception {
		Gui.start();
		Gui.edt(MainController.ct.bottomToolbarPanel.statement::doClick);
		JButton fill = Gui.call(() -> Gui.find(MainController.ct, JButton.class,
				b -> Messages.getString("RSymbolPanel.32").equals(b.getToolTipText())));
		PaintPanel.color = Color.ORANGE;
		Gui.edt(fill::doClick);
		Gui.click(Gui.el(1), 0);
		assertEquals(Color.ORANGE, Gui.el(1).getColor());

		// Gui.mouse flags a BUTTON3 press as a popup trigger; this right press ends fill mode, so
		// the next click leaves element 2 white.
		Gui.mouse(MouseEvent.MOUSE_PRESSED, Gui.el(2).getX() + 5, Gui.el(2).getY() + 5, 1, MouseEvent.BUTTON3, 0);
		Gui.click(Gui.el(2), 0);
		assertEquals(Color.WHITE, Gui.el(2).getColor());
	}

	@Test
	public void dragAndMouseOverButtonsResize() throws Exception {
		Gui.start();
		// The decision is read from the last index, which relies on nothing being selected when
		// the if-statement is added.
		Gui.edt(Elements::resetAllClickedElements);
		Gui.edt(MainController.ct.bottomToolbarPanel.ifstatement::doClick);
		Decision d = (Decision) Gui.el(ElementController.elements.size() - 1);
		StructElement e = Gui.el(1);

		// Right edge: every top-level element gets the new width.
		int right = e.getX() + e.getWidth();
		// For a right edge at 410 and element 0 at x 10, each top-level width must become 410 + 60
		// − 10 = 460.
		drag(right, e.getY() + 10, right + 60, e.getY() + 10);
		for (StructElement top : ElementController.elements)
			assertEquals(right + 60 - Gui.el(0).getX(), top.getWidth());

		// Bottom edge: higher, but never below the content.
		int bottom = e.getY() + e.getHeight();
		// With y 50 and height 30 the bottom is 80; dragging it to 120 gives a height of 120 − 50
		// = 70.
		drag(e.getX() + 20, bottom, e.getX() + 20, bottom + 40);
		assertEquals(bottom + 40 - e.getY(), e.getHeight());
		// This drag ends 5 px below the top, and the height must stay where the previous drag left
		// it.
		drag(e.getX() + 20, e.getY() + e.getHeight(), e.getX() + 20, e.getY() + 5);
		assertEquals(bottom + 40 - e.getY(), e.getHeight());

		// Decision divider: moves within the decision, not outside it.
		int divider = d.getX() + d.getLeft_width();
		int y = d.getY() + d.getHeaderHeight() + 10;
		drag(divider, y, divider + 20, y);
		// The right branch takes whatever the left branch leaves, so the two widths add up to the
		// decision width.
		assertEquals(divider + 20 - d.getX(), d.getLeft_width());
		assertEquals(d.getWidth(), d.getLeft_width() + d.getRight_width());
		// Dragging to 5 px inside the left edge leaves the left width where the previous drag put
		// it.
		drag(divider + 20, y, d.getX() + 5, y);
		assertEquals(divider + 20 - d.getX(), d.getLeft_width());

		// Mouse-over buttons: minimize height, adjust height, optimize.
		button(e, "minimizeHeight");
		assertEquals(e.getMaxHeight(), e.getHeight());
		// A statement added after the first element of the left branch makes that branch taller,
		// so r ends above the decision's bottom.
		Gui.click(d.getLeftVector().elementAt(0), 0);
		Gui.edt(MainController.ct.bottomToolbarPanel.statement::doClick);
		StructElement r = d.getRightVector().elementAt(0);
		assertTrue(r.getY() + r.getHeight() < d.getY() + d.getHeight());
		button(r, "adjustHeight");
		assertEquals(d.getY() + d.getHeight(), r.getY() + r.getHeight());
		int wide = Gui.el(0).getWidth();
		// Optimize sets element 0 to the widest scale among the top-level elements, which differs
		// from the width the drags left.
		button(Gui.el(0), "optimize");
		assertNotEquals(wide, Gui.el(0).getWidth());
		assertEquals(Elements.getMaxScale(ElementController.elements), Gui.el(0).getWidth());

		// Loops: a higher loop moves its body by the change of its header (footer for do-until),
		// and a do-until set below its scale keeps the 30 px bar beside its body.
		Gui.edt(Elements::resetAllClickedElements);
		for (JButton b : new JButton[] { MainController.ct.bottomToolbarPanel.toploop,
				MainController.ct.bottomToolbarPanel.endlessloop, MainController.ct.bottomToolbarPanel.bottomloop }) {
			Gui.edt(b::doClick);
			StructElement loop = Gui.el(ElementController.elements.size() - 1);
			StructElement body = ((ElementInterface) loop).getVectors().elementAt(0).elementAt(0);
			int bodyY = body.getY(), header = loop.getHeaderHeight();
			// With 40 px more height, the body shifts only by the change in header height; if the
			// header keeps its height, the body stays at bodyY.
			Gui.edt(() -> loop.setHeight(loop.getHeight() + 40));
			assertEquals(bodyY + loop.getHeaderHeight() - header, body.getY());
		}
		StructElement last = Gui.el(ElementController.elements.size() - 1);
		// A width of 10 is raised to getMaxScale instead of being taken as given.
		Gui.edt(() -> last.setWidth(10));
		assertEquals(last.getMaxScale(), last.getWidth());
		assertEquals(30, ((ElementInterface) last).getVectors().elementAt(0).elementAt(0).getX() - last.getX());

		// The widest element counts for the panel width, the last one too.
		Gui.edt(() -> last.setWidth(1000));
		// At width 1000 this element is the widest, so the panel width is its right edge, e.g. x
		// 10 gives 1010.
		assertEquals(last.getX() + last.getWidth(), Elements.getMaximumWidth());
	}
}
