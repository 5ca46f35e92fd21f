package listener;

import controller.ElementController;
import controller.MainController;

import elements.Instruction;
import elements.StructElement;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JOptionPane;
import javax.swing.event.UndoableEditEvent;

import languages_de.Messages;

import tools.ColorChooseDialog;
import tools.Elements;
import tools.GuiTools;

/**
 * Listener of the context menu built by MouseHandler.checkPopupMenu. Copy, paste and delete carry
 * the labels of the menu bar and are left to MenuListener; the other items format the clicked
 * element. Also keeps the copied elements for copy and paste.
 */
public class ContextListener extends MenuListener {

	/**
	 * Copies of the elements selected at the last copy, in diagram order.
	 */
	private static Vector<StructElement> copiedElements = new Vector<StructElement>();

	public ContextListener() {
		super();
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		String cmd = event.getActionCommand();
		StructElement clicked = Elements.getClickedElement();
		if (clicked == null) {
			super.actionPerformed(event);
			return;
		}
		if (cmd.equals(Messages.getString("MouseHandler.6")) || cmd.equals(Messages.getString("MouseHandler.8"))) {
			// Ticked means hidden; the manual state uses 0 = hidden, 1 = shown.
			boolean ticked = ((JCheckBoxMenuItem) event.getSource()).isSelected();
			if (clicked instanceof Instruction) {
				Instruction instruction = (Instruction) clicked;
				if (cmd.equals(Messages.getString("MouseHandler.6"))) {
					instruction.showUpperBorder(!ticked);
					instruction.setUpperBorderVisible(ticked ? 0 : 1);
				} else {
					instruction.showLowerBorder(!ticked);
					instruction.setLowerBorderVisible(ticked ? 0 : 1);
				}
			}
		} else if (cmd.equals(Messages.getString("MouseHandler.10"))) {
			boolean ticked = ((JCheckBoxMenuItem) event.getSource()).isSelected();
			Vector<StructElement> selected = Elements.getAllClickedElements(ElementController.elements);
			for (int i = 0; i < selected.size(); i++)
				selected.elementAt(i).setBold(ticked);
		} else if (cmd.equals(Messages.getString("MouseHandler.11"))) {
			ColorChooseDialog dialog = new ColorChooseDialog(Messages.getString("MouseHandler.11"), clicked);
			dialog.setLocationRelativeTo(MainController.wnd);
			dialog.setVisible(true);
		} else if (cmd.equals(Messages.getString("MouseHandler.12"))) {
			String tooltip = JOptionPane.showInputDialog(MainController.wnd, Messages.getString("MouseHandler.12"), clicked.getToolTip());
			// Cancel gives null and keeps the old tooltip.
			if (tooltip != null)
				clicked.setToolTip(tooltip);
		} else {
			super.actionPerformed(event);
		}
		GuiTools.updateStructPanel();
	}

	/**
	 * Keeps copies of all selected elements, in diagram order. The diagram does not change.
	 */
	public static void copyClickedElements() {
		Vector<StructElement> all = Elements.getElements(ElementController.elements);
		copiedElements = new Vector<StructElement>();
		for (int i = 0; i < all.size(); i++) {
			if (all.elementAt(i).isClicked())
				copiedElements.add(copyOf(all.elementAt(i)));
		}
	}

	/**
	 * Inserts a new copy of each kept element right after the selected element, in the vector that
	 * holds it, or at the end of the diagram when nothing is selected.
	 */
	public static void pasteClickedElements() {
		if (copiedElements.isEmpty())
			return;
		StructElement clicked = Elements.getClickedElement();
		Vector<StructElement> v = clicked == null ? ElementController.elements : Elements.getVector(ElementController.elements, clicked);
		int pos = clicked == null ? v.size() - 1 : Elements.getPosOfElement(clicked, v);
		for (int i = 0; i < copiedElements.size(); i++) {
			StructElement e = copyOf(copiedElements.elementAt(i));
			e.setX(v.elementAt(pos).getX());
			e.setWidth(v.elementAt(pos).getWidth());
			v.insertElementAt(e, ++pos);
			e.setUndopos(pos);
			e.setSuperVec(v);
			Elements.addAllElementsToSpecificVec(e);
			MainController.undoManager.undoableEditHappened(new UndoableEditEvent(v, e));
		}
		Elements.adjustHeight(ElementController.elements);
		Elements.adjustElements();
		Elements.adjustWidth(ElementController.elements);
		GuiTools.updateScrollBar();
		GuiTools.updateStructPanel();
	}

	/**
	 * clone() shares the element's own lines and mouse-over buttons, so both are renewed here for
	 * the element and everything inside it; the copy starts unselected.
	 */
	@SuppressWarnings("unchecked")
	private static StructElement copyOf(StructElement original) {
		StructElement copy = original.clone();
		copy.cnt = (Vector<String>) original.cnt.clone();
		Vector<StructElement> one = new Vector<StructElement>();
		one.add(copy);
		Vector<StructElement> elements = Elements.getElements(one);
		for (int i = 0; i < elements.size(); i++) {
			elements.elementAt(i).createNewMouseOverEvent();
			elements.elementAt(i).setClicked(false);
		}
		return copy;
	}
}
