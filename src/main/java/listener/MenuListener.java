package listener;

import controller.ElementController;
import controller.MainController;

import elements.Break;
import elements.Call;
import elements.CaseStructure;
import elements.Decision;
import elements.DoUntilCondition;
import elements.DoWhileCondition;
import elements.ElementInterface;
import elements.Instruction;
import elements.StructElement;

import gui.ButtonTabComponent;
import gui.StructPanel;

import interfaces.AddBreak;
import interfaces.AddCall;
import interfaces.AddCaseStructure;
import interfaces.AddDecision;
import interfaces.AddDoUntilCondition;
import interfaces.AddDoWhileCondition;
import interfaces.AddEndlessLoop;
import interfaces.AddInstruction;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.UndoableEditEvent;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import languages_de.Messages;

import main.MainWindow;
import main.Menu;

import tools.DecisionDialog;
import tools.ElementMouseOverEvent;
import tools.Elements;
import tools.GuiTools;
import tools.HighlightDialog;
import tools.SearchDialog;
import tools.TransformClipboardContent;

/**
 * Diese Klasse stellt die Funktionalitaet der Menueleiste bereit.
 *
 */
public class MenuListener implements ActionListener {
	/**
	 * Chooses whether new elements go one index before the clicked element or at its index.
	 */
	private boolean above;
	/**
	 * Flag, das speichert, ob der Fullscreen-Modus aktiviert ist.
	 */
	public static boolean on_off_flag_fullscreen = false;
	/**
	 * Window size and location saved on entering fullscreen. Like the on/off flag they are shared
	 * by every instance, and both stay null until fullscreen is first entered.
	 */
	private static Dimension old_screensize = null;
	private static Point old_location = null;

	/**
	 * Konstruktor. Parameter bestimmt, wo neue Elemente eingefuegt werden
	 * sollen.
	 *
	 * @param above
	 *            => Flag, ob neue Elemente vor/ueber dem Element eingefuegt
	 *            werden sollen, das mit der rechten Maustaste angeklickt wurde.
	 */
	public MenuListener(boolean above) {
		this.above = above;
	}

	/**
	 * Standard-Konstruktor.
	 */
	public MenuListener() {
		this.above = false;
	}

