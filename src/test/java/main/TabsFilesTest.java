/*
 * Covers tabs, saving and opening diagrams, and exporting a diagram picture. Each tab has a
 * StructPanel in structPanelVec whose specific_vec becomes ElementController.elements when that
 * tab is selected. The first test checks that this pairing survives adding and closing tabs. The
 * file tests go through the menu, the toolbar and OpenListener.open, and use the tab title, which
 * starts with "*" while unsaved, to tell whether a save happened.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import controller.ElementController;
import controller.MainController;

import gui.ButtonTabComponent;
import gui.StructPanel;

import io.OpenListener;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import languages_de.Messages;

import org.junit.Test;

/**
 * Tabs, saving and opening, and the picture of a diagram.
 */
public class TabsFilesTest {

	/** The diagram panel shown in tab i. */
	private static StructPanel shown(int i) {
		// Takes the first scroll pane inside the tab's component and returns the view in its
		// viewport, so the result is the panel actually displayed rather than what structPanelVec
		// holds.
		return (StructPanel) Gui.find(MainController.tp.getComponentAt(i), JScrollPane.class, s -> true)
				.getViewport().getView();
	}

	private static void addInstruction(String text) throws Exception {
		Gui.edt(MainController.ct.bottomToolbarPanel.statement::doClick);
		// The new instruction is taken as the last entry of the current tab's list.
		Gui.edt(() -> Gui.el(ElementController.elements.size() - 1).setContentAt(0, text));
	}

	/** Starts a save, picks the existing file in its chooser and closes the overwrite question. */
	private static void saveOverAndClose(Gui.Action save, File file) throws Exception {
		// Started without waiting, so the chooser it opens can be filled in from the test thread.
		Gui.later(save);
		Gui.waitFor(() -> Gui.inWindow(JFileChooser.class, c -> true) != null);
		Gui.edt(() -> {
			Gui.inWindow(JFileChooser.class, c -> true).setSelectedFile(file);
			Gui.inWindow(JFileChooser.class, c -> true).approveSelection();
		});
		// -1 is the value of JOptionPane.CLOSED_OPTION, so the overwrite question is dismissed
		// rather than confirmed or refused.
		Gui.answer(-1, null);
		Gui.waitFor(() -> Gui.inWindow(JOptionPane.class, p -> true) == null);
	}

	@Test
	public void newTabsAndClosingKeepTabsAndDiagramsAligned() throws Exception {
		Gui.start();
		// The only tab is not closed.
		JButton close = Gui.call(() -> Gui.find(MainController.tp.getTabComponentAt(0), JButton.class, b -> true));
		// The close button of the only tab leaves the tab in place.
		Gui.edt(close::doClick);
		assertEquals(1, MainController.tp.getTabCount());

		Gui.menu("Menu.1");
		addInstruction("second");
		Gui.menu("Menu.1");
		addInstruction("third");
		assertEquals(3, MainController.tp.getTabCount());
		assertEquals("*" + Messages.getString("MenuListener.34"), MainController.tp.getTitleAt(2));
		// The newest tab is selected, so its diagram list is the very object the controller edits.
		assertSame(MainController.ct.structPanelVec.elementAt(2).specific_vec, ElementController.elements);
		// A new tab's title is in its own flat list only, not in the previous tab's.
		assertFalse(MainController.ct.structPanelVec.elementAt(1).specific_vec_allElements
				.contains(MainController.ct.structPanelVec.elementAt(2).specific_vec.elementAt(0)));

		// Closes the second tab, the one holding "second", through its tab component.
		Gui.edt(() -> ((ButtonTabComponent) MainController.tp.getTabComponentAt(1)).actionPerformed(null));
		assertEquals(2, MainController.tp.getTabCount());
		assertEquals(2, MainController.ct.structPanelVec.size());
		for (int i = 0; i < 2; i++) {
			assertSame(MainController.ct.structPanelVec.elementAt(i), shown(i));
			final int tab = i;
			Gui.edt(() -> MainController.tp.setSelectedIndex(tab));
			assertSame(MainController.ct.structPanelVec.elementAt(i).specific_vec, ElementController.elements);
			int size = ElementController.elements.size();
			addInstruction("more");
			// Adding to the selected tab grows the list of the panel displayed in that tab, which
			// shows that panel and tab index still match after the close.
			assertEquals(size + 1, shown(i).specific_vec.size());
		}
		// Tab 1 is now the former third tab.
		assertEquals("third", shown(1).specific_vec.elementAt(1).getLine(0));
	}

