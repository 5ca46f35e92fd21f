package tools;

import controller.ElementController;
import controller.MainController;

import elements.CaseStructure;
import elements.ElementInterface;
import elements.StructElement;

import gui.StructPanel;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import languages_de.Messages;

import listener.DialogListener;

import main.Menu;

/**
 *
 * Elements contains methods to draw elements, find specific elements or to
 * support other functions which can be used on elements
 */
public class Elements {

	private Elements() {
	}

	/**
	 * Draws a thick line.
	 * 
	 * @param g
	 * @param thickness
	 * @param x
	 * @param y
	 * @param x2
	 * @param y2
	 */
	public static void drawThickLine(Graphics g, int thickness, int x, int y,
			int x2, int y2) {
		if (thickness == 1) {
			g.drawLine(x, y, x2, y2);
		} else {
			// Draws `thickness` parallel one-pixel lines. Example: thickness 3 on a horizontal
			// line at y=10 gives offsets -2, -1 and 0, so rows 8 to 10. Any non-horizontal line,
			// diagonals included, is thickened along x instead. A thickness of 0 or less draws
			// nothing.
			for (int i = thickness; i > 0; i--) {
				if (y == y2) {
					g.drawLine(x, y + (thickness / 2) - i, x2, y2
							+ (thickness / 2) - i);
				} else {
					g.drawLine(x + (thickness / 2) - i, y, x2
							+ (thickness / 2) - i, y2);
				}
			}
		}
	}

	/**
	 * Finds and returns the clicked StructElement from a specific vector.
	 * 
	 * @param elements
	 * @return
	 */
	public static StructElement getClickedElement(Vector<StructElement> elements) {
		for (int i = 0; i < elements.size(); i++) {
			if (elements.elementAt(i).isClicked()) {
				return elements.elementAt(i);
			}
		}
		return null;
	}

	/**
	 * Finds and returns the element the mouse is pointing at.
	 * 
	 * @return
	 */
	public static StructElement getMouseOverElement() {
		return getMouseOverElement(getAllElements(ElementController.elements));
	}

	/**
	 * Finds and returns the element the mouse is pointing at in a specific
	 * vector.
	 * 
	 * @param elements
	 * @return
	 */
	public static StructElement getMouseOverElement(
			Vector<StructElement> elements) {
		// While mouse-over input is disabled, this reports no element regardless of element state.
		if (!Menu.enableMouseOverInput) {
			return null;
		}
		for (int i = 0; i < elements.size(); i++) {
			if (elements.elementAt(i).getMouseOverState()) {
				return elements.elementAt(i);
			}
		}
		return null;
	}

	/**
	 * Sets the mouse-over state of all mouse-over elements to false and calls
	 * their onMouseExit event.
	 */
	public static void resetAllMouseOverElements() {
		Vector<StructElement> all = getAllElements(ElementController.elements);
		for (int i = 0; i < all.size(); i++) {
			if (all.elementAt(i).getMouseOverState()) {
				// The state is cleared before onMouseExit is called.
				all.elementAt(i).setMouseOverState(false);
				((ElementInterface) all.elementAt(i)).onMouseExit();
			}
		}
	}

	/**
	 * Removes mouse-over buttons of all elements.
	 */
	public static void removeAllMouseOverButtons() {
		Vector<StructElement> all = getAllElements(ElementController.elements);
		for (int i = 0; i < all.size(); i++) {
			// Only elements still in mouse-over state have their buttons removed.
			if (all.elementAt(i).getMouseOverState()) {
				all.elementAt(i).removeMouseOverButtons();
			}
		}
	}

	/**
	 * Finds and returns the clicked element.
	 * 
	 * @return
	 */
	public static StructElement getClickedElement() {
		return getClickedElement(getAllElements(ElementController.elements));
	}

