/*
 * Turns mouse events on the diagram panel into selection, editing and context-menu actions on the
 * current panel's elements. mouseClicked selects elements, applies the fill colour in fill mode,
 * and opens an edit dialog on a double click or in text-cursor mode. mousePressed and
 * mouseReleased also check for a popup trigger, since Swing reports that trigger on press or on
 * release depending on the platform. All three methods share state through MainController
 * (manuallySelectedCursor, menu, released) and through each element's clicked flag. selectElement
 * and isClicked decide which element lies under the pointer.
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

import gui.PaintPanel;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

import languages_de.Messages;

import tools.DecisionDialog;
import tools.ElementMouseOverEvent;
import tools.Elements;
import tools.GuiTools;

public class MouseHandler implements MouseListener {

	public void mouseClicked(MouseEvent event) {
		// A right click while the text or fill cursor is active only ends that mode and opens no
		// context menu.
		if(event.getButton()==MouseEvent.BUTTON3 && (MainController.manuallySelectedCursor.getType()==Cursor.TEXT_CURSOR || MainController.manuallySelectedCursor==MainController.customCursor_Fill)) {
			MainController.manuallySelectedCursor=new Cursor(Cursor.DEFAULT_CURSOR);
		}
		else {
			if(event.getButton()==MouseEvent.BUTTON3) {
				checkPopupMenu(event);
			}
		}				
		// Gives keyboard focus back to the panel of the selected tab after every click.
		MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).requestFocusInWindow();
		Vector<StructElement> all_elements=Elements.getAllElements(ElementController.elements); // get all elements of this panel
		// With Shift held, the reset flag is false, so earlier selections stay and the clicked
		// element is added to them.
		if(event.getClickCount()==1 && event.isShiftDown()==true) {// if Shift is pushed	
			selectElement(all_elements,event,false); // select the clicked element
		}
		else {
			if(event.getClickCount()==1) {
				selectElement(all_elements,event,true); // select the clicked element
				// In fill mode the colour goes to every selected element, so a Shift-built
				// multi-selection is filled in one click.
				if(MainController.manuallySelectedCursor==MainController.customCursor_Fill) {
					if(Elements.getAllClickedElements(ElementController.elements)!=null) {
						for(int i=0;i<Elements.getAllClickedElements(ElementController.elements).size();i++) {
							Elements.getAllClickedElements(ElementController.elements).elementAt(i).setColor(PaintPanel.color);
						}
					}
				}
			}
		}
		// Because && binds tighter than ||, this reads: text cursor active, or (not a single click
		// and the pointer is not on an element button). So a double click on an element's body
		// opens its dialog, and text mode opens it even on a single click.
		if(MainController.manuallySelectedCursor.getType()==Cursor.TEXT_CURSOR ||event.getClickCount()!=1 && ElementMouseOverEvent.getClickedButtonPos(event)==-1) {
			for(int i=0;i<all_elements.size();i++) {// for all elements
				if(GuiTools.isVisible(all_elements.elementAt(i).getCoords())) { // if the element is visible
					if(isClicked(all_elements.elementAt(i),event.getPoint()) == true ) {// if an element was clicked then create a dialog for it				
						// The dialog depends on the element type: Decision gets DecisionDialog,
						// CaseStructure gets the switch dialog, and every other type gets the
						// generic dialog.
						if(!all_elements.elementAt(i).getType().equals(CaseStructure.class.getSimpleName()) && !all_elements.elementAt(i).getType().equals(Decision.class.getSimpleName())) {
							Elements.createDialog(Messages.getString("MouseHandler.1"),all_elements.elementAt(i));
						}
						else {
							if(all_elements.elementAt(i).getType().equals(Decision.class.getSimpleName())) {
								DecisionDialog.create(Messages.getString("MouseHandler.1"),all_elements.elementAt(i));
							}
							else {
								Elements.createSwitchDialog(Messages.getString("MouseHandler.2"),(CaseStructure)(all_elements.elementAt(i)));
							}
						}
					}
				}
			}
		}
		// If the click left nothing selected, the cursor mode falls back to the default cursor.
		if(Elements.getClickedElement()==null) {
			MainController.manuallySelectedCursor=new Cursor(Cursor.DEFAULT_CURSOR);
		}
		MainController.wnd.repaint();
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	/**
	 * A right press selects the element under the pointer only when zero or one element is
	 * selected, so an existing multi-selection survives for the context menu.
	 */
	public void mousePressed(MouseEvent event) {
		if((Elements.getAllClickedElements(ElementController.elements)==null || Elements.getAllClickedElements(ElementController.elements).size()==1) &&  event.getButton()==MouseEvent.BUTTON3) {
			selectElement(event,true);			
		}
		if(event.getButton()==MouseEvent.BUTTON3 && (MainController.manuallySelectedCursor.getType()==Cursor.TEXT_CURSOR || MainController.manuallySelectedCursor==MainController.customCursor_Fill)) {
			MainController.manuallySelectedCursor=new Cursor(Cursor.DEFAULT_CURSOR);
		}
		else {
			checkPopupMenu(event);
		}		
	}

	public void mouseReleased(MouseEvent event) {
		if(event.getButton()==MouseEvent.BUTTON3 && (MainController.manuallySelectedCursor.getType()==Cursor.TEXT_CURSOR || MainController.manuallySelectedCursor==MainController.customCursor_Fill)) {
			MainController.manuallySelectedCursor=new Cursor(Cursor.DEFAULT_CURSOR);
		}
		else {
			checkPopupMenu(event);
		}
		// Sets MainController.released after every release, whatever the button.
		MainController.released=true;
	}
	
	/**
	 * Convenience overload that gathers all elements of the panel before selecting.
	 */
	private void selectElement(MouseEvent event,boolean reset_clicked_elements) {
		Vector<StructElement> all_elements=Elements.getAllElements(ElementController.elements); // get all elements of this panel
		selectElement(all_elements,event,reset_clicked_elements);
	}
	
	/**
	 * Scans every element. A visible element under the pointer is marked clicked, or, if the
	 * pointer is on one of its buttons, that button's action runs instead. Elements that are not
	 * hit or not visible are deselected only when reset_clicked_elements is true.
	 */
	private void selectElement(Vector<StructElement> all_elements,MouseEvent event,boolean reset_clicked_elements) {	
		
		for(int i=0;i<all_elements.size();i++) { // for all elements
			if(GuiTools.isVisible(all_elements.elementAt(i).getCoords())) { // if the element is visible
				if(isClicked(all_elements.elementAt(i),event.getPoint()) == true ) { // if an element has been clicked
					
					if(ElementMouseOverEvent.getClickedButtonPos(event)==-1) { // parse button "click on element" event
						all_elements.elementAt(i).setClicked(true);
					}
					else {
						ElementMouseOverEvent.onButtonClick(ElementMouseOverEvent.getClickedButtonPos(event), all_elements.elementAt(i));
					}
					// The menu_insert_pre item is disabled when the hit element is the first entry
					// of ElementController.elements and enabled for any other hit element.
					if(all_elements.elementAt(i)!=ElementController.elements.elementAt(0)) {
						MainController.menu.menu_insert_pre.setEnabled(true);
					}
					else {
						MainController.menu.menu_insert_pre.setEnabled(false);
					}
				}				
				else {
					if(reset_clicked_elements) all_elements.elementAt(i).setClicked(false);
				}
			}
			else {
				if(reset_clicked_elements) all_elements.elementAt(i).setClicked(false);
			}			
		}	

		// If nothing ended up selected, menu_insert_pre is disabled again regardless of the loop.
		if(Elements.getClickedElement()==null) MainController.menu.menu_insert_pre.setEnabled(false);
	}

	/**
	 * Builds a new popup on each trigger, with one ContextListener shared by all items. Every item
	 * except the bold check box is disabled when no element is selected, and the bold check box is
	 * disabled too.
	 */
	private void checkPopupMenu(MouseEvent event) {
		if (event.isPopupTrigger())		{ // if the event triggers a popup menu
			JPopupMenu p = new JPopupMenu();
			ContextListener ml = new ContextListener();
			// The first three items carry the accelerators Ctrl+C, Ctrl+V and Delete.
			JMenuItem mi = new JMenuItem(Messages.getString("MouseHandler.3"),KeyEvent.VK_C);
			mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,InputEvent.CTRL_DOWN_MASK));
			mi.addActionListener(ml);
			if(Elements.getClickedElement()==null) mi.setEnabled(false);
			p.add(mi);
			mi = new JMenuItem(Messages.getString("MouseHandler.4"),KeyEvent.VK_V);
			mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK));
			mi.addActionListener(ml);
			if(Elements.getClickedElement()==null) mi.setEnabled(false);
			p.add(mi);
			p.addSeparator();
			mi = new JMenuItem(Messages.getString("MouseHandler.5"),KeyEvent.VK_DELETE);
			mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,0));
			mi.addActionListener(ml);
			if(Elements.getClickedElement()==null) mi.setEnabled(false);
			p.add(mi);
			p.addSeparator();
			// The two border check boxes show as checked when the matching Instruction border is
			// hidden, because the state is the negation of the visible flag. For any selected
			// element that is not an Instruction they are hidden.
			mi = new JCheckBoxMenuItem(Messages.getString("MouseHandler.6"));
			if(Elements.getClickedElement()==null) mi.setEnabled(false);
			if(Elements.getClickedElement()!=null) {
				if(Elements.getClickedElement().getType().equals(Instruction.class.getSimpleName())) {
					((JCheckBoxMenuItem)mi).setState(!((Instruction)Elements.getClickedElement()).upperBorderIsVisible());
				}
				else {
					mi.setVisible(false);
				}
			}
			mi.addActionListener(ml);
			p.add(mi);
			mi = new JCheckBoxMenuItem(Messages.getString("MouseHandler.8"));
			if(Elements.getClickedElement()==null) mi.setEnabled(false);
			if(Elements.getClickedElement()!=null) {
				if(Elements.getClickedElement().getType().equals(Instruction.class.getSimpleName())) {
					((JCheckBoxMenuItem)mi).setState(!((Instruction)Elements.getClickedElement()).lowerBorderIsVisible());
				}
				else {
					mi.setVisible(false);
				}
			}
			mi.addActionListener(ml);
			p.add(mi);
			// The bold check box mirrors the selected element's current isBold value.
			mi = new JCheckBoxMenuItem(Messages.getString("MouseHandler.10"));
			if(Elements.getClickedElement()==null) mi.setEnabled(false);
			if(Elements.getClickedElement()!=null) {
				((JCheckBoxMenuItem)mi).setState(Elements.getClickedElement().isBold());
			}
			mi.addActionListener(ml);
			p.add(mi);
			p.addSeparator();
			mi = new JMenuItem(Messages.getString("MouseHandler.11"));
			mi.addActionListener(ml);
			if(Elements.getClickedElement()==null) mi.setEnabled(false);
			p.add(mi);
			mi = new JMenuItem(Messages.getString("MouseHandler.12"));
			mi.addActionListener(ml);
			if(Elements.getClickedElement()==null) mi.setEnabled(false);
			p.add(mi);
			// The popup opens at the pointer position within the component that fired the event.
			p.show(event.getComponent(), event.getX(), event.getY());
		}
	}
	
	
	/**
	 * 
	 * @param e Element
	 * @param coord of the mouse
	 * @return True if mouse is in the clickable region of the element
	 */
	private boolean isClicked(StructElement e,Point coord) {
		// The hit area depends on the element type, and every case also needs isClickable(). The
		// comparisons are strict, so a point exactly on an edge never counts. Instruction and Call
		// use their whole rectangle.
		if(e.getType().equals(Instruction.class.getSimpleName()) || e.getType().equals(Call.class.getSimpleName())) {
			if(coord.getX()>e.getX() && coord.getX()<e.getX()+e.getWidth() && coord.getY()>e.getY() && coord.getY()<e.getY()+e.getHeight() && e.isClickable()) {
				return true;
			}
		}
		else {
			// Decision and CaseStructure respond only inside their header band, so clicks in their
			// branches reach the nested elements instead.
			if(e.getType().equals(Decision.class.getSimpleName())) {
				if(coord.getX()>e.getX() && coord.getX()<e.getX()+e.getWidth() && coord.getY()>e.getY() && coord.getY()<e.getY()+e.getHeaderHeight() && e.isClickable()) {
					return true;
				}
			}
			else {
				// DoWhileCondition responds in the header at the top, or in the left strip whose
				// width is the total width minus element_width. For example, with width 200 and
				// element_width 170, x must lie between getX() and getX()+30.
				if(e.getType().equals(DoWhileCondition.class.getSimpleName())) {		
					if((coord.getX()>e.getX() && coord.getX()<e.getX()+e.getWidth() && coord.getY()>e.getY() && coord.getY()<e.getY()+e.getHeaderHeight() && e.isClickable() ) ||  // header
							(coord.getX()>e.getX() && coord.getX()<e.getX()+(e.getWidth()-((DoWhileCondition)e).element_width) && coord.getY()>e.getY() && coord.getY()<e.getY()+e.getHeight() && e.isClickable())) { // left part 
						
						return true;
					}
				}
				else {
					// DoUntilCondition has its header at the bottom: y must lie between
					// getY()+height-headerHeight and getY()+height. The left strip works as for
					// DoWhileCondition.
					if(e.getType().equals(DoUntilCondition.class.getSimpleName())) {
						if(( coord.getX()>e.getX() && coord.getX()<e.getX()+e.getWidth() && coord.getY()>e.getY()+(e.getHeight()-e.getHeaderHeight()) && coord.getY()<e.getY()+e.getHeight() && e.isClickable() )  || // header
								(coord.getX()>e.getX() && coord.getX()<e.getX()+(e.getWidth()-((DoUntilCondition)e).getElement_width()) && coord.getY()>e.getY() && coord.getY()<e.getY()+e.getHeight() && e.isClickable() )){  // left part
							return true;
						}
					}
					else {
						// EndlessLoop splits its header height between a top and a bottom band.
						// For example, at y=100 with height 200 and header 40, the bands are
						// 100–120 and 280–300, plus the left strip.
						if(e.getType().equals(EndlessLoop.class.getSimpleName())) {
							if(( coord.getX()>e.getX() && coord.getX()<e.getX()+e.getWidth() && coord.getY()>e.getY() && coord.getY()<e.getY()+e.getHeaderHeight()/2 && e.isClickable() )||				 			 	// upper header																																								 					
									( coord.getX()>e.getX() && coord.getX()<e.getX()+e.getWidth() && coord.getY()>e.getY()+(e.getHeight()-e.getHeaderHeight()/2) && coord.getY()<e.getY()+e.getHeight() && e.isClickable() )||	   // lower header		
									(coord.getX()>e.getX() && coord.getX()<e.getX()+(e.getWidth()-((EndlessLoop)e).getElement_width()) && coord.getY()>e.getY() && coord.getY()<e.getY()+e.getHeight() && e.isClickable())){// left part
								return true;
							}
						}							
						else {
							if(e.getType().equals(CaseStructure.class.getSimpleName())) {
								if(coord.getX()>e.getX() && coord.getX()<e.getX()+e.getWidth() && coord.getY()>e.getY() && coord.getY()<e.getY()+e.getHeaderHeight() && e.isClickable()) {
									return true;
								}
							}
							else {
								// Any other type prints a warning and falls back to the full
								// rectangle test.
								System.out.println("Warning: Class: MouseHandler; function: isClicked; unknown Element");
								if(coord.getX()>e.getX() && coord.getX()<e.getX()+e.getWidth() && coord.getY()>e.getY() && coord.getY()<e.getY()+e.getHeight() && e.isClickable()) {
									return true;
								}
							}
						}
					}
				}
			}
		}	
		return false;
	}
}
