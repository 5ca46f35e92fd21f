/*
 * Adds a CaseStructure after the last element or after a given index, with height
 * ElementController.height_switch, and widens it through adjustElementWidth. It then records an
 * undo edit and re-lays out the root tree.
 */
package interfaces;

import controller.ElementController;
import controller.MainController;

import elements.CaseStructure;
import elements.StructElement;

import java.util.Vector;

import javax.swing.event.UndoableEditEvent;

import tools.Elements;
import tools.GuiTools;

public class AddCaseStructure {
	
	/**
	 * add a case-structure to an element vector
	 * adjust element width
	 * create undo-events
	 * @param v {@link Vector}<{@link StructElement}> target
	 */
	public static CaseStructure addToLastPosition(Vector<StructElement> v){
		
		CaseStructure sw = new CaseStructure();
		sw.setX(v.elementAt(v.size()-1).getX());
		// Unlike Break and Call, y is set explicitly here, to the bottom edge of the last element,
		// e.g. y 120 with height 40 gives 160.
		sw.setY(v.elementAt(v.size()-1).getY() + v.elementAt(v.size()-1).getHeight());
		sw.setHeight(ElementController.height_switch);
		sw.setWidth(v.elementAt(v.size()-1).getWidth());
		// adjustElementWidth runs after the width is copied from the neighbour, so it starts from
		// that width and not from the structure's own default.
		sw.adjustElementWidth();
		v.add(sw);

		sw.setUndopos(v.size()-1);
		sw.setSuperVec(v);
		MainController.undoManager.undoableEditHappened(new UndoableEditEvent(v,sw));
		Elements.setWidthInVector(ElementController.elements, ((sw.getX()+sw.getMaxScale() > ElementController.elements.elementAt(0).getWidth()) ? sw.getX()+sw.getWidth() : ElementController.elements.elementAt(0).getWidth()));
		Elements.adjustElements();
		
		GuiTools.updateScrollBar();
		
		Elements.getSelectedScrollPane().setViewportView(MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()));
		
		return sw;
	}
	/**
	 * add a case-structure at insertpos
	 * @param insertpos position
	 * @param v {@link Vector}<{@link StructElement}> target
	 * @return {@link CaseStructure} new case-structure
	 */
	public static CaseStructure insertAt(int insertpos, Vector<StructElement> v){
		
		CaseStructure sw = new CaseStructure();
		sw.setX(v.elementAt(insertpos).getX());
		sw.setY(v.elementAt(insertpos).getY() + v.elementAt(insertpos).getHeight());
		sw.setHeight(ElementController.height_switch);
		sw.setWidth(v.elementAt(insertpos).getWidth());
		sw.adjustElementWidth();
		v.insertElementAt(sw, insertpos+1);

		sw.setUndopos(insertpos+1);
		sw.setSuperVec(v);
		MainController.undoManager.undoableEditHappened(new UndoableEditEvent(v,sw));
		
		Elements.resetClickedElements(Elements.getAllElements(ElementController.elements)); 
		
		sw.setClicked(true);
		
		// In insertAt, height and layout are adjusted before the tree width is set from the new
		// structure; after the viewport refresh, adjustWidth and a second scroll-bar update
		// follow.
		Elements.adjustHeight(ElementController.elements);
		Elements.adjustElements();
		Elements.setWidthInVector(ElementController.elements, ((sw.getX()+sw.getMaxScale() > ElementController.elements.elementAt(0).getWidth()) ? sw.getX()+sw.getWidth() : ElementController.elements.elementAt(0).getWidth()));

		GuiTools.updateScrollBar();
		
		Elements.getSelectedScrollPane().setViewportView(MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()));
		
		Elements.adjustWidth(ElementController.elements);
		GuiTools.updateScrollBar();
		
		return sw;
	}
}
