/*
 * Resizes structogram elements by mouse drag and shows matching resize cursors and tooltips.
 * mouseMoved hit-tests the pointer against element borders and stores the chosen cursor in
 * MainController.c. For column borders it also sets swtype, telling if-branch borders apart from
 * case-column borders. mouseDragged reads that cursor type and swtype to pick which resize to
 * apply, so a drag only has an effect after a move has set the cursor. The grabbed element is kept
 * in te, ifs or sw, and MainController.released is set to false, so a drag continues after the
 * pointer leaves the narrow border band.
 */
package listener;

import controller.ElementController;
import controller.MainController;

import elements.Call;
import elements.CaseStructure;
import elements.Decision;
import elements.DoUntilCondition;
import elements.DoWhileCondition;
import elements.EndlessLoop;
import elements.Instruction;
import elements.StructElement;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import tools.ElementMouseOverEvent;
import tools.Elements;
import tools.GuiTools;

public class MouseMotionhandler implements MouseMotionListener {
	
	/**
	 * Element whose bottom edge is being dragged; reused when the pointer is no longer on any
	 * south border.
	 */
	private StructElement te = null;
	private Decision ifs = null;
	private CaseStructure sw = null;
	/**
	 * Index of the case column left of the dragged border (border j maps to column j-1).
	 */
	private int sw_pos=0;
	/**
	 * Pixel tolerance on each side of a border; with gap 3, a border at x=200 is hit for 197 < x <
	 * 203.
	 */
	private int gap = 3;
	/**
	 * Set by mouseMoved and read by mouseDragged, because both border kinds use W_RESIZE_CURSOR
	 * and the cursor alone cannot tell them apart.
	 */
	private boolean swtype = false; // true = sw; false = if
	
