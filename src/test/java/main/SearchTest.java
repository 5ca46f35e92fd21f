/*
 * Drives the search dialog and the toolbar search field of the running program, and checks which
 * diagram elements end up marked and how replacing rewrites their first lines. It sets up three
 * instructions and a decision, then opens the dialog from the menu. Every step reuses the same two
 * text fields: the search term is the first field and the replacement the second. Each step
 * therefore works on the text the previous one left behind.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import controller.MainController;

import elements.Decision;
import elements.StructElement;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTextField;

import languages_de.Messages;

import org.junit.Test;

import tools.SearchDialog;

/**
 * Search marks the matching elements; replace changes the matching lines.
 */
public class SearchTest {

	/**
	 * Adds an instruction through the toolbar button, takes it as the last entry of the element
	 * list, and sets its first line to the given text.
	 */
	private static StructElement add(String text) throws Exception {
		Gui.edt(MainController.ct.bottomToolbarPanel.statement::doClick);
		StructElement e = Gui.el(controller.ElementController.elements.size() - 1);
		Gui.edt(() -> e.setContentAt(0, text));
		return e;
	}

	@Test
	public void searchMarksAndReplaceChangesMatchingLines() throws Exception {
		Gui.start();
		// a holds "Alpha beta" and g holds "gamma"; of these, only a contains the term searched
		// for next.
		StructElement a = add("Alpha beta"), g = add("gamma");
		Gui.edt(MainController.ct.bottomToolbarPanel.ifstatement::doClick);
		Decision d = (Decision) Gui.el(controller.ElementController.elements.size() - 1);
		// b is the first element of the decision's left branch and r the first of its right
		// branch.
		StructElement b = d.getLeftVector().elementAt(0), r = d.getRightVector().elementAt(0);
		Gui.edt(() -> b.setContentAt(0, "BETA"));
		// Marking r first puts a selection in place, which the search is expected to clear.
		Gui.click(r, 0);

		Gui.menu("Menu.12");
		SearchDialog sd = Gui.call(() -> Gui.inWindow(SearchDialog.class, w -> true));
		List<JTextField> fields = Gui.all(sd, JTextField.class);
		Gui.edt(() -> fields.get(0).setText("beta"));
		Gui.press(Messages.getString("SearchDialog.3"));
		// "beta" matches "Alpha beta" and, ignoring case, "BETA", so exactly a and b are marked.
		assertTrue(a.isClicked() && b.isClicked());
		assertFalse(g.isClicked() || r.isClicked() || d.isClicked());

		// Not case sensitive: every match is replaced, the inserted text is not matched again.
		Gui.edt(() -> fields.get(1).setText("beta-beta"));
		Gui.press(Messages.getString("SearchDialog.4"));
		// In a, "beta" becomes "beta-beta" once; b's upper-case "BETA" is matched as well and
		// replaced whole.
		assertEquals("Alpha beta-beta", a.getLine(0));
		assertEquals("beta-beta", b.getLine(0));

		// Case sensitive: only the exact spelling.
		Gui.edt(() -> Gui.find(sd, JCheckBox.class, c -> true).setSelected(true));
		Gui.edt(() -> fields.get(0).setText("alpha"));
		Gui.press(Messages.getString("SearchDialog.4"));
		assertEquals("Alpha beta-beta", a.getLine(0));
		Gui.edt(() -> fields.get(0).setText("Alpha"));
		Gui.edt(() -> fields.get(1).setText("A"));
		Gui.press(Messages.getString("SearchDialog.4"));
		assertEquals("A beta-beta", a.getLine(0));
		// The direct call also matches the upper-case A, so each of the three letters becomes
		// "ab".
		assertEquals("ababab", sd.replace("aAa", "a", "ab"));
		Gui.press(Messages.getString("SearchDialog.5"));
		assertFalse(sd.isShowing());
		assertTrue(MainController.wnd.isEnabled());

		// The toolbar field searches without regard to case; an empty field marks nothing.
		JTextField field = Gui.call(() -> Gui.find(MainController.ct, JTextField.class, t -> true));
		// The toolbar's search button is the one whose tooltip is the same message as the menu
		// entry that opened the dialog.
		JButton go = Gui.call(() -> Gui.find(MainController.ct, JButton.class,
				x -> Messages.getString("Menu.12").equals(x.getToolTipText())));
		Gui.edt(() -> field.setText("GAMMA"));
		Gui.edt(go::doClick);
		// Searching "GAMMA" marks g and leaves a and b unmarked.
		assertTrue(g.isClicked());
		assertFalse(a.isClicked() || b.isClicked());
		Gui.edt(() -> field.setText(""));
		Gui.edt(go::doClick);
		assertFalse(g.isClicked());
	}
}
