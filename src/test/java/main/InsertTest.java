package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import controller.ElementController;
import controller.MainController;

import elements.Break;
import elements.Call;
import elements.CaseStructure;
import elements.Decision;
import elements.DoUntilCondition;
import elements.DoWhileCondition;
import elements.EndlessLoop;
import elements.Instruction;

import interfaces.StructSymbolpanel;

import javax.swing.JButton;
import javax.swing.JMenuItem;

import languages_de.Messages;

import org.junit.Test;

/**
 * Each element kind is inserted by the menu and by the palette at the right place.
 */
public class InsertTest {

	private static final Class<?>[] KINDS = { Instruction.class, Decision.class, DoWhileCondition.class,
			DoUntilCondition.class, CaseStructure.class, Call.class, Break.class, EndlessLoop.class };

	@Test
	public void insertEachKindByMenuAndPalette() throws Exception {
		Gui.start();
		// Menu, nothing selected: appended at the end; every kind but the endless loop opens its
		// dialog.
		for (int i = 0; i < KINDS.length; i++) {
			Gui.menu("Menu." + (17 + i));
			assertEquals(KINDS[i], Gui.el(ElementController.elements.size() - 1).getClass());
			if (i < KINDS.length - 1)
				Gui.press(Messages.getString("ColorChooseDialog.6"));
		}
		assertEquals(2 + KINDS.length, ElementController.elements.size());

		// Palette: the first row inserts after the selected element, the second row before it.
		StructSymbolpanel p = MainController.ct.bottomToolbarPanel;
		JButton[] after = { p.statement, p.ifstatement, p.toploop, p.bottomloop, p.sw, p.call, p.br, p.endlessloop };
		JButton[] before = { p.statement_up, p.ifstatement_up, p.toploop_up, p.bottomloop_up, p.sw_up, p.call_up,
				p.br_up, p.endlessloop_up };
		for (int i = 0; i < KINDS.length; i++) {
			Object selected = Gui.el(2);
			Gui.click(Gui.el(2), 0);
			Gui.edt(after[i]::doClick);
			assertSame(selected, Gui.el(2));
			assertEquals(KINDS[i], Gui.el(3).getClass());
			Object inserted = Gui.el(3);
			Gui.edt(before[i]::doClick);
			assertEquals(KINDS[i], Gui.el(3).getClass());
			assertSame(inserted, Gui.el(4));
		}

		// Menu with a selection: after it, and through the sub-menu before it.
		Object selected = Gui.el(2);
		Gui.click(Gui.el(2), 0);
		Gui.menu("Menu.22");
		Gui.press(Messages.getString("ColorChooseDialog.6"));
		assertEquals(Call.class, Gui.el(3).getClass());
		Gui.click(Gui.el(2), 0);
		JMenuItem beforeDecision = Gui.call(() -> Gui.find(MainController.menu.menu_insert_pre, JMenuItem.class,
				m -> m.getText().equals(Messages.getString("Menu.27"))));
		Gui.edt(beforeDecision::doClick);
		Gui.press(Messages.getString("ColorChooseDialog.6"));
		assertEquals(Decision.class, Gui.el(2).getClass());
		assertSame(selected, Gui.el(3));

		// Inside a structure the new element goes into the vector of the selected element.
		Decision d = (Decision) Gui.el(2);
		int top = ElementController.elements.size();
		Gui.click(d.getLeftVector().elementAt(0), 0);
		Gui.edt(p.toploop::doClick);
		assertEquals(2, d.getLeftVector().size());
		assertEquals(DoWhileCondition.class, d.getLeftVector().elementAt(1).getClass());
		assertEquals(top, ElementController.elements.size());
	}
}