	/**
	 * Finds and returns the position of the clicked element in a specific
	 * vector.
	 * 
	 * @param elements
	 * @return
	 */
	public static int getPosClickedElement(Vector<StructElement> elements) {
		if (elements == null) {
			return -1;
		}
		for (int i = 0; i < elements.size(); i++) {
			if (elements.elementAt(i).isClicked()) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Finds and returns the index of a specific element in a given vector.
	 * 
	 * @param e
	 * @param elements
	 * @return
	 */
	public static int getPosOfElement(StructElement e,
			Vector<StructElement> elements) {
		if (elements == null) {
			return -1;
		}
		for (int i = 0; i < elements.size(); i++) {
			// Matches by reference (==), not equals.
			if (elements.elementAt(i) == e) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Gets the minimum height of a StructPanel, which is the height of all its
	 * elements together.
	 * 
	 * @return
	 */
	public static int getMaximumHeight() {
		// Sums only the top-level elements, whose heights are expected to include any nested
		// content.
		int max = 0;
		for (int i = 0; i < ElementController.elements.size(); i++) {
			max += ElementController.elements.elementAt(i).getHeight();
		}
		return max;
	}

	/**
	 * Gets the maximum width of a StructPanel.
	 * 
	 * @return
	 */
	public static int getMaximumWidth() {
		int max = 0;
		for (int i = 0; i < ElementController.elements.size(); i++) {
			if (max < ElementController.elements.elementAt(i).getX()
					+ ElementController.elements.elementAt(i).getWidth()) {
				max = ElementController.elements.elementAt(i).getX()
						+ ElementController.elements.elementAt(i).getWidth();
			}
		}
		return max;
	}

	/**
	 * Gets the maximum width of all elements of a specific vector.
	 * 
	 * @param vec
	 * @return
	 */
	public static int getMaximumWidth(Vector<StructElement> vec) {
		int max = 0;
		for (int i = 0; i < vec.size(); i++) {
			if (vec.elementAt(i).getWidth() > max) {
				max = vec.elementAt(i).getWidth();
			}
		}
		return max;
	}

	/**
	 * Gets the maximum scale of all elements of a specific vector.
	 * 
	 * @param vec
	 * @return
	 */
	public static int getMaxScale(Vector<StructElement> vec) {
		int max = 0;
		for (int i = 0; i < vec.size(); i++) {
			if (vec.elementAt(i).getMaxScale() > max) {
				max = vec.elementAt(i).getMaxScale();
			}
		}
		return max;
	}

	/**
	 * Sets the Y-Position of all StructElements at a certain point (from a
	 * specific POsition onwards) to a new Y-coordinate. Used to push elements
	 * down.
	 * 
	 * @param pos
	 * @param height
	 */
	public static void push(int pos, int height) {
		// Shifts every top-level element from `pos` to the end by `height`. A negative height
		// moves them up.
		for (int i = pos; i < ElementController.elements.size(); i++) {
			ElementController.elements.elementAt(i).setY(ElementController.elements.elementAt(i).getY() + height);
		}
	}

	/**
	 * Calculates the correct Y-coordinates of all elements of the main vector.
	 */
	public static void adjustElements() {
		for (int i = 1; i < ElementController.elements.size(); i++) {
			// The first element keeps its y, and each following one is stacked directly below its
			// predecessor. Example: y0=10 with height 30 gives y1=40.
			ElementController.elements.elementAt(i).setY(
					ElementController.elements.elementAt(i - 1).getY()
							+ ElementController.elements.elementAt(i - 1).getHeight());
		}
	}

	/**
	 * Creates the content-dialog. The dialog is used to review or change the
	 * content of an element.
	 * 
	 * @param title
	 * @param newelement
	 */
	public static void createDialog(String title, StructElement newelement) {
		// The main window stays disabled until this dialog's close handler re-enables it.
		MainController.wnd.setEnabled(false);

		JFrame child = new JFrame(title);
		child.getContentPane().setBackground(Color.white);

		child.setVisible(true);
		child.setLocationRelativeTo(MainController.wnd);
		child.setSize(500, 150);
		// A null layout means every child is placed by its setBounds values.
		child.setLayout(null);
		child.setResizable(false);
		child.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				event.getWindow().setVisible(false);
				event.getWindow().dispose();
				MainController.wnd.setEnabled(true);
				MainController.wnd.toFront();
			}
		});
		String cntstring = "";
		// Content lines are joined with no separator.
		for (int i = 0; i < newelement.getCntVec().size(); i++) {
			cntstring += newelement.getCntVec().elementAt(i);
		}
		JTextArea ta = new JTextArea(cntstring);
		ta.setBounds(10, 10, 470, 60);

		JScrollPane sp = new JScrollPane(ta);
		sp.setBounds(10, 10, 470, 60);
		child.getContentPane().add(sp);

		JButton button = new JButton(Messages.getString("ColorChooseDialog.5")); //$NON-NLS-1$
		button.setBounds(10, 90, 100, 20);
		button.addActionListener(new DialogListener(child, newelement, ta));
		child.getContentPane().add(button);

		button = new JButton(Messages.getString("ColorChooseDialog.6")); //$NON-NLS-1$
		button.setBounds(120, 90, 100, 20);
		button.addActionListener(new DialogListener(child, newelement, ta));
		child.getContentPane().add(button);
	}

	/**
	 * Creates a case-dialog. A case-dialog is used to review or edit the
	 * contents of a case-structure.
	 * 
	 * @param title
	 * @param newelement
	 */
	public static void createSwitchDialog(String title,
			CaseStructure newelement) {
		MainController.wnd.setEnabled(false);

		CaseDialog child = new CaseDialog(title, newelement);
		child.getContentPane().setBackground(Color.white);

		child.setVisible(true);
		child.setLocationRelativeTo(MainController.wnd);
		child.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				event.getWindow().setVisible(false);
				event.getWindow().dispose();
				// Re-enables the main window and raises it once the dialog is gone.
				if (!MainController.wnd.isEnabled()) {
					MainController.wnd.setEnabled(true);
				}
				MainController.wnd.toFront();
			}
		});
	}

	/**
	 * Creates the font-dialog. The dialog is used to choose a specific font for
	 * a structpanel.
	 * 
	 * @param title
	 */
	public static void createFontDialog(String title) {
		MainController.wnd.setEnabled(false);

		FontDialog child = new FontDialog(title);
		child.getContentPane().setBackground(Color.white);

		child.setVisible(true);
		child.setLocationRelativeTo(null);
		child.addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent event) {
				event.getWindow().setVisible(false);
				event.getWindow().dispose();
				if (!MainController.wnd.isEnabled()) {
					MainController.wnd.setEnabled(true);
				}
				MainController.wnd.toFront();
			}
		});
	}

	/**
	 * Looks up a specific vector recursively and returns a reference to a
	 * vector, if the specific StructElement is included.
	 * 
	 * @param v
	 * @param e
	 * @return
	 */
	public static Vector<StructElement> getVector(Vector<StructElement> v,
			StructElement e) {
		// Compares by identity. Returns the vector that directly holds `e`, searching nested
		// vectors depth-first. Returns null if `e` is absent.
		for (int i = 0; i < v.size(); i++) {
			if (v.elementAt(i) == e) {
				return v;
			} else if (((ElementInterface) v.elementAt(i)).getVectors() != null) {
				for (int j = 0; j < ((ElementInterface) v.elementAt(i))
						.getVectors().size(); j++) {
					if (getVector(
							((ElementInterface) v.elementAt(i)).getVectors()
									.elementAt(j), e) != null) {
						return getVector(
								((ElementInterface) v.elementAt(i)).getVectors()
										.elementAt(j), e);
					}
				}
			}

		}
		return null;
	}

	/**
	 * Gets all vectors of all elements recursively.
	 * 
	 * @param e
	 * @return
	 */
	public static Vector<Vector<StructElement>> getAllVectors(
			Vector<StructElement> e) {
		Vector<Vector<StructElement>> vecs = new Vector<Vector<StructElement>>();
		for (int i = 0; i < e.size(); i++) {
			if (((ElementInterface) e.elementAt(i)).getVectors() != null) {
				for (int j = 0; j < ((ElementInterface) e.elementAt(i))
						.getVectors().size(); j++) {
					vecs.addAll(getAllVectors(((ElementInterface) e
							.elementAt(i)).getVectors().elementAt(j)));
				}
			}

		}
		// The given vector is added last, after all nested vectors, so the innermost vectors come
		// first.
		vecs.add(e);
		return vecs;
	}

	/**
	 * Returns all StructElements of the currently selected StructPanel. The
	 * given vector is not used.
	 * 
	 * @param vec
	 * @return
	 */
	public static Vector<StructElement> getAllElements(
			Vector<StructElement> vec) {
		// The argument is ignored. This always returns the flat list of the tab currently selected
		// in MainController.tp, and assumes tab indices match structPanelVec indices.
		return MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).specific_vec_allElements;
	}

	/**
	 * Gets all StructElements in a vector recursively.
	 * 
	 * @param vec
	 * @return
	 */
	public static Vector<StructElement> getElements(Vector<StructElement> vec) {
		Vector<StructElement> all_elements = new Vector<StructElement>();
		for (int i = 0; i < vec.size(); i++) {
			all_elements.add(vec.elementAt(i));
			if (((ElementInterface) vec.elementAt(i)).getAllElements() != null) {
				all_elements.addAll(((ElementInterface) vec.elementAt(i))
						.getAllElements());
			}
		}
		// Returns null instead of an empty vector, so callers must check for null.
		if (all_elements.isEmpty()) {
			return null;
		} else {
			return all_elements;
		}
	}

	/**
	 * Adjusts the height of all elements of a specific vector.
	 * 
	 * @param e
	 */
	public static void adjustHeight(Vector<StructElement> e) {
		for (int i = 0; i < e.size(); i++) {
			((ElementInterface) e.elementAt(i)).adjustHeight();
		}
	}

	/**
	 * Adjusts the width of all elements in a vector to the width of the
	 * largest element of the specific vector.
	 * 
	 * @param e
	 */
	public static void adjustWidth(Vector<StructElement> e) {
		int max_width = 0;
		for (int i = 0; i < e.size(); i++) {
			if (e.elementAt(i).getWidth() > max_width) {
				max_width = e.elementAt(i).getWidth();
			}
		}
		for (int i = 0; i < e.size(); i++) {
			e.elementAt(i).setWidth(max_width);
		}
	}

	/**
	 * Sets the width of all elements in a specific vector to the given width.
	 * 
	 * @param e
	 * @param width
	 */
	public static void setWidthInVector(Vector<StructElement> e, int width) {
		for (int i = 0; i < e.size(); i++) {
			e.elementAt(i).setWidth(width);
		}
	}

	/**
	 * Sets the clicked status of all elements to false.
	 * 
	 * @param e
	 */
	public static void resetClickedElements(Vector<StructElement> e) {
		for (int i = 0; i < e.size(); i++) {
			if (e.elementAt(i).isClicked()) {
				e.elementAt(i).setClicked(false);
			}
		}
	}

	/**
	 * Sets the clicked status of all elements to false.
	 */
	public static void resetAllClickedElements() {
		Vector<StructElement> all = getAllElements(ElementController.elements);
		for (int i = 0; i < all.size(); i++) {
			if (all.elementAt(i).isClicked()) {
				all.elementAt(i).setClicked(false);
			}
		}
	}

	/**
	 * Parses all special symbols in content-strings.
	 * 
	 * @param content
	 * @return
	 */
	public static String manipulateContentString(String content) {
		String cnt = content;
		// The order matters: "<-" is replaced before "->", so "<->" becomes a left arrow followed
		// by ">". None of these patterns contain regex metacharacters, so replaceAll matches them
		// literally.
		cnt = cnt.replaceAll("<-", "\u2190");
		cnt = cnt.replaceAll("->", "\u2192");
		cnt = cnt.replaceAll("!=", "\u2260");
		cnt = cnt.replaceAll("<=", "\u2264");
		cnt = cnt.replaceAll(">=", "\u2265");
		cnt = cnt.replaceAll("~=", "\u2248");
		return cnt;
	}

	/**
	 * Marks the current StructPanel as unsaved.
	 */
	public static void setTabUnsaved() {
		MainController.saved = false;
		// A leading "*" in the tab title is the unsaved marker. Returning early keeps it from
		// being added twice. The global saved flag is cleared either way.
		if (MainController.tp.getTitleAt(MainController.tp.getSelectedIndex()).startsWith("*")) {
			return;
		}
		MainController.tp.setTitleAt(MainController.tp.getSelectedIndex(), "*"
				+ MainController.tp.getTitleAt(MainController.tp.getSelectedIndex()));
		MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).setSaved(false);
	}

	/**
	 * Marks the current StructPanel as saved.
	 */
	public static void setTabSaved() {
		MainController.saved = true;
		if (MainController.tp.getTitleAt(MainController.tp.getSelectedIndex()).startsWith("*")) {
			// Strips only the first character, e.g. "*Main" becomes "Main". Nothing changes for a
			// title without the marker.
			MainController.tp.setTitleAt(MainController.tp.getSelectedIndex(), MainController.tp.getTitleAt(
					MainController.tp.getSelectedIndex()).substring(1,
					MainController.tp.getTitleAt(MainController.tp.getSelectedIndex()).length()));
			MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).setSaved(true);
		}
	}

	/**
	 * Marks a specific StructPanel as unsaved. The StructPanel is specified by
	 * its tab index.
	 * 
	 * @param i
	 */
	public static void setTabUnSaved(int i) {
		MainController.saved = false;
		if (MainController.tp.getTitleAt(i).startsWith("*")) {
			return;
		}
		MainController.tp.setTitleAt(i, "*" + MainController.tp.getTitleAt(i));
		MainController.ct.structPanelVec.elementAt(i).setSaved(false);
	}

	/**
	 * Returns true, if the current StructPanel is saved.
	 * 
	 * @return
	 */
	public static boolean isTabsaved() {
		// Decided only by the title's "*" prefix, not by the StructPanel's own saved flag.
		if (MainController.tp.getTitleAt(MainController.tp.getSelectedIndex()).startsWith("*")) {
			return false;
		}
		return true;
	}

	/**
	 * Returns all currently selected (clicked) StructElements of all vectors in
	 * a vector.
	 * 
	 * @param elements
	 * @return
	 */
	public static Vector<StructElement> getAllClickedElements(
			Vector<StructElement> elements) {
		Vector<StructElement> vec = new Vector<StructElement>();
		Vector<StructElement> all = getAllElements(elements);
		for (int i = 0; i < all.size(); i++) {
			if (all.elementAt(i).isClicked()) {
				vec.add(all.elementAt(i));
			}
		}
		// Returns null when nothing is clicked.
		if (!vec.isEmpty()) {
			return vec;
		} else {
			return null;
		}
	}

	/**
	 * Calculates and returns the max_scale of a StructElement with the given
	 * Graphics.
	 * 
	 * @param e
	 * @param tmp_graphics
	 * @return
	 */
	public static int getMaxScale(StructElement e, Graphics tmp_graphics) {
		// -1 signals that no Graphics was available to measure with.
		if (tmp_graphics == null) {
			return -1;
		}
		int length = 0;
		int max_scale = 0;

		// Each content line's rendered width plus 10 pixels of padding, keeping the largest.
		// Example: lines 42 and 60 pixels wide give 70. Empty content gives 0.
		for (int i = 0; i < e.getCntVec().size(); i++) {
			FontMetrics fm = tmp_graphics.getFontMetrics();
			length = fm
					.getStringBounds(e.getLine(i), tmp_graphics).getBounds().width;
			length += 10;
			if (max_scale < length) {
				max_scale = length;
			}
		}
		return max_scale;
	}

	/**
	 * Sets the correct max_scale and correctly adjusts the width of an element
	 * and all vectors of the same level.
	 * 
	 * @param e
	 * @param tmp_graphics
	 * @param factor
	 *            , of how much the element scales the selected-element
	 */
	public static void adjustMaxScale(StructElement e, Graphics tmp_graphics,
			int factor) {
		int length = getMaxScale(e, tmp_graphics);

		e.setMaxScale(length);

		// Only widens, never shrinks. `factor` is added on top of the measured length.
		if (length > e.getWidth()) {
			e.setWidth(length + factor);
		}
		// If the scaled element's right edge passes element 0's right edge, every top-level
		// element is widened to reach it. Example: element 0 at x=0 with width 200, and e at x=50
		// with width 180. The edge is at 230, so all widths become 230. Requires at least one
		// top-level element.
		if (e.getX() + e.getWidth() > ElementController.elements.elementAt(0).getX()
				+ ElementController.elements.elementAt(0).getWidth()) {
			ElementController.elements.elementAt(0).setWidth(
					e.getX() + e.getWidth() - ElementController.elements.elementAt(0).getX());
			for (int i = 0; i < ElementController.elements.size(); i++) {
				ElementController.elements.elementAt(i).setWidth(
						e.getX() + e.getWidth() - ElementController.elements.elementAt(0).getX());
			}
		}
		adjustWidth(ElementController.elements);
		adjustElements();
	}

	/**
	 * Calculates and returns the super-element of an specific element.
	 * 
	 * @param e
	 * @param currentVec
	 * @return
	 */
	public static StructElement getSuperElement(StructElement e,
			Vector<StructElement> currentVec) {
		// Direct children of each element's vectors are checked before descending, so the nearest
		// owning element is returned.
		for (int i = 0; i < currentVec.size(); i++) {
			Vector<Vector<StructElement>> tmp = ((ElementInterface) currentVec
					.elementAt(i)).getVectors();
			if (tmp != null) {
				for (int j = 0; j < tmp.size(); j++) {
					for (int k = 0; k < tmp.elementAt(j).size(); k++) {
						if (tmp.elementAt(j).elementAt(k) == e) {
							return currentVec.elementAt(i);
						}
					}
					StructElement rec = getSuperElement(e, tmp.elementAt(j));
					if (rec != null) {
						return rec;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Adds a specific element to the all elements vector.
	 * @param element
	 */
	public static void addElementToSpecificVec(StructElement element) {
		MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).specific_vec_allElements
				.add(element);
	}

	/**
	 * Adds a given element and all of its elements to the all elements vector.
	 */
	public static void addAllElementsToSpecificVec(StructElement element) {
		Vector<StructElement> all = ((ElementInterface) element)
				.getAllElements();
		if (all == null) {
			addElementToSpecificVec(element);
			return;
		}
		addElementToSpecificVec(element);
		// Vector.add allows duplicates, so adding an element already in the list creates a second
		// entry.
		for (int i = 0; i < all.size(); i++) {
			addElementToSpecificVec(all.elementAt(i));
		}
	}

	/**
	 * Deletes a specific element from the all elements vector.
	 * @param element
	 */
	public static void deleteElementFromSpecificVec(StructElement element) {
		MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).specific_vec_allElements
				.remove(element);
	}
	
	/**
	 * Removes a given element and all of its elements from the all elements vector.
	 * @param element
	 */
	public static void deleteAllElementsFromSpecificVec(StructElement element) {
		Vector<StructElement> all = ((ElementInterface) element)
				.getAllElements();
		if (all == null) {
			deleteElementFromSpecificVec(element);
			return;
		}
		deleteElementFromSpecificVec(element);
		// Vector.remove(Object) drops only the first occurrence of each element.
		for (int i = 0; i < all.size(); i++) {
			deleteElementFromSpecificVec(all.elementAt(i));
		}

	}
	
	/**
	 * Returns reference to the currently selected struct panel.
	 * @return
	 */
	public static StructPanel getSelectedStructPanel() {
		return MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex());
	}
	
	/**
	 * Returns the currently selected scroll pane.
	 * @return
	 */
	public static JScrollPane getSelectedScrollPane() {
		// Assumes each tab component is a JPanel whose first child is the scroll pane; any other
		// layout fails the cast.
		return (JScrollPane) ((JPanel) MainController.tp.getSelectedComponent()).getComponent(0);
	}
	
	/**
	 * Basic Undo-function. Removes all needed elements and adjusts all properties to movement-state before.
	 * @param element
	 */
	public static void generalUndo(StructElement element){
		// The element is removed from its parent vector first, then from the flat list, so that no
		// lookup still finds it. Widths, heights and y positions are then recomputed in that order
		// before repainting.
		element.getSuperVec().remove(element);
		Elements.deleteAllElementsFromSpecificVec(element);
		element.setClicked(false);

		Elements.adjustWidth(element.getSuperVec());
		Elements.adjustHeight(ElementController.elements);
		Elements.adjustElements();
		GuiTools.updateStructPanel();
		GuiTools.updateScrollBar();
	}
	
	/**
	 * Basic Redo-function. Inserts element on the original position.
	 * @param element
	 */
	public static void generalRedo(StructElement element){
		// Clamping is checked before the element is taken out, so the size still counts the
		// element itself if it is present. Removing it before inserting keeps it from appearing
		// twice in either list.
		if (element.getUndopos() > element.getSuperVec().size()) {
			element.setUndopos((element.getSuperVec().size() - 1));
		}
		element.getSuperVec().remove(element);
		Elements.deleteAllElementsFromSpecificVec(element);
		element.getSuperVec().insertElementAt(element,
				element.getUndopos());
		Elements.addAllElementsToSpecificVec(element);

		Elements.adjustWidth(element.getSuperVec());
		element.setClicked(false);
		Elements.adjustHeight(ElementController.elements);
		Elements.adjustElements();
		GuiTools.updateStructPanel();
		GuiTools.updateScrollBar();
	}
	
	public static void autoAdjustSizeCheck(StructElement e) {
		// Runs only while automatic size adjustment is switched on.
		if (MainController.auto_adjust_size) {
			ElementMouseOverEvent.optimizeElement(e);

			// Minimizing is the fallback when adjusting the height returns false. Mouse-over
			// buttons are removed afterwards.
			if (!ElementMouseOverEvent.adjustElementHeight(e)) {
				ElementMouseOverEvent.minimizeElementHeight(e);
			}
			Elements.removeAllMouseOverButtons();
		}
	}
	
}
