/*
 * Holds the position, size, content lines, display flags and undo behaviour that every structogram
 * element shares. Content lines live in the public vector cnt. Adding or removing a line moves
 * max_height by 20. addLine also grows height and hands the diagram in ElementController.elements
 * to the Elements helpers for rescaling and relayout. Most setters call Elements.setTabUnsaved
 * before storing their value. Undo and redo both check whether the element is in the vector given
 * to setSuperVec, so that vector must be set before either runs.
 */
package elements;

import controller.ElementController;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.undo.AbstractUndoableEdit;


import tools.ElementMouseOverEvent;
import tools.Elements;

/**
 * Structogramelement
 */
public abstract class StructElement extends AbstractUndoableEdit implements Serializable, Cloneable {

	private static final long serialVersionUID = -2139041801082871115L;
	
	// x-Koordinate
	protected int x;
	// y-Koordinate
	protected int y;
	// Hoehe
	protected int height;
	// Breite
	protected int width;
	// Header Hoehe
	protected int headerHeight;
	// Mouseover-Zustand
	protected boolean mouseOverState;
	// Zeichenwerkzeug
	protected transient Graphics tmp_graphics = null;
	// Typ des Elements
	protected String type = "";
	public final String getType() {
		return type;
	}
	
	
	// Inhaltszeilen des Elements
	public Vector<String> cnt = new Vector<String>();
	/**
	 * Does nothing for a non-resizeable element. Each added line passes through
	 * Elements.manipulateContentString and raises max_height by 20, and height is raised to
	 * max_height but never lowered. From the starting max_height of 30, two lines give 70, so a
	 * height of 50 becomes 70 while a height of 100 stays 100. Scale, layout and heights are then
	 * recomputed in that order.
	 */
	public void addLine(String line) {
		if(!isResizeable()) return;
		
		Elements.setTabUnsaved();
		
		cnt.add(Elements.manipulateContentString(line));
		max_height += 20;
		height = (height > max_height) ? height : max_height;
		Elements.adjustMaxScale(StructElement.this, tmp_graphics, 20);
		Elements.adjustElements();
		Elements.adjustHeight(ElementController.elements);
	}
	public String getLine(int pos) {
		return cnt.elementAt(pos);
	}
	/**
	 * Only an empty vector is guarded; any other out-of-range pos throws from Vector.remove.
	 * max_height drops by 20, but height is left as it is.
	 */
	public void removeLine(int pos) {
		if(cnt.size() < 1) return;
		cnt.remove(pos);
		max_height -= 20;
	}
	/**
	 * Returns the live cnt vector, not a copy, so changes made through it skip the max_height
	 * bookkeeping of addLine and removeLine.
	 */
	public Vector<String> getCntVec() {
		return cnt;
	}
	/**
	 * Sets max_height back to 30, the value an element starts with while cnt is empty.
	 */
	public void removeAllCnt() {
		max_height = 30;
		cnt.removeAllElements();
	}
	/**
	 * Replaces a line in place and leaves max_height alone, since the line count does not change.
	 */
	public void setContentAt(int pos, String cnt) {
		this.cnt.set(pos, Elements.manipulateContentString(cnt));
	}
	
	// Werte, welche jedes Element zum zeichnen braucht
	protected boolean isclicked = false;
	protected boolean isclickable = true;
	protected boolean bold = false;
	protected boolean resizeable = true;
	protected boolean deletable = true;
	protected Color color = Color.white;
	protected Font font = null;
	protected String tooltip;
	protected int max_scale = 0;
	protected int max_height = 30;

	/**
	 * The field is transient, so a deserialized element has it null until createNewMouseOverEvent
	 * builds a new one.
	 */
	protected transient ElementMouseOverEvent event = new ElementMouseOverEvent(this);
	
	protected int undopos = 0;
	
	public int getUndopos() {
		return undopos;
	}

	public void setUndopos(int undopos) {
		this.undopos = undopos;
	}

	// X,Y-Koordinaten
	public final int getX() {return x;}
	public void setX(int coord) {
		Elements.setTabUnsaved();
		x = coord;
	}

	public final int getY() {return y;}
	public void setY(int coord) {
		Elements.setTabUnsaved();
		y = coord;
	}

