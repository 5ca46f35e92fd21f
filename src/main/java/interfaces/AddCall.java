/*
 * Appends or inserts a 30-pixel-high Call into an element vector, records it as an undoable edit,
 * and then re-lays out and redisplays the root element tree.
 */
package interfaces;

import controller.ElementController;
import controller.MainController;

import elements.Call;
import elements.StructElement;

import java.util.Vector;

import javax.swing.event.UndoableEditEvent;

import tools.Elements;
import tools.GuiTools;

public class AddCall {
	
	/**
	 * add a call to an element vector
	 * create undo-events
	 * @param v {@link Vector}<{@link StructElement}> target
	 */
	public static Call addToLastPosition(Vector<StructElement> v){
		
		Call c = new Call();
		c.setX(v.elementAt(v.size()-1).getX());
		c.setHeight(30);
		c.setWidth(v.elementAt(v.size()-1).getWidth());
		v.add(c);
		
		// The call itself is the UndoableEdit handed to the undo manager, with v as the event
		// source; its index and owning vector are stored first so the edit knows where it lives.
		c.setUndopos(v.size()-1);
		c.setSuperVec(v);
		MainController.undoManager.undoableEditHappened(new UndoableEditEvent(v,c));
		Elements.setWidthInVector(ElementController.elements, ((c.getX()+c.getMaxScale() > ElementController.elements.elementAt(0).getWidth()) ? c.getX()+c.getWidth() : ElementController.elements.elementAt(0).getWidth()));
		Elements.adjustElements();
		
		GuiTools.updateScrollBar();
		
		// The scroll pane is given the structPanelVec entry at MainController.tp's selected index
		// again, so it shows that panel after the relayout.
		Elements.getSelectedScrollPane().setViewportView(MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()));
		
		return c;
	}
	/**
	 * add a call at insertpos
	 * @param insertpos position
	 * @param v {@link Vector}<{@link StructElement}> target
	 * @return {@link Call} new call
	 */
	public static Call insertAt(int insertpos, Vector<StructElement> v){
		
		Call c = new Call();
		c.setX(v.elementAt(insertpos).getX());
		c.setY(v.elementAt(insertpos).getY() + v.elementAt(insertpos).getHeight());
		c.setHeight(30);
		c.setWidth(v.elementAt(insertpos).getWidth());
		v.insertElementAt(c, insertpos+1);

		c.setUndopos(insertpos+1);
		c.setSuperVec(v);
		MainController.undoManager.undoableEditHappened(new UndoableEditEvent(v,c));
		
		// Clicked flags are cleared across the whole tree, not just v, and then only the new call
		// is marked clicked.
		Elements.resetClickedElements(Elements.getAllElements(ElementController.elements)); 
		
		c.setClicked(true);
		
		Elements.setWidthInVector(ElementController.elements, ((c.getX()+c.getMaxScale() > ElementController.elements.elementAt(0).getWidth()) ? c.getX()+c.getWidth() : ElementController.elements.elementAt(0).getWidth()));
		// Unlike addToLastPosition, insertAt also runs adjustHeight over the root vector before
		// adjustElements.
		Elements.adjustHeight(ElementController.elements);
		Elements.adjustElements();
		
		GuiTools.updateScrollBar();
		
		Elements.getSelectedScrollPane().setViewportView(MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()));
		
		return c;
	}
}
