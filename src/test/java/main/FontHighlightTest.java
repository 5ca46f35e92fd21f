/*
 * Checks that the font dialog reaches every place the diagram font is kept. It also checks that
 * instruction text is drawn with keyword, digit and string colours, which the highlight dialog can
 * edit, delete and switch off. render draws a fresh Instruction into an off-screen image. has then
 * looks for a colour within the pixel span of a substring, measured with the same font, so render
 * must run again after any change to a setting.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import controller.MainController;

import elements.Instruction;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import languages_de.Messages;

import org.junit.Test;

import tools.FontDialog;

/**
 * The diagram font, and keywords drawn in their colours.
 */
public class FontHighlightTest {

	/**
	 * The ranges used below refer to this text: 0..3 is int, 8..10 the digits, 12..17 print, and
	 * the quote index starts the quoted int.
	 */
	private static final String LINE = "int i = 42; print(\"int\")";

	private static BufferedImage image;
	private static FontMetrics fm;

	/** Draws an instruction holding LINE at 0,0. */
	private static void render() throws Exception {
		Gui.edt(() -> {
			Instruction e = new Instruction(0, 0, 400, 40, LINE);
			image = new BufferedImage(400, 40, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, 400, 40);
			g.setColor(Color.BLACK);
			// A fixed font and black as the default colour make plain text black and let has
			// compute positions from fm.
			g.setFont(new Font("Monospaced", Font.PLAIN, 14));
			fm = g.getFontMetrics();
			e.drawElement(g);
		});
	}

	/** Whether the text part from..to of LINE has a pixel of the colour. */
	private static boolean has(int from, int to, Color c) {
		// Text is taken to start 10 px in; with a glyph width w, has(8, 10) scans x from 10 + 8w
		// to 10 + 10w.
		int x0 = 10 + fm.stringWidth(LINE.substring(0, from)), x1 = 10 + fm.stringWidth(LINE.substring(0, to));
		// Rows 2 to 24 cover the first line of text, and the first matching pixel ends the scan.
		for (int x = x0; x < x1; x++)
			for (int y = 2; y < 25; y++)
				if (image.getRGB(x, y) == c.getRGB())
					return true;
		return false;
	}

	/**
	 * The title font must keep bold 20 under the new name, and the main window must be enabled
	 * again once the modal dialog has closed.
	 */
	@Test
	public void fontDialogSetsTheDiagramFont() throws Exception {
		Gui.start();
		Gui.menu("Menu.11");
		FontDialog dialog = Gui.call(() -> Gui.inWindow(FontDialog.class, d -> true));
		Gui.edt(() -> Gui.find(dialog, JComboBox.class, b -> true).setSelectedItem("Monospaced"));
		Gui.press(Messages.getString("ColorChooseDialog.5"));
		assertEquals("Monospaced", Gui.panel().font.getName());
		assertEquals("Monospaced", Gui.el(0).getFont().getName());
		assertEquals("Monospaced", MainController.standardFont.getName());
		assertEquals(new Font("Monospaced", Font.BOLD, 20), MainController.titleFont);
		assertTrue(MainController.wnd.isEnabled());
	}

	@Test
	public void keywordsQuotesAndDigitsAreColoured() throws Exception {
		Gui.start();
		Color keyword = new Color(0x0000FF), grey = new Color(0x999999);
		render();
		int quote = LINE.indexOf('"');
		assertTrue(has(0, 3, keyword));
		// There is no black in the keyword span, so the keyword is drawn only in its own colour.
		assertFalse(has(0, 3, Color.BLACK));
		assertTrue(has(8, 10, grey));
		assertFalse(has(12, 17, keyword));
		assertTrue(has(12, 17, Color.BLACK));
		// The quoted int is grey like the rest of the literal, not coloured as a keyword.
		assertTrue(has(quote, quote + 5, grey));
		assertFalse(has(quote, quote + 5, keyword));

		// The dialog shows each colour and switches highlighting off.
		Gui.menu("Menu.37");
		JTable table = Gui.call(() -> Gui.inWindow(JTable.class, t -> true));
		// The renderer is prepared as it would be for painting; its background must match the hex
		// code the cell shows.
		Component cell = Gui.call(() -> table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0));
		assertEquals(Color.decode("0x" + table.getValueAt(0, 0)), cell.getBackground());
		assertEquals(MainController.colorkeyword.size(), table.getRowCount());
		// After a colour is changed by double-click, deleting a row removes the colour it shows.
		Rectangle r = Gui.call(() -> table.getCellRect(0, 0, true));
		// A double-click opens a modal colour chooser, so the click is queued with later and the
		// test waits for the chooser to appear.
		Gui.later(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 5, r.y + 5, 2,
				false, MouseEvent.BUTTON1)));
		Gui.waitFor(() -> Gui.inWindow(JColorChooser.class, c -> true) != null);
		Gui.edt(() -> {
			JColorChooser chooser = Gui.inWindow(JColorChooser.class, c -> true);
			chooser.setColor(new Color(0x123456));
			// The OK button is found by the look and feel's text for the chooser's locale.
			Gui.find(SwingUtilities.getWindowAncestor(chooser), JButton.class,
					b -> b.getText().equals(UIManager.getString("ColorChooser.okText", chooser.getLocale()))).doClick();
		});
		Gui.waitFor(() -> Gui.inWindow(JColorChooser.class, c -> true) == null);
		int colors = MainController.colorkeyword.size();
		Color shown = Color.decode("0x" + table.getValueAt(0, 0));
		Gui.popup(table, r.x + 5, r.y + 5, Messages.getString("HighlightDialog.15"));
		assertEquals(colors - 1, MainController.colorkeyword.size());
		assertFalse(MainController.colorkeyword.containsKey(shown));
		// The only check box in the open windows is the highlighting switch; render runs again so
		// the pixels show highlighting switched off.
		JCheckBox on = Gui.call(() -> Gui.inWindow(JCheckBox.class, c -> true));
		Gui.edt(on::doClick);
		render();
		assertFalse(has(0, 3, keyword));
		assertFalse(has(8, 10, grey));
		assertTrue(has(0, 3, Color.BLACK));
	}
}
