/*
 * Adds a Decision after the last element or after a given index, with height
 * ElementController.height_if. It widens the decision through adjustElementWidth, records it for
 * undo and re-lays out the root tree.
 */
package interfaces;

import controller.ElementController;
import controller.MainController;

import elements.Decision;
import elements.StructElement;

import java.util.Vector;

import javax.swing.event.UndoableEditEvent;

import tools.Elements;
import tools.GuiTools;

public class AddDecision {
	
	/**
	 * add a decision to an element vector
	 * adjust element width
	 * create undo-events
	 * @param v {@link Vector}<{@link StructElement}> target
	 */
	public static Decision addToLastPosition(Vector<StructElement> v){
		
		Decision s = new Decision();
		s.setX(v.elementAt(v.size()-1).getX());
		// The decision starts at the last element's bottom edge: y 0 with height 30 gives y 30.
		s.setY(v.elementAt(v.size()-1).getY() + v.elementAt(v.size()-1).getHeight());
		s.setHeight(ElementController.height_if);
		s.setWidth(v.elementAt(v.size()-1).getWidth());
		s.adjustElementWidth();
		v.add(s);

		s.setUndopos(v.size()-1);
		s.setSuperVec(v);
		MainController.undoManager.undoableEditHappened(new UndoableEditEvent(v,s));
		// The tree width changes only when x plus max scale passes the root width: x 0, max scale
		// 250 and root 200 gives 250 > 200, so every root element takes x plus width.
		Elements.setWidthInVector(ElementController.elements, ((s.getX()+s.getMaxScale() > ElementController.elements.elementAt(0).getWidth()) ? s.getX()+s.getWidth() : ElementController.elements.elementAt(0).getWidth()));
		Elements.adjustElements();
		
		GuiTools.updateScrollBar();
		
		Elements.getSelectedScrollPane().setViewportView(MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()));
		
		return s;
	}
	/**
	 * add a decision at insertpos
	 * @param insertpos position
	 * @param v {@link Vector}<{@link StructElement}> target
	 * @return {@link Decision} new decision
	 */
	public static Decision insertAt(int insertpos, Vector<StructElement> v){
		
		Decision s = new Decision();
		s.setX(v.elementAt(insertpos).getX());
		s.setY(v.elementAt(insertpos).getY() + v.elementAt(insertpos).getHeight());
		s.setHeight(ElementController.height_if);
		s.setWidth(v.elementAt(insertpos).getWidth());
		s.adjustElementWidth();
		v.insertElementAt(s, insertpos+1);

		s.setUndopos(insertpos+1);
		s.setSuperVec(v);
		MainController.undoManager.undoableEditHappened(new UndoableEditEvent(v,s));
		
		Elements.resetClickedElements(Elements.getAllElements(ElementController.elements)); 
		
		// Earlier selections are cleared across the tree, and the new decision becomes the clicked
		// element.
		s.setClicked(true);
		
		Elements.setWidthInVector(ElementController.elements, ((s.getX()+s.getMaxScale() > ElementController.elements.elementAt(0).getWidth()) ? s.getX()+s.getWidth() : ElementController.elements.elementAt(0).getWidth()));
		Elements.adjustHeight(ElementController.elements);
		Elements.adjustElements();

		GuiTools.updateScrollBar();
		
		Elements.getSelectedScrollPane().setViewportView(MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()));
		
		// After the viewport is refreshed, the root width is adjusted once more and the scroll bar
		// is updated again, so the scroll range follows any width change made in that pass.
		Elements.adjustWidth(ElementController.elements);
		GuiTools.updateScrollBar();
			
		return s;
	}
}