	public void mouseDragged(MouseEvent event){
		Vector<StructElement> all = Elements.getAllElements(ElementController.elements);
		for (int i=0;i<ElementController.elements.size();i++){
			// Passes while the pointer is on an east edge, or while an earlier drag event has set
			// released to false, so the resize keeps tracking the pointer.
			if ((getMousePos_EastArea(event,ElementController.elements)) || (!MainController.released)){
				if (MainController.c.getType() == Cursor.E_RESIZE_CURSOR){
					MainController.released = false;
					// The new width is measured from the first top-level element's x and must
					// exceed both 100 and the content scale of all elements; e.g. first element at
					// x=20 and pointer at 300 gives width 280 for every top-level element.
					if (((event.getX()-ElementController.elements.elementAt(0).getX()) > 100) && ((event.getX()-ElementController.elements.elementAt(0).getX()) > Elements.getMaxScale(all))){
						ElementController.elements.elementAt(i).setWidth(event.getX()-ElementController.elements.elementAt(0).getX());
					}
				
				}
			}
		} 
		if ((((getMousePos_SouthArea(event,all)) != null) || (te != null)) && (MainController.c.getType() == Cursor.S_RESIZE_CURSOR)){
			// Prefers the element currently under the pointer, otherwise keeps the one grabbed
			// earlier in this drag.
			te = (getMousePos_SouthArea(event,all)) == null ? te : getMousePos_SouthArea(event,all); 
			MainController.released = false;
			// Height only changes when the new height exceeds getMaxHeight(); e.g. element at y=50
			// and pointer at 130 gives height 80 if the max height is below 80.
			if ((event.getY() - te.getY()) > te.getMaxHeight()){
				te.setHeight(event.getY() - te.getY());
			}
		}
		else if ((((getMousePos_Border_IfStatement(event,all)) != null) || (ifs != null)) && (MainController.c.getType() == Cursor.W_RESIZE_CURSOR) && (!swtype)){
			ifs = (getMousePos_Border_IfStatement(event,all)) == null ? ifs : getMousePos_Border_IfStatement(event,all);
			MainController.released = false;
			// The border must stay more than 30 px inside both sides of the Decision, and the
			// right part must stay at least as wide as its first element's scale.
			if ((event.getX() > 30 + ifs.getX()) && (event.getX() < ifs.getWidth()-30 + ifs.getX()) && (ifs.getX() + ifs.getWidth() - event.getX() >= ifs.getRightVector().elementAt(0).getMaxScale())){
				if (event.getX() - ifs.getX() > Elements.getMaxScale(ifs.getLeftVector())){
					if (event.getX() - ifs.getX() + Elements.getMaxScale(ifs.getRightVector()) < ifs.getWidth()){
						ifs.setLeft_width(event.getX() - ifs.getX());
						// Deriving the right width from the total keeps left plus right equal to
						// the Decision width.
						ifs.setRight_width(ifs.getWidth() - ifs.getLeft_width());
					}
				}
				// Runs whenever the pointer is inside the allowed band, even if the nested checks
				// left the widths unchanged.
				ifs.adjustElements();
			}
		}
		else if ((((getMousePos_Border_Switch(event,all)) != null) || (sw != null)) && (MainController.c.getType() == Cursor.W_RESIZE_CURSOR) && (swtype)){
			sw = (getMousePos_Border_Switch(event,all)) == null ? sw : getMousePos_Border_Switch(event,all);
			// -1 means the pointer is off every column border, so the previously grabbed column is
			// kept.
			sw_pos = (getSwitchBorderPos(event,all)) == -1 ? sw_pos : getSwitchBorderPos(event,all);
			MainController.released = false;
			boolean permitted_move = false;
			// Allows the move only if the columns right of the border still fit: pointer x plus
			// the span getAbsoluteWidth(last) - getAbsoluteWidth(sw_pos+1) plus the last column's
			// content scale must end left of the structure's right edge.
			if (event.getX() + (sw.getAbsoluteWidth(sw.getElements().size()-1)-sw.getAbsoluteWidth(sw_pos+1)) + Elements.getMaxScale(sw.getElements().elementAt(sw.getElements().size()-1)) < sw.getX()+sw.getWidth()){
				permitted_move = true;
			}
			if ((event.getX() > sw.getX() + sw.getAbsoluteWidth(sw_pos) + Elements.getMaxScale(sw.getElements().elementAt(sw_pos))) && (permitted_move)){
				if (event.getX() - sw.getX() + sw.getAbsoluteWidth(sw_pos) > sw.getAbsoluteWidth(sw_pos-1) + Elements.getMaxScale(sw.getElements().elementAt(sw_pos))){
					// The column width becomes the pointer x minus the column's left edge; e.g.
					// structure at x=10 and absolute offset 100 gives left edge 110, so pointer
					// 180 sets width 70. The last column then absorbs the difference.
					sw.getVec_width().set(sw_pos, event.getX() - (sw.getX()+sw.getAbsoluteWidth(sw_pos)));
					sw.adjustLastVectorWidth();
				}
			}
		}
		// Layout, heights and the scroll pane are refreshed after every drag event, whichever
		// branch ran.
		Elements.adjustElements();
		Elements.adjustHeight(ElementController.elements);
		Elements.getSelectedScrollPane().setViewportView(MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()));
		GuiTools.updateScrollBar();
	}
	
	public void mouseMoved(MouseEvent event){

		if (ElementMouseOverEvent.eventsEnabled){
			ElementMouseOverEvent.checkMouseOverEvents(event);
		}
		
		Vector<StructElement> all = Elements.getAllElements(ElementController.elements);
		// Each iteration runs the same global hit tests. The cursor therefore ends as the first
		// match in the order east, south, if border, switch border, else the manually selected
		// cursor. If no element is visible, the cursor is left unchanged.
		for (int i=0;i<all.size();i++){
			if (GuiTools.isVisible(all.elementAt(i).getCoords())){
				
				if (getMousePos_EastArea(event,ElementController.elements)){
					
					MainController.c = new Cursor(Cursor.E_RESIZE_CURSOR);
					MainController.wnd.setCursor(MainController.c);
					
				} else if (getMousePos_SouthArea(event,all) != null){
					
					MainController.c = new Cursor(Cursor.S_RESIZE_CURSOR);
					MainController.wnd.setCursor(MainController.c);
					
				} else if (getMousePos_Border_IfStatement(event,all) != null){
					
					MainController.c = new Cursor(Cursor.W_RESIZE_CURSOR);
					MainController.wnd.setCursor(MainController.c);
					
					swtype = false;
					
				} else if (getMousePos_Border_Switch(event,all) != null){
					
					MainController.c = new Cursor(Cursor.W_RESIZE_CURSOR);
					MainController.wnd.setCursor(MainController.c);
	
					swtype = true;
					
				} else {
					
					MainController.c = MainController.manuallySelectedCursor;					
					MainController.wnd.setCursor(MainController.c);								
					
				}
				
			}
		} 
		// Tooltip pass: the last hit element that has a tooltip sets it. A hit element without a
		// tooltip leaves the current one as it is. No hit at all clears it.
		boolean nothing_clicked = true;
		for (int i=0;i<all.size();i++){
			if (GuiTools.isVisible(all.elementAt(i).getCoords())){
				if (isClicked(all.elementAt(i),event.getPoint())){
					nothing_clicked = false;
					if (all.elementAt(i).getToolTip() != null){
						MainController.current_tooltip = (all.elementAt(i).getToolTip().equals(MainController.current_tooltip)) ? MainController.current_tooltip : all.elementAt(i).getToolTip();
					}
				}
			} 
		}
		if (nothing_clicked){
			MainController.current_tooltip = null;
		}
		// Keyboard focus goes back to the selected tab's panel on every move.
		MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).requestFocusInWindow();
	}
	
	/**
	 * True for a visible, clickable element when x lies within thickness+gap left of its right
	 * edge or gap right of it, and y lies strictly inside its height. In this file it is called
	 * only with top-level elements.
	 */
	public boolean getMousePos_EastArea(MouseEvent event, Vector<StructElement> vec){
		for (int i=0;i<vec.size();i++){
			if (GuiTools.isVisible(vec.elementAt(i).getCoords())){
			
				if (((event.getX() < vec.elementAt(i).getWidth() + vec.elementAt(i).getX() + gap) && (event.getX() > vec.elementAt(i).getWidth() + vec.elementAt(i).getX() - MainController.thickness - gap)) && ((event.getY() > vec.elementAt(i).getY()) && (event.getY() < vec.elementAt(i).getY()+vec.elementAt(i).getHeight()))){
					if (vec.elementAt(i).isClickable()){
						return true;
					}
				}
			
			}
		}
		return false;
	}
	
	/**
	 * Same band test on the bottom edge of each visible, clickable element; returns the first
	 * match in vector order, or null.
	 */
	public StructElement getMousePos_SouthArea(MouseEvent event, Vector<StructElement> vec){
		for (int i=0;i<vec.size();i++){
			if (GuiTools.isVisible(vec.elementAt(i).getCoords())){
				
				if (((event.getX() > vec.elementAt(i).getX()) && (event.getX() < vec.elementAt(i).getX() + vec.elementAt(i).getWidth())) && ((event.getY() > vec.elementAt(i).getY() + vec.elementAt(i).getHeight() - MainController.thickness - gap) && (event.getY() < vec.elementAt(i).getY() + vec.elementAt(i).getHeight() + gap))){
					if (vec.elementAt(i).isClickable()){
						return vec.elementAt(i);
					}
				}
			
			}
		} 
		return null;
	}
	
	/**
	 * Matches a Decision by comparing getType() with the simple class name. The border lies at x +
	 * left_width, and only the part below the header counts.
	 */
	public Decision getMousePos_Border_IfStatement(MouseEvent event, Vector<StructElement> vec){
		for (int i=0;i<vec.size();i++){
			if (GuiTools.isVisible(vec.elementAt(i).getCoords())){
			
				if ((vec.elementAt(i).getType().equals(Decision.class.getSimpleName())) && (event.getY() > vec.elementAt(i).getY() + vec.elementAt(i).getHeaderHeight()) && (event.getY() < vec.elementAt(i).getY() + vec.elementAt(i).getHeight())&&(((event.getX() > vec.elementAt(i).getX() + ((Decision)vec.elementAt(i)).getLeft_width() - gap) && (event.getX() < vec.elementAt(i).getX() + ((Decision)vec.elementAt(i)).getLeft_width() + gap)))){
					
					return (Decision)vec.elementAt(i);
							
				}
			}
		} 
		return null;
	}
	
	/**
	 * Tests each inner column border j = 1..size-1 at offset getAbsoluteWidth(j); the structure's
	 * own left edge (j=0) is never a drag target.
	 */
	public CaseStructure getMousePos_Border_Switch(MouseEvent event, Vector<StructElement> vec){
		for (int i=0;i<vec.size();i++){
			if (GuiTools.isVisible(vec.elementAt(i).getCoords())){
			
				if (vec.elementAt(i).getType().equals(CaseStructure.class.getSimpleName())){
					
					for (int j=1;j<((CaseStructure)vec.elementAt(i)).getElements().size();j++){
				
						if ((event.getY() > vec.elementAt(i).getY() + vec.elementAt(i).getHeaderHeight()) && (event.getY() < vec.elementAt(i).getY() + vec.elementAt(i).getHeight())&&(((event.getX() > vec.elementAt(i).getX() + ((CaseStructure)vec.elementAt(i)).getAbsoluteWidth(j) - gap) && (event.getX() < vec.elementAt(i).getX() + ((CaseStructure)vec.elementAt(i)).getAbsoluteWidth(j) + gap))))
							
							return (CaseStructure)vec.elementAt(i);	
				
					}
							
				}
			}
		} 
		return null;
	}
	
	/**
	 * Repeats the hit test of getMousePos_Border_Switch but returns j-1, the column left of the
	 * border; the two tests must stay identical or sw and sw_pos would disagree.
	 */
	public int getSwitchBorderPos(MouseEvent event, Vector<StructElement> vec){
		for (int i=0;i<vec.size();i++){
			if (GuiTools.isVisible(vec.elementAt(i).getCoords())){
			
				if (vec.elementAt(i).getType().equals(CaseStructure.class.getSimpleName())){
					
					for (int j=1;j<((CaseStructure)vec.elementAt(i)).getElements().size();j++){
				
						if ((event.getY() > vec.elementAt(i).getY() + vec.elementAt(i).getHeaderHeight()) && (event.getY() < vec.elementAt(i).getY() + vec.elementAt(i).getHeight())&&(((event.getX() > vec.elementAt(i).getX() + ((CaseStructure)vec.elementAt(i)).getAbsoluteWidth(j) - gap) && (event.getX() < vec.elementAt(i).getX() + ((CaseStructure)vec.elementAt(i)).getAbsoluteWidth(j) + gap))))
							
							return j-1;	
				
					}
							
				}
			}
		} 
		return -1;
	}
	
	/**
	 * Hit test per element type, compared by simple class name; all bounds are strict, so points
	 * exactly on an edge miss. Instruction and Call use the whole rectangle. Decision and
	 * CaseStructure use only the header strip. The loops use their condition strip or the left bar
	 * that is width minus the inner element width wide. All cases require isClickable().
	 */
	public static boolean isClicked(StructElement e,Point coord){
		
		if (e.getType().equals(Instruction.class.getSimpleName()) || e.getType().equals(Call.class.getSimpleName())){
			if ((coord.getX() > e.getX() && coord.getX() < e.getX() + e.getWidth()) && (coord.getY() > e.getY() && coord.getY() < e.getY() + e.getHeight()) && e.isClickable()){
				return true;
			}
		} else if (e.getType().equals(Decision.class.getSimpleName())){
			if (((coord.getX() > e.getX() && coord.getX() < e.getX() + e.getWidth()) && (coord.getY() > e.getY() && coord.getY() < e.getY() + e.getHeaderHeight())) && e.isClickable()){
				return true;
			}
		} else if (e.getType().equals(DoWhileCondition.class.getSimpleName())){
			if (((((coord.getX() > e.getX() && coord.getX() < e.getX() + e.getWidth()) && (coord.getY() > e.getY() && coord.getY() < e.getY() + e.getHeaderHeight())) && e.isClickable())) || ((((coord.getX() > e.getX() && coord.getX() < e.getX() + (e.getWidth() - ((DoWhileCondition)e).element_width)) && (coord.getY() > e.getY() && coord.getY() < e.getY() + e.getHeight())) && e.isClickable()))){
				return true;
			}	
		} else if (e.getType().equals(DoUntilCondition.class.getSimpleName())){
			// The DoUntil condition strip sits at the bottom: from y + height - headerHeight down
			// to the bottom edge.
			if (((((coord.getX() > e.getX() && coord.getX() < e.getX() + e.getWidth()) && (coord.getY() > e.getY() + (e.getHeight() - e.getHeaderHeight()) && coord.getY() < e.getY() + e.getHeight()))) && e.isClickable()) || (((coord.getX() > e.getX() && coord.getX() < e.getX() + (e.getWidth() - ((DoUntilCondition)e).getElement_width())) && (coord.getY() > e.getY() && coord.getY() < e.getY() + e.getHeight())) && e.isClickable())){
				return true;
			}	
		} else if (e.getType().equals(EndlessLoop.class.getSimpleName())){
			// EndlessLoop splits the header height between top and bottom; with header height 40,
			// a 20 px strip at each end counts, plus the left bar.
			if ((((coord.getX() > e.getX() && coord.getX() < e.getX() + e.getWidth()) && (coord.getY() > e.getY() && coord.getY() < e.getY() + e.getHeaderHeight()/2)) && e.isClickable()) || (((coord.getX() > e.getX() && coord.getX() < e.getX() + e.getWidth()) && (coord.getY() > e.getY() + (e.getHeight() - e.getHeaderHeight()/2) && coord.getY() < e.getY() + e.getHeight())) && e.isClickable()) || (((coord.getX() > e.getX() && coord.getX() < e.getX() + (e.getWidth() - ((EndlessLoop)e).getElement_width())) && (coord.getY() > e.getY() && coord.getY() < e.getY() + e.getHeight())) && e.isClickable())){
				return true;
			}	
		} else if (e.getType().equals(CaseStructure.class.getSimpleName())){
			if ((((coord.getX() > e.getX() && coord.getX() < e.getX() + e.getWidth()) && (coord.getY() > e.getY() && coord.getY() < e.getY() + e.getHeaderHeight())) && e.isClickable())){
				return true;
			}	
		} else {
			// Unknown types fall back to the full rectangle after printing a warning.
			System.out.println("Warning: Class: MouseMotionHandler; function: isClicked; unknown Element");
			if ((coord.getX() > e.getX() && coord.getX() < e.getX() + e.getWidth()) && (coord.getY() > e.getY() && coord.getY() < e.getY() + e.getHeight()) && e.isClickable()){
				return true;
			}
		}
		return false;
	}
}
