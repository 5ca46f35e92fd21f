/*
 * Pastes fixed text into instructions with Ctrl+V and checks how the rules in
 * TransformClipboardContent.replaces reshape it. Rules are added, dropped and deleted through the
 * transformation dialog, and at the end the rules are switched off.
 */
package main;

import controller.MainController;

import elements.StructElement;

import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JTable;

import languages_de.Messages;

import org.junit.Test;

import tools.TransformClipboardContent;

/**
 * Text pasted with Ctrl+V goes through the clipboard transformation rules.
 */
public class TransformTest {

	private static String paste(StructElement e) throws Exception {
		Gui.edt(() -> Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("a = new B();"), null));
		Gui.click(e, 0);
		// 22 is the control character that a Ctrl+V key press carries.
		Gui.key(KeyEvent.VK_V, (char) 22, KeyEvent.CTRL_DOWN_MASK);
		return e.getLine(0);
	}

	@Test
	public void pastedTextGoesThroughTheRules() throws Exception {
		Gui.start();
		// The default rules turn "=" into an arrow and drop "new" and ";", which leaves two spaces
		// before B; the pasted line ends with a newline.
		assertEquals("a \u2190  B()\n", paste(Gui.el(1)));

		// A rule added in the dialog applies after OK.
		Gui.menu("TransformDialog.4");
		JTable table = Gui.call(() -> Gui.inWindow(JTable.class, t -> true));
		Gui.edt(() -> Gui.find(MainController.tcc.getJMenuBar(), JMenuItem.class,
				m -> m.getText().equals(Messages.getString("TransformDialog.1"))).doClick());
		Gui.edt(() -> {
			// The added row is index 3, after the three existing rows, and maps "B" to "C".
			table.setValueAt("B", 3, 0);
			table.setValueAt("C", 3, 1);
		});
		Gui.press(Messages.getString("ColorChooseDialog.5"));
		Gui.edt(MainController.ct.bottomToolbarPanel.statement::doClick);
		assertEquals("a \u2190  C()\n", paste(Gui.el(2)));

		// After OK drops an empty row, deleting a rule's row removes that rule.
		Gui.menu("TransformDialog.4");
		for (int i = 0; i < 2; i++)
			Gui.edt(() -> Gui.find(MainController.tcc.getJMenuBar(), JMenuItem.class,
					m -> m.getText().equals(Messages.getString("TransformDialog.1"))).doClick());
		// Two rows are added at indices 4 and 5; only row 5 gets a search text, so row 4 stays
		// empty and is dropped on OK.
		Gui.edt(() -> table.setValueAt("D", 5, 0));
		Gui.press(Messages.getString("ColorChooseDialog.5"));
		Gui.menu("TransformDialog.4");
		Rectangle d = Gui.call(() -> table.getCellRect(table.getRowCount() - 1, 0, true));
		assertEquals("D", table.getValueAt(table.getRowCount() - 1, 0));
		Gui.popup(table, d.x + 5, d.y + 5, Messages.getString("TransformDialog.6"));
		// The three earlier rules plus B and D made five; deleting D's row leaves four, with the B
		// rule last.
		assertEquals(4, TransformClipboardContent.replaces.size());
		assertEquals("B", TransformClipboardContent.replaces.lastElement()[0]);

		// Switched off, the text is pasted as it is.
		Gui.menu("TransformDialog.4");
		// The dialog's check box switches the rules off.
		Gui.edt(() -> Gui.inWindow(JCheckBox.class, c -> true).doClick());
		Gui.edt(MainController.ct.bottomToolbarPanel.statement::doClick);
		assertEquals("a = new B();\n", paste(Gui.el(3)));
	}
}