	/*
	 * Die Methode wertet alle Eintraege der Menueleiste aus und stellt je nach
	 * Eintrag unterschiedliche Funktionen zur Verfuegung.
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		String cmd = event.getActionCommand();
		// Commands are matched against Messages lookups, so matching depends on the current
		// locale. A language change therefore rebuilds the window and its menus instead of reusing
		// the old ones.
		if (cmd.equals(Messages.getString("MenuListener.0"))) {
			MenuListener.createNewTab();
		}

		if (cmd.equals(Messages.getString("MenuListener.1"))) {
			System.exit(0);
		} else if (cmd.equals(Messages.getString("MenuListener.2"))) {
			// Darf nicht der StructogrammanfangsElement der ersten Tab sein.
			if (Elements.getClickedElement() != ElementController.elements
					.elementAt(0))
				ContextListener.copyClickedElements();
		} else if (cmd.equals(Messages.getString("MenuListener.3"))) {
			ContextListener.pasteClickedElements();
		} else if (cmd.equals(Messages.getString("MenuListener.4"))) {
			// Geklicktes Element loeschen
			// Zuerst muss geschaut werden, ob ueberhaupt was geklickt wurde.
			if (Elements.getClickedElement() != null) {
				// A non-deletable element ends the handler before any relayout or repaint.
				if (!Elements.getClickedElement().isDeletable()) {
					return;
				}
				// Holle alle Elemente, die in der Reihe der geklickten Elemente
				// sind.
				Vector<StructElement> vec = Elements
						.getVector(ElementController.elements, Elements
								.getClickedElement());

				// Enthaelt die Reihe nur 1 Element oder ist das Element die
				// erste Linie, dann mache nix.
				if (vec.size() <= 1
						|| Elements.getClickedElement(vec) == ElementController.elements
								.elementAt(0))
					;
				// Das geklickte Element aus der Reihe loeschen
				else {
					// A value of -1 means the removed element was first in its row, so nothing is
					// selected afterwards. Otherwise the element just before it is selected:
					// removing position 3 of a five-element row selects the element now at index
					// 2.
					int tmppos = -1;
					if (Elements.getPosClickedElement(vec) > 0)
						tmppos = Elements.getPosClickedElement(vec);
					((ElementInterface) Elements.getClickedElement())
							.onMouseExit();
					vec.remove(Elements.getPosClickedElement(vec));
					// The removed element is kept in s before it is deleted from the tab's flat
					// list, so the undo edit is built from that element.
					StructElement s = Elements.getClickedElement();
					// Undo puts it back where it stood, also an element that no Add* class placed.
					s.setSuperVec(vec);
					s.setUndopos(Math.max(tmppos, 0));
					Elements.deleteAllElementsFromSpecificVec(Elements
							.getClickedElement());
					// The undo edit is registered against the element list of the tab that is
					// selected at this moment.
					MainController.undoManager
							.undoableEditHappened(new UndoableEditEvent(
									MainController.ct.structPanelVec
											.elementAt(
													MainController.tp
															.getSelectedIndex()).specific_vec_allElements,
									s));
					if (tmppos != -1)
						vec.elementAt(tmppos - 1).setClicked(true);
				}
				// Heights and layout are recomputed and the window repainted even when the row
				// held one element or the first line was clicked and nothing was removed.
				Elements.adjustHeight(ElementController.elements);
				Elements.adjustElements();
				MainController.wnd.repaint();
			}
		}

		else if (cmd.equals(Messages.getString("MenuListener.5"))) {
			Elements.createFontDialog(Messages.getString("MenuListener.6"));
		}

		else if (cmd.equals(Messages.getString("MenuListener.7"))) {
			SearchDialog sd = new SearchDialog(Messages
					.getString("MenuListener.8"));
			sd.setVisible(true);
		} else if (cmd.equals(Messages.getString("MenuListener.11"))) {
			// Swing allows changing the decoration only while the frame is not displayable, so
			// dispose() must come before setUndecorated() and setVisible() after it, in both
			// branches.
			if (!on_off_flag_fullscreen) {
				on_off_flag_fullscreen = true;
				MainController.wnd.dispose();
				MainController.wnd.setUndecorated(true);
				// The size and location are static like the on/off flag, so leaving fullscreen
				// through another listener instance restores them too.
				old_screensize = MainController.wnd.getSize();
				MainController.wnd.setSize((int) Toolkit.getDefaultToolkit()
						.getScreenSize().getWidth(), (int) Toolkit
						.getDefaultToolkit().getScreenSize().getHeight());
				old_location = MainController.wnd.getLocation();
				MainController.wnd.setLocation(new Point(0, 0));
				MainController.wnd.setVisible(true);
			}

			else {
				on_off_flag_fullscreen = false;
				MainController.wnd.dispose();
				MainController.wnd.setUndecorated(false);
				// A null saved size means fullscreen was never entered, so the window keeps its
				// current size.
				if (old_screensize != null) {
					MainController.wnd.setSize(old_screensize);
				}
				MainController.wnd.setLocation(old_location);
				MainController.wnd.setVisible(true);
			}
		} else if (cmd.equals(Messages.getString("MenuListener.12"))) {
			Vector<StructElement> all_elements = Elements
					.getAllElements(ElementController.elements);

			// Kein Element angeklickt?
			if (Elements.getPosClickedElement(all_elements) == -1) {
				// With nothing clicked, the new element is appended to the top-level list, and the
				// dialog opens on the last element of that list, which is the one just added.
				AddInstruction.addToLastPosition(ElementController.elements);
				Elements.createDialog(Messages.getString("MenuListener.13"),
						ElementController.elements
								.elementAt(ElementController.elements.size() - 1));
			}
			// Es wurde ein Element angeklickt, also erzeuge Anweisung ueber
			// diesem Element
			else {
				StructElement clicked_element = Elements
						.getClickedElement(all_elements);

				Vector<StructElement> clicked_vector = Elements.getVector(
						ElementController.elements, clicked_element);

				Instruction newelement;
				// Above only lowers the insert index by one when the clicked element is not first
				// in its row. For a clicked position of 2, above gives insertAt(1) and otherwise
				// insertAt(2). At position 0 both give the same index.
				if ((above)
						&& (Elements.getPosClickedElement(clicked_vector) > 0))
					newelement = AddInstruction.insertAt(Elements
							.getPosClickedElement(clicked_vector) - 1,
							clicked_vector);
				else
					newelement = AddInstruction.insertAt(Elements
							.getPosClickedElement(clicked_vector),
							clicked_vector);

				Elements.createDialog(Messages.getString("MenuListener.13"),
						newelement);

			}
		} else if (cmd.equals(Messages.getString("MenuListener.15"))) {
			Vector<StructElement> all_elements = Elements
					.getAllElements(ElementController.elements);

			// Kein Element angeklickt?
			if (Elements.getPosClickedElement(all_elements) == -1) {
				AddDecision.addToLastPosition(ElementController.elements);
				DecisionDialog.create(Messages.getString("MenuListener.16"),
						ElementController.elements
								.elementAt(ElementController.elements.size() - 1));

			}
			// Ansonsten erzeuge Verzweigung ueber diesem Element
			else {
				StructElement clicked_element = Elements
						.getClickedElement(all_elements);

				Vector<StructElement> clicked_vector = Elements.getVector(
						ElementController.elements, clicked_element);

				Decision newelement;
				if ((above)
						&& (Elements.getPosClickedElement(clicked_vector) > 0))
					newelement = AddDecision.insertAt(Elements
							.getPosClickedElement(clicked_vector) - 1,
							clicked_vector);
				else
					newelement = AddDecision.insertAt(Elements
							.getPosClickedElement(clicked_vector),
							clicked_vector);

				DecisionDialog.create(Messages.getString("MenuListener.16"),
						newelement);

			}
		} else if (cmd.equals(Messages.getString("MenuListener.18"))) {
			Vector<StructElement> all_elements = Elements
					.getAllElements(ElementController.elements);

			// Kein Element angeklickt?
			if (Elements.getPosClickedElement(all_elements) == -1) {
				AddDoWhileCondition
						.addToLastPosition(ElementController.elements);
				Elements.createDialog(Messages.getString("MenuListener.20"),
						ElementController.elements
								.elementAt(ElementController.elements.size() - 1));
			}

			// Ansonsten erzeuge kop.-krz. Schleife ueber diesem Element
			else {
				StructElement clicked_element = Elements
						.getClickedElement(all_elements);

				Vector<StructElement> clicked_vector = Elements.getVector(
						ElementController.elements, clicked_element);

				DoWhileCondition newelement;
				if ((above)
						&& (Elements.getPosClickedElement(clicked_vector) > 0))
					newelement = AddDoWhileCondition.insertAt(Elements
							.getPosClickedElement(clicked_vector) - 1,
							clicked_vector);
				else
					newelement = AddDoWhileCondition.insertAt(Elements
							.getPosClickedElement(clicked_vector),
							clicked_vector);

				Elements.createDialog(Messages.getString("MenuListener.20"),
						newelement);

			}
		} else if (cmd.equals(Messages.getString("MenuListener.19"))) {
			Vector<StructElement> all_elements = Elements
					.getAllElements(ElementController.elements);

			// Kein Element angeklickt?
			if (Elements.getPosClickedElement(all_elements) == -1) {
				AddDoUntilCondition
						.addToLastPosition(ElementController.elements);
				Elements.createDialog(Messages.getString("MenuListener.22"),
						ElementController.elements
								.elementAt(ElementController.elements.size() - 1));
			}

			// Ansonsten erzeuge knf.-krz. Schleife ueber diesem Element
			else {
				StructElement clicked_element = Elements
						.getClickedElement(all_elements);

				Vector<StructElement> clicked_vector = Elements.getVector(
						ElementController.elements, clicked_element);

				DoUntilCondition newelement;
				if ((above)
						&& (Elements.getPosClickedElement(clicked_vector) > 0))
					newelement = AddDoUntilCondition.insertAt(Elements
							.getPosClickedElement(clicked_vector) - 1,
							clicked_vector);
				else
					newelement = AddDoUntilCondition.insertAt(Elements
							.getPosClickedElement(clicked_vector),
							clicked_vector);

				Elements.createDialog(Messages.getString("MenuListener.22"),
						newelement);

			}
		} else if (cmd.equals(Messages.getString("MenuListener.24"))) {
			Vector<StructElement> all_elements = Elements
					.getAllElements(ElementController.elements);

			if (Elements.getPosClickedElement(all_elements) == -1) {
				AddCaseStructure.addToLastPosition(ElementController.elements);
				// The cast holds only because addToLastPosition has just appended a CaseStructure
				// as the last top-level element.
				Elements
						.createSwitchDialog(
								Messages.getString("MenuListener.25"),
								(CaseStructure) ElementController.elements
										.elementAt(ElementController.elements
												.size() - 1));

			}
			// Ansonsten erzeuge Fallunterscheidung ueber diesem Element
			else {
				StructElement clicked_element = Elements
						.getClickedElement(all_elements);

				Vector<StructElement> clicked_vector = Elements.getVector(
						ElementController.elements, clicked_element);

				CaseStructure newelement;
				if ((above)
						&& (Elements.getPosClickedElement(clicked_vector) > 0))
					newelement = AddCaseStructure.insertAt(Elements
							.getPosClickedElement(clicked_vector) - 1,
							clicked_vector);
				else
					newelement = AddCaseStructure.insertAt(Elements
							.getPosClickedElement(clicked_vector),
							clicked_vector);

				Elements
						.createSwitchDialog(
								Messages.getString("MenuListener.25"),
								newelement);
			}
		} else if (cmd.equals(Messages.getString("MenuListener.27"))) {
			Vector<StructElement> all_elements = Elements
					.getAllElements(ElementController.elements);

			// Kein Element angeklickt?
			if (Elements.getPosClickedElement(all_elements) == -1) {
				AddCall.addToLastPosition(ElementController.elements);
				Elements.createDialog(Messages.getString("MenuListener.28"),
						ElementController.elements
								.elementAt(ElementController.elements.size() - 1));

			}

			// Es wurde ein Element angeklickt, also erzeuge Sprungbefehl ueber
			// diesem Element
			else {
				StructElement clicked_element = Elements
						.getClickedElement(all_elements);

				Vector<StructElement> clicked_vector = Elements.getVector(
						ElementController.elements, clicked_element);

				Call newelement;
				if ((above)
						&& (Elements.getPosClickedElement(clicked_vector) > 0))
					newelement = AddCall.insertAt(Elements
							.getPosClickedElement(clicked_vector) - 1,
							clicked_vector);
				else
					newelement = AddCall.insertAt(Elements
							.getPosClickedElement(clicked_vector),
							clicked_vector);

				Elements.createDialog(Messages.getString("MenuListener.28"),
						newelement);
			}
		} else if (cmd.equals(Messages.getString("MenuListener.30"))) {
			Vector<StructElement> all_elements = Elements
					.getAllElements(ElementController.elements);

			// Kein Element angeklickt?
			if (Elements.getPosClickedElement(all_elements) == -1) {
				AddBreak.addToLastPosition(ElementController.elements);
				Elements.createDialog(Messages.getString("MenuListener.31"),
						ElementController.elements
								.elementAt(ElementController.elements.size() - 1));
			}

			// Es wurde ein Element angeklickt, also erzeuge Schleifenabbruch
			// ueber diesem Element
			else {
				StructElement clicked_element = Elements
						.getClickedElement(all_elements);

				Vector<StructElement> clicked_vector = Elements.getVector(
						ElementController.elements, clicked_element);

				Break newelement;
				if ((above)
						&& (Elements.getPosClickedElement(clicked_vector) > 0))
					newelement = AddBreak.insertAt(Elements
							.getPosClickedElement(clicked_vector) - 1,
							clicked_vector);
				else
					newelement = AddBreak.insertAt(Elements
							.getPosClickedElement(clicked_vector),
							clicked_vector);

				Elements.createDialog(Messages.getString("MenuListener.31"),
						newelement);

			}
		} else if (cmd.equals(Messages.getString("MenuListener.33"))) {
			Vector<StructElement> all_elements = Elements
					.getAllElements(ElementController.elements);

			// Kein Element angeklickt?
			if (Elements.getPosClickedElement(all_elements) == -1)
				AddEndlessLoop.addToLastPosition(ElementController.elements);

			// Es wurde ein Element angeklickt, also erzeuge endlose Schleife
			// ueber diesem Element
			else {
				StructElement clicked_element = Elements
						.getClickedElement(all_elements);

				Vector<StructElement> clicked_vector = Elements.getVector(
						ElementController.elements, clicked_element);

				if ((above)
						&& (Elements.getPosClickedElement(clicked_vector) > 0))
					AddEndlessLoop.insertAt(Elements
							.getPosClickedElement(clicked_vector) - 1,
							clicked_vector);
				else
					AddEndlessLoop.insertAt(Elements
							.getPosClickedElement(clicked_vector),
							clicked_vector);

			}
		}

		else if (cmd.equals(Messages.getString("Menu.35"))) {
			MenuListener.changeLangToGerman();
		}

		else if (cmd.equals(Messages.getString("Menu.36"))) {
			MenuListener.changeLangToEnglish();
		}

		// Hervorhebungseintrag der Menueleiste
		else if (cmd.equals(Messages.getString("Menu.37"))) {
			// The highlight dialog is created once on first use. Later it is only shown again, or
			// brought to the front if it is already visible.
			if (MainController.highlightdialog == null) {
				MainController.highlightdialog = new HighlightDialog(Messages
						.getString("Menu.37"));
				MainController.highlightdialog.create();
				MainController.highlightdialog.setVisible(true);
			} else if (!MainController.highlightdialog.isVisible()) {
				MainController.highlightdialog.setVisible(true);
			} else if (MainController.highlightdialog.isVisible()) {
				MainController.highlightdialog.toFront();
			}
		} else if (cmd.equals(Messages.getString("TransformDialog.4"))) {
			// The clipboard dialog is created once on first use. Later it is only shown again, or
			// brought to the front if it is already visible.
			if (MainController.tcc == null) {
				MainController.tcc = new TransformClipboardContent(Messages
						.getString("TransformDialog.4"));
				MainController.tcc.create();
				MainController.tcc.setVisible(true);
			} else if (!MainController.tcc.isVisible())
				MainController.tcc.setVisible(true);
			else if (MainController.tcc.isVisible())
				MainController.tcc.toFront();
		}

		// Strichdicke
		else if (cmd.equals(Messages.getString("Menu.43"))) {
			MainController.thickness = 2;
			GuiTools.updateStructPanel();
		} else if (cmd.equals(Messages.getString("Menu.44"))) {
			MainController.thickness = 1;
			GuiTools.updateStructPanel();
		} else if (cmd.equals(Messages.getString("Menu.45"))) {
			// These commands must come from check box menu items, or the cast throws a
			// ClassCastException. The active flag and the Menu field are both set from the same
			// check state.
			ElementMouseOverEvent.eventsEnabled = ((JCheckBoxMenuItem) event
					.getSource()).isSelected();
			GuiTools.updateStructPanel();
			Menu.enableMouseOverEvents = ((JCheckBoxMenuItem) event.getSource())
					.isSelected();
		} else if (cmd.equals(Messages.getString("Menu.47"))) {
			StructPanel.backgroundEnabled = (((JCheckBoxMenuItem) event
					.getSource()).isSelected());
			GuiTools.updateStructPanel();
		} else if (cmd.equals(Messages.getString("Menu.48"))) {
			Menu.enableMouseOverInput = ((JCheckBoxMenuItem) event.getSource())
					.isSelected();
			GuiTools.updateStructPanel();
		}

		else if (cmd.equals(Messages.getString("Menu.49"))) {
			// UndoManager throws when there is nothing to undo. The exception is swallowed, so the
			// menu entry then does nothing.
			try {
				MainController.undoManager.undo();
			} catch (CannotUndoException e) {
				// Do nothing.
			}
		} else if (cmd.equals(Messages.getString("Menu.50"))) {
			// Redo with nothing to redo throws CannotRedoException, which is ignored.
			try {
				MainController.undoManager.redo();
			} catch (CannotRedoException e) {
				// Do nothing.
			}
		} else if (cmd.equals(Messages.getString("Menu.51"))) {
			// The active flag and the Menu field are both set from the same check box state.
			MainController.auto_adjust_size = ((JCheckBoxMenuItem) event
					.getSource()).isSelected();
			Menu.enableAutoResizing = ((JCheckBoxMenuItem) event.getSource())
					.isSelected();
		}

	}

	// ########METHODEN FUER NEUEN TAB

	/**
	 * Diese Methode erzeugt eine neue Tab.
	 *
	 * @return Interne representation der Tab vom Typ StructPanel.
	 */
	public static StructPanel createNewTab() {
		// Begrenze die Anzahl der Tabs.
		if (MainController.tp.getComponentCount() > 25)
			return null;

		// The saved status is captured before the new panel and title are built and restored
		// afterwards, so opening a tab does not change it.
		boolean tabSaved = Elements.isTabsaved();

		// Erzeuge neues leeres Struktogramm (hier "StructPanel" genannt) und
		// fuege Titel hinzu.
		StructPanel sp = new StructPanel();

		Instruction title = new Instruction(30, 30, 300, 40, Messages
				.getString("MenuListener.34"));
		Elements.deleteElementFromSpecificVec(title);
		title.setBorderPainted(false);
		title.setBold(true);

		// The title must be in both lists: the row list and the tab's flat list of all elements.
		sp.specific_vec.add(title);
		sp.specific_vec_allElements.add(title);

		// Nun das StructPanel in ein Panel einbetten.
		JPanel midpanel = new JPanel();
		midpanel.setLayout(new BorderLayout());

		// Gespeichert-Status wiederherstellen.
		if (tabSaved)
			Elements.setTabSaved();

		// Fuege das StructPanel der Sammlung an StrucPanels hinzu.
		MainController.ct.structPanelVec.add(sp);

		// Das StructPanel kommt in die Mitte..
		JScrollPane scrollPane = new JScrollPane(sp);
		midpanel.add(scrollPane, BorderLayout.CENTER);

		// Und die NotePanel kommt nach unten, ans Ende des BorderLayouts
		midpanel.add(sp.notePanel, BorderLayout.PAGE_END);

		// Each scroll step moves 50 pixels in both directions.
		scrollPane.getVerticalScrollBar().setUnitIncrement(50);
		scrollPane.getHorizontalScrollBar().setUnitIncrement(50);

		// Und das Middlepanel kommt dann in die neue Tab
		MainController.tp.addTab(title.getLine(0), midpanel);

		// Die vorletzte Tab ist die, wo wir gerade die neue Tab hinzugefuegt
		// haben. Also packen wir ihn dort benutzerdefinierte Komponente rein.
		MainController.tp.setTabComponentAt(
				MainController.tp.getComponentCount() - 2,
				new ButtonTabComponent(MainController.tp));

		// Die neu erstelle Tab fokussieren
		MainController.tp.setSelectedComponent(midpanel);

		MainController.wnd.repaint();

		// This method returns null instead of a panel when the tab limit is reached.
		return sp;
	}