	@Test
	public void saveToTheTabsFileAndOpenIt() throws Exception {
		Gui.start();
		File file = File.createTempFile("diagram", ".str");
		Gui.edt(() -> Gui.panel().last_save_adress = file);
		// With an address already stored, Menu.3 writes straight to that file, and the title
		// becomes the file name without the "*".
		Gui.menu("Menu.3");
		assertEquals(file.getName(), MainController.tp.getTitleAt(MainController.tp.getSelectedIndex()));
		addInstruction("saved text");
		assertTrue(MainController.tp.getTitleAt(MainController.tp.getSelectedIndex()).startsWith("*"));
		// The save button is the one whose tooltip is the RSymbolPanel.8 message.
		JButton save = Gui.call(() -> Gui.find(MainController.ct, JButton.class,
				b -> Messages.getString("RSymbolPanel.8").equals(b.getToolTipText())));
		Gui.edt(save::doClick);
		assertEquals(file.getName(), MainController.tp.getTitleAt(MainController.tp.getSelectedIndex()));
		int size = ElementController.elements.size();

		Gui.menu("Menu.1");
		// Opened into a fresh tab, the file gives back the same element count and the last
		// instruction's text.
		Gui.edt(() -> OpenListener.open(file));
		assertEquals(size, ElementController.elements.size());
		assertEquals("saved text", Gui.el(size - 1).getLine(0));
		assertEquals(file.getName(), MainController.tp.getTitleAt(MainController.tp.getSelectedIndex()));

		// A file that is not a diagram leaves the tab as it was and says so; Save still writes to
		// the tab's own file.
		File text = File.createTempFile("text", ".str");
		Files.write(text.toPath(), "no diagram".getBytes());
		try {
			// The IOException comes out of Gui.edt, so reaching fail() would mean the text file
			// was accepted as a diagram.
			Gui.edt(() -> OpenListener.open(text));
			fail();
		} catch (java.io.IOException expected) {
		}
		assertEquals(size, ElementController.elements.size());
		JLabel note = Gui.call(() -> Gui.find(Gui.panel().notePanel, JLabel.class, l -> true));
		// Polled until the note shows the IOProject.16 message.
		Gui.waitFor(() -> Messages.getString("IOProject.16").equals(note.getText()));
		Gui.menu("Menu.3");
		// Save writes to the tab's own file, not to the file that failed to open, so this file
		// keeps its text.
		assertEquals("no diagram", new String(Files.readAllBytes(text.toPath())));
		// Closing the overwrite question of Save as keeps the existing file.
		saveOverAndClose(Gui.item("Menu.4")::doClick, text);
		assertEquals("no diagram", new String(Files.readAllBytes(text.toPath())));

		// A file that holds other objects than a diagram's is refused while it is read.
		File other = File.createTempFile("files", ".str");
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(other))) {
			// A serialized Vector of File is a valid object stream but not a diagram, and reading
			// it fails with InvalidClassException.
			out.writeObject(new Vector<File>(List.of(other)));
		}
		try {
			Gui.edt(() -> OpenListener.open(other));
			fail();
		} catch (InvalidClassException expected) {
		}
		assertEquals(size, ElementController.elements.size());
	}

	@Test
	public void pictureToFileAndClipboard() throws Exception {
		Gui.start();
		File file = File.createTempFile("diagram", ".jpg");
		Gui.edt(() -> new io.SaveAsPicture(io.SaveAsPicture.TYPE.File).saveAs(file));
		BufferedImage img = ImageIO.read(file);
		// The picture is as wide as the title's right edge plus 25; for example, a title at x 10
		// that is 400 wide gives an image 435 wide.
		assertEquals(Gui.el(0).getX() + Gui.el(0).getWidth() + 25, img.getWidth());
		{
			int bottom = Gui.el(ElementController.elements.size() - 1).getY()
					+ Gui.el(ElementController.elements.size() - 1).getHeight();
			// The height is the bottom edge of the last element plus 30.
			assertEquals(bottom + 30, img.getHeight());
		}
		// Closing the overwrite question keeps the file, on the tab's first picture save and on a
		// later one.
		Files.write(file.toPath(), "old picture".getBytes());
		// Clearing the picture address makes the first pass a first picture save for this tab and
		// the second pass a later one.
		Gui.edt(() -> Gui.panel().last_save_picture_adress = null);
		for (int i = 0; i < 2; i++) {
			saveOverAndClose(Gui.item("Menu.5")::doClick, file);
			assertEquals("old picture", new String(Files.readAllBytes(file.toPath())));
		}

		Gui.edt(() -> Toolkit.getDefaultToolkit().getSystemClipboard().setContents(
				new java.awt.datatransfer.StringSelection("text"), null));
		// Copying the picture replaces the text just placed on the clipboard, so only the image
		// flavor remains.
		Gui.menu("Menu.52");
		assertTrue(Toolkit.getDefaultToolkit().getSystemClipboard().isDataFlavorAvailable(DataFlavor.imageFlavor));
		assertFalse(Toolkit.getDefaultToolkit().getSystemClipboard().isDataFlavorAvailable(DataFlavor.stringFlavor));
	}
}
