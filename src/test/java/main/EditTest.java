/*
 * Checks through the running editor how typed text reaches an element's lines: the content dialog
 * and its Cancel button, key presses on a selected element, the decision dialog's label limit, and
 * the case dialog's column count. It also checks the sign mapping of
 * Elements.manipulateContentString. Results are read from the last top-level element, where new
 * elements are expected to land.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import controller.ElementController;

import elements.CaseStructure;
import elements.Decision;
import elements.StructElement;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import languages_de.Messages;

import org.junit.Test;

import tools.Elements;

/**
 * The content, decision and case dialogs and the keys store an element's text.
 */
public class EditTest {

	private static StructElement last() {
		return Gui.el(ElementController.elements.size() - 1);
	}

	/**
	 * Waits for a text area to appear in the window before setting its text.
	 */
	private static void typeInto(String text) throws Exception {
		Gui.waitFor(() -> Gui.inWindow(JTextArea.class, t -> true) != null);
		Gui.edt(() -> Gui.inWindow(JTextArea.class, t -> true).setText(text));
	}

	@Test
	public void contentDialogStoresLinesAndCancelKeepsThem() throws Exception {
		Gui.start();
		Gui.menu("Menu.17");
		typeInto("a = 1\nb <- 2");
		Gui.press(Messages.getString("ColorChooseDialog.5"));
		StructElement e = last();
		// Each typed line is stored with its own trailing newline, the last one too, and the typed
		// <- is stored as the arrow sign.
		assertEquals(Arrays.asList("a = 1\n", "b \u2190 2\n"), e.getCntVec());

		// A double click opens the dialog again, with the stored text; Cancel keeps it.
		Gui.mouse(MouseEvent.MOUSE_CLICKED, e.getX() + 5, e.getY() + 5, 2, MouseEvent.BUTTON1, 0);
		// The reopened dialog shows the stored lines joined back into one text.
		Gui.waitFor(() -> Gui.inWindow(JTextArea.class, t -> t.getText().equals("a = 1\nb \u2190 2\n")) != null);
		typeInto("other");
		Gui.press(Messages.getString("ColorChooseDialog.6"));
		// A button other than ColorChooseDialog.5 closes the dialog without touching the lines.
		assertEquals(Arrays.asList("a = 1\n", "b \u2190 2\n"), e.getCntVec());
	}

	@Test
	public void keysEditTheSelectedElement() throws Exception {
		Gui.start();
		Gui.click(Gui.el(1), 0);
		Gui.key(KeyEvent.VK_X, 'x', 0);
		Gui.key(KeyEvent.VK_Y, 'y', 0);
		Gui.key(KeyEvent.VK_BACK_SPACE, '\b', 0);
		Gui.key(KeyEvent.VK_ENTER, '\n', 0);
		Gui.key(KeyEvent.VK_Z, 'z', 0);
		// Backspace removes the y and Enter ends the first line with a newline. The z starts a
		// second line that has no newline yet.
		assertEquals(Arrays.asList("x\n", "z"), Gui.el(1).getCntVec());
	}

	@Test
	public void decisionLabelOverFifteenCharactersIsRefused() throws Exception {
		Gui.start();
		Gui.menu("Menu.18");
		typeInto("x > 0");
		Gui.edt(() -> {
			// The false label "sechzehn Zeichen" has sixteen characters, one over the limit. After
			// the message is answered, the static false label stays F, while the true label ja and
			// the condition are still stored.
			Gui.inWindow(JTextField.class, t -> t.getText().equals(Decision.preDefDecision_true)).setText("ja");
			Gui.inWindow(JTextField.class, t -> t.getText().equals(Decision.predefDecision_false))
					.setText("sechzehn Zeichen");
		});
		JButton ok = Gui.call(() -> Gui.inWindow(JButton.class,
				b -> b.getText().equals(Messages.getString("ColorChooseDialog.5"))));
		Gui.later(ok::doClick);
		Gui.answer(0, null);
		Gui.waitFor(() -> !ok.isShowing());
		assertEquals("ja", Decision.preDefDecision_true);
		assertEquals("F", Decision.predefDecision_false);
		assertEquals(Arrays.asList("x > 0\n"), last().getCntVec());
	}

	@Test
	public void caseDialogSetsColumnsAndRefusesMoreThanFifty() throws Exception {
		Gui.start();
		Gui.menu("Menu.21");
		CaseStructure c = (CaseStructure) last();
		Gui.waitFor(() -> Gui.inWindow(JSpinner.class, s -> true) != null);
		Gui.edt(() -> Gui.inWindow(JSpinner.class, s -> true).setValue(51));
		Gui.press(Messages.getString("CaseDialog.3"));
		// 51 columns are refused, so the case keeps its four columns and the dialog stays open for
		// another try.
		assertEquals(4, c.getElements().size());
		assertTrue(Gui.inWindow(JSpinner.class, s -> true) != null);

		typeInto("wert");
		Gui.edt(() -> Gui.inWindow(JSpinner.class, s -> true).setValue(6));
		Gui.press(Messages.getString("CaseDialog.3"));
		assertEquals(6, c.getElements().size());
		assertEquals("wert", c.getLine(0));

		// Back to three columns: the cells of the dropped ones leave the tab's flat list.
		StructElement dropped = c.getElements().elementAt(5).elementAt(1);
		Gui.mouse(MouseEvent.MOUSE_CLICKED, c.getX() + 5, c.getY() + 5, 2, MouseEvent.BUTTON1, 0);
		Gui.waitFor(() -> Gui.inWindow(JSpinner.class, s -> true) != null);
		Gui.edt(() -> Gui.inWindow(JSpinner.class, s -> true).setValue(3));
		Gui.press(Messages.getString("CaseDialog.3"));
		assertEquals(3, c.getElements().size());
		assertFalse(Gui.panel().specific_vec_allElements.contains(dropped));
	}

	@Test
	public void contentStringGetsArrowsAndSigns() {
		// In <-> the <- part becomes the arrow and the > is left over, which gives the arrow
		// followed by >.
		assertEquals("a \u2190 b \u2192 c \u2260 d \u2264 e \u2265 f \u2248 g \u2190>",
				Elements.manipulateContentString("a <- b -> c != d <= e >= f ~= g <->"));
	}
}