	// #############################

	/**
	 * Methode, um auf deutsche Sprache zu wechseln.
	 */
	public static void changeLangToGerman() {
		// If the language is already German, this returns at once, so the window is not rebuilt.
		if (Messages.locale.getLanguage().equals("de"))
			return;

		// Wechsle Locale
		Messages.locale = new Locale("de", "DE");

		// The saved status is read before the window is rebuilt and restored at the end, so the
		// language change alone does not alter it.
		boolean tabSaved = Elements.isTabsaved();

		// Loesche und erstelle die MainWindow neu, mit dem Parameter true.
		MainController.wnd.setVisible(false);
		MainController.wnd.dispose();
		// The old window's title and bounds are read after dispose() but before MainController.wnd
		// is replaced, so the new window takes over the old size and position.
		MainWindow wnd2 = new MainWindow(MainController.wnd.getTitle(),
				true);
		wnd2.setVisible(true);
		wnd2.setBounds(MainController.wnd.getBounds());
		MainController.wnd = wnd2;

		Elements.adjustHeight(ElementController.elements);
		Elements.adjustElements();
		MainController.wnd.repaint();

		// Wenn kein Hervorhebungsdialog existiert, dann muss ich auch
		// nicht updaten. Aktualisierung gibt es nur, wenn wir nen Dialog haben.
		if (MainController.highlightdialog == null)
			return;

		// Loesche und erstelle neu.
		MainController.highlightdialog.setVisible(false);
		MainController.highlightdialog.dispose();
		MainController.highlightdialog = new HighlightDialog(Messages
				.getString("Menu.37"));
		// Both dialogs are rebuilt so their texts come from the new locale. They are left hidden
		// even if they were open before. The clipboard dialog is rebuilt only when a highlight
		// dialog exists.
		MainController.highlightdialog.create(false);
		MainController.highlightdialog.refresh();
		MainController.highlightdialog.setVisible(false);

		MainController.tcc = new TransformClipboardContent(Messages
				.getString("TransformDialog.4"));
		MainController.tcc.create(false);
		MainController.tcc.refresh();
		MainController.tcc.setVisible(false);

		if (tabSaved)
			Elements.setTabSaved();

	}

