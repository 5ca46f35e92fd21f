/*
 * Adds an EndlessLoop with height ElementController.height_endless_loop after the last element or
 * after a given index. It records the loop for undo, re-lays out the root tree and refreshes the
 * selected tab's view.
 */
package interfaces;

import controller.ElementController;
import controller.MainController;

import elements.EndlessLoop;
import elements.StructElement;

import java.util.Vector;

import javax.swing.event.UndoableEditEvent;

import tools.Elements;
import tools.GuiTools;

public class AddEndlessLoop {
	
	/**
	 * add a endless-loop to an element vector
	 * create undo-events
	 * @param v {@link Vector}<{@link StructElement}> target
	 */
	public static EndlessLoop addToLastPosition(Vector<StructElement> v){
		EndlessLoop el = new EndlessLoop();
		el.setX(v.elementAt(v.size()-1).getX());
		// y is the last element's y plus its height, so the loop starts where that element ends.
		el.setY(v.elementAt(v.size()-1).getY() + v.elementAt(v.size()-1).getHeight());
		el.setHeight(ElementController.height_endless_loop);
		el.setWidth(v.elementAt(v.size()-1).getWidth());
		// No adjustElementWidth call is made, so the loop keeps exactly the width copied from its
		// neighbour.
		v.add(el);

		el.setUndopos(v.size()-1);
		el.setSuperVec(v);
		MainController.undoManager.undoableEditHappened(new UndoableEditEvent(v,el));
		Elements.setWidthInVector(ElementController.elements, ((el.getX()+el.getMaxScale() > ElementController.elements.elementAt(0).getWidth()) ? el.getX()+el.getWidth() : ElementController.elements.elementAt(0).getWidth()));
		Elements.adjustElements();

		GuiTools.updateScrollBar();
		
		Elements.getSelectedScrollPane().setViewportView(MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()));
		
		return el;
	}
	/**
	 * add a endless-loop at insertpos
	 * @param insertpos position
	 * @param v {@link Vector}<{@link StructElement}> target
	 * @return {@link EndlessLoop} new endless-loop
	 */
	public static EndlessLoop insertAt(int insertpos, Vector<StructElement> v){
		
		EndlessLoop el = new EndlessLoop();
		el.setX(v.elementAt(insertpos).getX());
		el.setY(v.elementAt(insertpos).getY() + v.elementAt(insertpos).getHeight());
		el.setHeight(ElementController.height_endless_loop);
		el.setWidth(v.elementAt(insertpos).getWidth());
		v.insertElementAt(el, insertpos+1);

		// The undo position is insertpos+1, the index the loop now holds after insertElementAt
		// shifted later elements up by one.
		el.setUndopos(insertpos+1);
		el.setSuperVec(v);
		MainController.undoManager.undoableEditHappened(new UndoableEditEvent(v,el));
		
		Elements.resetClickedElements(Elements.getAllElements(ElementController.elements)); 
		
		el.setClicked(true);
		
		Elements.setWidthInVector(ElementController.elements, ((el.getX()+el.getMaxScale() > ElementController.elements.elementAt(0).getWidth()) ? el.getX()+el.getWidth() : ElementController.elements.elementAt(0).getWidth()));
		Elements.adjustHeight(ElementController.elements);
		Elements.adjustElements();
		
		GuiTools.updateScrollBar();
		
		Elements.getSelectedScrollPane().setViewportView(MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()));
		
		// After the viewport refresh, adjustWidth runs over the root vector and the scroll bar is
		// updated a second time.
		Elements.adjustWidth(ElementController.elements);
		GuiTools.updateScrollBar();
		
		return el;
	}
}
