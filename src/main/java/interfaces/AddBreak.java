/*
 * Appends or inserts a 30-pixel-high Break into an element vector and registers it with the undo
 * manager. It then re-lays out the root element tree and refreshes the selected tab's scroll view.
 */
package interfaces;

import controller.ElementController;
import controller.MainController;

import elements.Break;
import elements.StructElement;

import java.util.Vector;

import javax.swing.event.UndoableEditEvent;

import tools.Elements;
import tools.GuiTools;

public class AddBreak {
	
	/**
	 * add a break to an element vector
	 * create undo-events
	 * @param v {@link Vector}<{@link StructElement}> target
	 */
	public static Break addToLastPosition(Vector<StructElement> v){
		
		Break br = new Break();
		// x and width are copied from the current last element; an empty vector makes
		// elementAt(-1) throw ArrayIndexOutOfBoundsException before anything is added.
		br.setX(v.elementAt(v.size()-1).getX());
		br.setHeight(30);
		br.setWidth(v.elementAt(v.size()-1).getWidth());
		v.add(br);
		
		br.setUndopos(v.size()-1);
		br.setSuperVec(v);
		MainController.undoManager.undoableEditHappened(new UndoableEditEvent(v,br));
		// If x plus max scale exceeds the first root element's width, all root elements get x plus
		// width, otherwise the root width stays; e.g. x 40, max scale 320, width 300, root 300
		// gives 360 > 300 and a new width of 340.
		Elements.setWidthInVector(ElementController.elements, ((br.getX()+br.getMaxScale() > ElementController.elements.elementAt(0).getWidth()) ? br.getX()+br.getWidth() : ElementController.elements.elementAt(0).getWidth()));
		Elements.adjustElements();
		
		GuiTools.updateScrollBar();
		
		Elements.getSelectedScrollPane().setViewportView(MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()));
		
		return br;
	}
	/**
	 * add a break at insertpos
	 * @param insertpos position
	 * @param v {@link Vector}<{@link StructElement}> target
	 * @return {@link Break} new break
	 */
	public static Break insertAt(int insertpos, Vector<StructElement> v){
		
		Break br = new Break();
		br.setX(v.elementAt(insertpos).getX());
		// The break goes directly under the element at insertpos, so a neighbour at y 60 with
		// height 30 puts it at y 90; insertpos must be a valid index of v.
		br.setY(v.elementAt(insertpos).getY() + v.elementAt(insertpos).getHeight());
		br.setHeight(30);
		br.setWidth(v.elementAt(insertpos).getWidth());
		v.insertElementAt(br, insertpos+1);

		br.setUndopos(insertpos+1);
		br.setSuperVec(v);
		MainController.undoManager.undoableEditHappened(new UndoableEditEvent(v,br));
		
		Elements.resetClickedElements(Elements.getAllElements(ElementController.elements)); 
		
		br.setClicked(true);
		
		Elements.setWidthInVector(ElementController.elements, ((br.getX()+br.getMaxScale() > ElementController.elements.elementAt(0).getWidth()) ? br.getX()+br.getWidth() : ElementController.elements.elementAt(0).getWidth()));
		Elements.adjustHeight(ElementController.elements);
		Elements.adjustElements();
		
		GuiTools.updateScrollBar();
		
		Elements.getSelectedScrollPane().setViewportView(MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()));
		
		return br;
	}
}