	/**
	 * Methode, um auf englische Sprache zu wechseln.
	 */
	public static void changeLangToEnglish() {
		// If the language is already English, this returns at once, so the window is not rebuilt.
		if (Messages.locale.getLanguage().equals("en"))
			return;

		// Wechsle Locale
		Messages.locale = new Locale("en", "US");

		// The saved status is read before the window is rebuilt and restored at the end, so the
		// language change alone does not alter it.
		boolean tabSaved = Elements.isTabsaved();

		// Loesche und erstelle die MainWindow neu, mit dem Parameter true.
		MainController.wnd.setVisible(false);
		MainController.wnd.dispose();
		// The title and bounds are taken from the old window before MainController.wnd is
		// reassigned.
		MainWindow wnd2 = new MainWindow(MainController.wnd.getTitle(),
				true);
		wnd2.setVisible(true);
		wnd2.setBounds(MainController.wnd.getBounds());
		MainController.wnd = wnd2;

		Elements.adjustHeight(ElementController.elements);
		Elements.adjustElements();
		MainController.wnd.repaint();

		// Wenn kein Hervorhebungsdialog existiert, dann muss ich auch
		// nicht updaten.
		if (MainController.highlightdialog == null)
			return;

		// Loesche und erstelle neu.
		MainController.highlightdialog.setVisible(false);
		MainController.highlightdialog.dispose();
		MainController.highlightdialog = new HighlightDialog(Messages
				.getString("Menu.37"));
		// Both dialogs are recreated with texts from the new locale and stay hidden.
		MainController.highlightdialog.create(false);
		MainController.highlightdialog.refresh();
		MainController.highlightdialog.setVisible(false);

		MainController.tcc = new TransformClipboardContent(Messages
				.getString("TransformDialog.4"));
		MainController.tcc.create(false);
		MainController.tcc.refresh();
		MainController.tcc.setVisible(false);

		if (tabSaved)
			Elements.setTabSaved();
	}

}
