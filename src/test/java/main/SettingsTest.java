/*
 * Writes the settings, the keyword highlighting and the clipboard rules to three files in a
 * temporary directory. It then overwrites every such value in memory with a different one and
 * reads the files back, so each assertion can only pass if the value came from disk. A second test
 * checks that closing the window with an unsaved tab asks first, and that the window stays up
 * after the question is answered.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import controller.MainController;

import elements.Decision;

import io.IniHandle;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import languages_de.Messages;

import listener.WindowClosingAdapter;

import org.junit.Test;

import tools.TransformClipboardContent;

/**
 * Settings written on closing are read back as main.Main reads them.
 */
public class SettingsTest {

	@Test
	public void settingsAreReadBack() throws Exception {
		Gui.start();
		File dir = Files.createTempDirectory("settings").toFile();
		File ini = new File(dir, "conf.ini"), hl = new File(dir, "highlighting.dat"), tr = new File(dir, "transformation.dat");
		Rectangle bounds = new Rectangle(40, 50, 700, 500);
		Gui.edt(() -> {
			// Without its peer the window hears no late confirmations of earlier moves from the X server.
			MainController.wnd.dispose();
			// These bounds and the values below all differ from the ones set before reading, so
			// each can be told apart after the round trip.
			MainController.wnd.setBounds(bounds);
			Messages.locale = new Locale("en", "US");
			Decision.preDefDecision_true = "yes";
			Decision.predefDecision_false = "no";
			MainController.thickness = 2;
			main.Menu.enableMouseOverInput = false;
			main.Menu.enableAutoResizing = false;
			MainController.colorkeyword.put(Color.RED, new Vector<String>(java.util.List.of("kw")));
			TransformClipboardContent.replaces.add(new String[] { "x", "y" });
			IniHandle.saveDataToIni(ini);
			IniHandle.saveHighlightingToFile(hl);
			IniHandle.saveTransformationToFile(tr);
		});
		Rectangle read = Gui.call(() -> {
			// Every value is set to something other than what was saved before any file is read.
			MainController.wnd.setBounds(100, 100, 800, 600);
			Messages.locale = new Locale("de", "DE");
			Decision.preDefDecision_true = "T";
			Decision.predefDecision_false = "F";
			MainController.thickness = 1;
			main.Menu.enableMouseOverInput = true;
			main.Menu.enableAutoResizing = true;
			// auto_adjust_size starts true here and is expected false afterwards, so reading the
			// saved resizing setting must switch it off.
			MainController.auto_adjust_size = true;
			MainController.colorkeyword = new HashMap<Color, Vector<String>>();
			TransformClipboardContent.replaces = new Vector<String[]>();

			IniHandle.setLocaleFromIni(ini);
			IniHandle.getStatesFromIni(ini);
			IniHandle.getDataFromIni(ini);
			IniHandle.getTransformationFromFile(tr);
			IniHandle.getHighlightingFromFile(hl);
			// The bounds are taken before the window, disposed before saving, is shown again.
			Rectangle back = MainController.wnd.getBounds();
			MainController.wnd.setVisible(true);
			return back;
		});
		assertEquals(bounds, read);
		assertEquals("en", Messages.locale.getLanguage());
		assertEquals("yes", Decision.preDefDecision_true);
		assertEquals("no", Decision.predefDecision_false);
		assertEquals(2, MainController.thickness);
		assertFalse(main.Menu.enableMouseOverInput);
		assertFalse(main.Menu.enableAutoResizing);
		assertFalse(MainController.auto_adjust_size);
		// The Vector read back equals List.of("kw") because list equality compares the elements in
		// order.
		assertEquals(java.util.List.of("kw"), MainController.colorkeyword.get(Color.RED));
		assertEquals("y", TransformClipboardContent.replaces.lastElement()[1]);

		// A missing thickness falls back to 2.
		Files.write(ini.toPath(), "\nlanguage=de".getBytes());
		MainController.thickness = 1;
		Gui.edt(() -> IniHandle.getDataFromIni(ini));
		assertEquals(2, MainController.thickness);
	}

	@Test
	public void closingWithAnUnsavedTabAsksFirst() throws Exception {
		Gui.start();
		Gui.edt(MainController.ct.bottomToolbarPanel.statement::doClick);
		// The closing handler is started without waiting on it, so that the question it opens can
		// be answered from the test thread.
		Gui.later(() -> new WindowClosingAdapter(true).windowClosing(
				new WindowEvent(MainController.wnd, WindowEvent.WINDOW_CLOSING)));
		// After option 1 is chosen and no option pane remains, the window is expected to still be
		// showing.
		Gui.answer(1, null);
		Gui.waitFor(() -> Gui.inWindow(javax.swing.JOptionPane.class, p -> true) == null);
		assertTrue(MainController.wnd.isShowing());
	}
}
