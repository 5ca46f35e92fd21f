/*
 * Builds a new Instruction of height 30 and puts it into a vector of diagram elements, either
 * appended or placed right after a given index. Each insert registers an undo edit and widens
 * every element of ElementController.elements when the new one reaches past the first element's
 * width. It then relays out the elements, refreshes the scroll bar and reattaches the selected
 * tab's panel to its scroll pane.
 */
package interfaces;

import controller.ElementController;
import controller.MainController;

import elements.Instruction;
import elements.StructElement;

import java.util.Vector;

import javax.swing.event.UndoableEditEvent;

import tools.Elements;
import tools.GuiTools;

/**
 * This class allows to create Instructions.
 *
 */
public class AddInstruction {

	public AddInstruction() {

	}
	
	/**
	 * The vector must not be empty, because x and width are copied from its last element; no y is
	 * set here.
	 */
	public static Instruction addToLastPosition (Vector<StructElement>structElements)
	{
		Instruction st = new Instruction();
		st.setX(structElements.elementAt(structElements.size()-1).getX());

		st.setHeight(30);
		st.setWidth(structElements.elementAt(
				structElements.size() - 1).getWidth());

		structElements.add(st);
		// Set after the add, so size()-1 is the new element's own index.
		st.setUndopos(structElements.size()-1);
		st.setSuperVec(structElements);
		MainController.undoManager.undoableEditHappened(new UndoableEditEvent(structElements, st));
		// Example: a new x of 10 and a max scale of 200 against a first width of 180 gives 210 for
		// all elements; otherwise the first width is kept.
		Elements.setWidthInVector(ElementController.elements, 
				((st.getX()+st
				.getMaxScale())>
				ElementController.elements.elementAt(0).getWidth())?(st.getX()+st
				.getMaxScale()):(ElementController.elements.elementAt(0).getWidth()));
		
		Elements.adjustElements();
		GuiTools.updateScrollBar();

		Elements.getSelectedScrollPane().setViewportView(
				MainController.ct.structPanelVec
						.elementAt(MainController.tp.getSelectedIndex()));

		return st;
	}
	
	/**
	 * insertpos must be a valid index; the new element takes index insertpos + 1 and is placed
	 * directly below that element.
	 */
	public static Instruction insertAt(int insertpos,Vector<StructElement>structElements)
	{
		Instruction st = new Instruction();

		st.setX(structElements.elementAt(insertpos)
				.getX());

		st.setY(structElements.elementAt(insertpos)
				.getY()
				+ structElements.elementAt(insertpos)
						.getHeight());
		st.setHeight(30);
		st.setWidth(structElements.elementAt(
				insertpos).getWidth());

		structElements.insertElementAt(st,
				insertpos + 1);
		st.setUndopos(insertpos + 1);
		st.setSuperVec(structElements);
		MainController.undoManager.undoableEditHappened(new UndoableEditEvent(structElements, st));
		// Clears the clicked state everywhere so only the new element ends up selected.
		Elements.resetClickedElements(Elements.getAllElements(ElementController.elements));
		st.setClicked(true);
		Elements.setWidthInVector(ElementController.elements, 
				((st.getX()+st
				.getMaxScale())>
		ElementController.elements.elementAt(0).getWidth())?(st.getX()+st
				.getMaxScale()):(ElementController.elements.elementAt(0).getWidth()));
		Elements.adjustHeight(ElementController.elements);
	
		Elements.adjustElements();
		GuiTools.updateScrollBar();

		Elements.getSelectedScrollPane().setViewportView(
				MainController.ct.structPanelVec
						.elementAt(MainController.tp.getSelectedIndex()));
		return st;
	}
}