	// Hoehe und Breite
	public final int getHeight() {return height;}
	/**
	 * Ignored for non-resizeable elements, the same rule addLine follows.
	 */
	public void setHeight(int height) {
		if(resizeable == true) {
			Elements.setTabUnsaved();
			this.height = height;
		}
	}
	public final int getHeaderHeight() {return headerHeight;}
	public void setHeaderHeight(int height) {
		headerHeight = height;
	}

	public final int getWidth() {return width;}
	public void setWidth(int width) {
		Elements.setTabUnsaved();
		this.width = width;
	}
	
	// Vector, in dem das Element enthalten ist
	protected Vector<StructElement> containedIn = null;

	// Set- und Get-Satz
	public Vector<StructElement> getSuperVec() {
		return containedIn;
	}
	/**
	 * Stores the vector that undo tests for membership; containedIn stays null until this is
	 * called.
	 */
	public void setSuperVec(Vector<StructElement> v) {
		containedIn = v;
	}
	
	// Angeklickt?
	public final boolean isClicked() {return isclicked;}
	public void setClicked(boolean clicked) {isclicked = clicked;}

	// Element anklickbar?
	public final boolean isClickable() {return isclickable;}
	public void setClickable(boolean clickable) {
		Elements.setTabUnsaved();
		isclickable = clickable;
	}
	// Fett?
	public void setBold(boolean bold) {
		Elements.setTabUnsaved();
		this.bold = bold;
	}
	public boolean isBold() { return bold; }
	// Element Resizeable?
	public final boolean isResizeable() { return resizeable; }
	public void setResizeable(boolean resizeable) {
		Elements.setTabUnsaved();
		this.resizeable = resizeable;
	}
	// Element deletable?
	public final boolean isDeletable() { return deletable; }
	public void setDeletable(boolean deletable) {
		Elements.setTabUnsaved();
		this.deletable = deletable;
	}
	// Element Hintergrundfarbe
	public final Color getColor() { return color; }
	public void setColor(Color color) {
		Elements.setTabUnsaved();
		this.color = color;
	}
	// Elementschriftarte
	public final Font getFont() { return font; }
	public void setFont(Font font) {
		Elements.setTabUnsaved();
		this.font = font;
	}
	// Tooltip
	public String getToolTip() { return tooltip; }
	public void setToolTip(String tooltip) {
		Elements.setTabUnsaved();
		this.tooltip = tooltip;
	}
	// Skalierungswert
	public final int getMaxScale() { return max_scale; }
	public void setMaxScale(int max) {
		Elements.setTabUnsaved();
		this.max_scale = max;
	}
	// Maximale Hoehe
	public int getMaxHeight() { return max_height; }
	public void setMaxHeight(int max_height) {
		Elements.setTabUnsaved();
		this.max_height = max_height;
	}
	
	// Mouseover-Zustand
	public final boolean getMouseOverState() { return mouseOverState; }
	public void setMouseOverState(boolean state) { mouseOverState = state; }
	
	// Erstelle neues MouseOverEvent
	public void createNewMouseOverEvent() {
		((ElementInterface) this).onMouseExit();
		// Replaced only after the onMouseExit call above has run, and that cast requires the
		// concrete subclass to implement ElementInterface.
		event = new ElementMouseOverEvent(this);
	}
	
	/**
	 * Builds a new Rectangle on each call, so a caller can change it without moving the element.
	 */
	public Rectangle getCoords() {
		return new Rectangle(getX(), getY(), getWidth(), getHeight());
	}
	
	public void removeMouseOverButtons() {
		event.removeButtons();
	}

	/**
	 * The copy from Object.clone is shallow: cnt, containedIn, event and the other references are
	 * shared with the original. The null branch cannot be reached, because the class declares
	 * Cloneable.
	 */
	public StructElement clone() {
		try {
			return (StructElement) super.clone();
		} catch(CloneNotSupportedException cnse) {
			cnse.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Undo and redo act on the element's own state: standing in its super vector it is taken out,
	 * otherwise it is put back. super.undo() is never called.
	 */
	public void undo() {
		if(getSuperVec().contains(this)) {
			Elements.generalUndo(this);
		} else {
			Elements.generalRedo(this);
		}
	};
	public void redo() {
		undo();
	};
	
}
