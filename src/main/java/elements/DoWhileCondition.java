/*
 * Lays out and paints a loop block whose condition text fills a header band across the top, with
 * its body of child elements stacked below in a column indented from the left edge. Adding,
 * inserting, moving and resizing each call adjustHeight, adjustElements or both. adjustHeight
 * totals the child heights under the header. adjustElements widens the block for a too-wide child
 * and then positions every child. drawElement keeps its Graphics so that setContentAt and addLine
 * can measure text later.
 */
package elements;

import controller.ElementController;
import controller.MainController;

import gui.StructPanel;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

import tools.ElementMouseOverEvent;
import tools.Elements;
import tools.HighlightDialog;
import tools.HighlightSyntax;

/**
 * Represents a do-while-positive element in structorizer diagram
 * 
 * 
 */
public class DoWhileCondition extends StructElement implements ElementInterface {

	private static final long serialVersionUID = -1051239938024829839L;
	/**
	 * Body children in top-to-bottom order; the layout methods stack them in exactly this order.
	 */
	public Vector<StructElement> elements = new Vector<StructElement>();
	/**
	 * Width of the body column; the left strip beside it is width minus this value.
	 */
	public int element_width = 0;
	/**
	 * Inset in pixels so the highlight border in drawBorder sits just inside the outline.
	 */
	private static final int gap = 1;

	public DoWhileCondition(int x, int y, int width, int height, String content) {

		this.headerHeight = ElementController.height_for_loop;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.cnt.add(content);
		this.type = "DoWhileCondition";

		// Under 30 pixels the strip is a tenth of the width, otherwise a fixed 30. E.g. width 200
		// gives element_width 170, and width 20 gives 18.
		if (width < 30) {
			element_width = 
					width
					- (width / 10);
		}
		else{
			element_width = 
					width
					- 30;
		}

		// Every loop starts with one empty placeholder instruction as its body, placed right of
		// the strip and just below the header.
		Instruction st = new Instruction(x
				+ (width - element_width),
				y + headerHeight,
				element_width, 30, "");

		add(st);
		// Set after add so it replaces any max_scale that adjustElements wrote while fitting the
		// placeholder.
		this.max_scale = st.getMaxScale() + element_width;
		max_height = headerHeight;

	    Elements.addElementToSpecificVec(this);

	}

	/**
	 * Fields keep their defaults here, so element_width is 0 and the placeholder gets width 0. If
	 * its max scale is positive, the first adjustElements then widens the loop to fit it.
	 */
	public DoWhileCondition() {
		this.headerHeight = ElementController.height_for_loop;
		this.cnt.add("");
		this.type = "DoWhileCondition";

		Instruction st = new Instruction(x
				+ (width - element_width),
				y + headerHeight,
				element_width, 30, "");

		add(st);
		this.max_scale = st.getMaxScale() + element_width;
		max_height = headerHeight;
	    Elements.addElementToSpecificVec(this);
	}

	/**
	 * Height is recomputed before positioning, so stacking uses the child heights left by
	 * Elements.adjustHeight.
	 */
	public void add(StructElement e) {

		this.elements.add(e);
		adjustHeight();
		adjustElements();

	}

	/**
	 * pos follows Vector.insertElementAt: 0 puts the child on top, size() at the bottom, and other
	 * values throw ArrayIndexOutOfBoundsException.
	 */
	public void insertAt(StructElement e, int pos) {

		this.elements.insertElementAt(e, pos);
		adjustHeight();
		adjustElements();
	}

	public void adjustHeight() {
		Elements.setTabUnsaved();
		int newheight = 0;

		Elements.adjustHeight(this.elements);

		for (int i = 0; i < this.elements.size()
				; i++) {
			newheight += this.elements
					.elementAt(i).getHeight();
		}
		// Example: children of height 30 and 50 under a header of 40 give height 120.
		this.height = newheight + headerHeight;

	}

	public void adjustElements() {
		Elements.setTabUnsaved();

		for (int i = 0; i < elements.size(); i++) {

			// Widens the block when a child needs more than element_width, while keeping the strip
			// width (width - element_width) constant. E.g. width 200, element_width 170 and a
			// child max scale of 190 give width 220, element_width 190 and max_scale 220.
			if ((elements.elementAt(i)
					.getMaxScale() + width
					- element_width) > width) {
				width = elements.elementAt(i).getMaxScale() + width
						- element_width;
				element_width = elements.elementAt(i).getMaxScale();
				this.max_scale = elements.elementAt(i).getMaxScale() + width
						- element_width;
			}

			elements.elementAt(i).setX(
					x
					+ (width - element_width));
			elements.elementAt(i)
					.setWidth(element_width);

			// The first child sits directly under the header; each later one starts at the
			// previous child's bottom edge.
			if (i > 0) {
				elements.elementAt(i).setY(
						elements.elementAt(i - 1).getY()
						+ elements.elementAt(i - 1).getHeight());
			} else {
				elements.elementAt(i).setY(y + headerHeight);
			}
		}
	}

	public Vector<StructElement> getAllElements() {
		Vector<StructElement> e = new Vector<StructElement>();

		e.addAll(Elements.getElements(this.elements));
		return e;
	}

	/**
	 * Wraps the live children vector, so changes to the inner vector change this loop's body.
	 */
	public Vector<Vector<StructElement>> getVectors() {
		Vector<Vector<StructElement>> vecs = new Vector<Vector<StructElement>>();
		vecs.add(elements);
		return vecs;
	}


	/**
	 * Sum of the child heights minus one, since it starts from -1; with no children it returns -1.
	 */
	public int getMaxHeight() {
		int max = -1;
		for (int i = 0; i < elements.size(); i++) {
			max += elements.elementAt(i).getHeight();
		}
		return max;
	}

	public void setX(int coord) {
		x = coord;
		adjustElements();
	}

	public void setY(int coord) {
		y = coord;
		adjustElements();
	}

	public void setWidth(int width) {
		// max_scale is the minimum width; a narrower request is raised to it before the body width
		// is derived with the constructor's rule.
		if(width < max_scale){
			this.width = max_scale;
		}
		else
		this.width = width;
		if (this.width < 30) {
			element_width = 
					this.width
					- (this.width / 10);
		}
		else{
			element_width = this.width
					- 30;
		}
		adjustElements();
	}

	public void setHeight(int height) {
		if (!resizeable) {
			return;
		}
		int tmp = headerHeight;
		this.height = height;

		// The header takes whatever the request leaves after the children, but never less than
		// max_height, the space the text lines need. E.g. children totalling 60 (getMaxHeight 59),
		// a request of 150 and max_height 40 give header 91, and adjustHeight then sets height to
		// 151.
		headerHeight = (height - getMaxHeight() < max_height ? max_height
						: (height - getMaxHeight()));

		for (int i = 0; i < elements.size(); i++) {
			elements.elementAt(i).setY(
					elements.elementAt(i).getY()
					+ (headerHeight - tmp));
		}
		adjustHeight();
	}

	public void setContentAt(int pos, String cnt) {
		// Measures the new text with the Graphics kept from the last drawElement call.
		this.cnt.set(pos, Elements.manipulateContentString(cnt));
		
			Elements.adjustMaxScale(this, this.tmp_graphics, 50);
			Elements.autoAdjustSizeCheck(this);
		
	}

	public void addLine(String line) {
		Elements.setTabUnsaved();
		this.cnt.add(Elements.manipulateContentString(line));
		// Each text line takes 20 pixels, the same step drawElement uses between baselines; the
		// header grows to fit but is never reduced here.
		max_height += 20;

		headerHeight = headerHeight > max_height ? headerHeight
				: max_height;

		
			Elements.adjustMaxScale(this, this.tmp_graphics, 50);
		
		adjustHeight();
		// The block's height changed, so the whole diagram in ElementController.elements is laid
		// out again.
		Elements.adjustElements();
		Elements.adjustHeight(ElementController.elements);
	}

	public void drawElement(Graphics g) {
				
		tmp_graphics = g;
		
		// Pure white counts as no fill. Otherwise only the header band and the left strip are
		// painted, and the children paint their own areas.
		if (this.color.getRed() != 255 || this.color.getGreen() != 255
				|| this.color.getBlue() != 255) {
			g.setColor(color);
			g.fillRect(x, y, width,
					headerHeight);
			g.fillRect(
					x,
					y + headerHeight,
					width
							- element_width,
					height - headerHeight);

			
			g.setColor(Color.black);

		}
		Elements.drawThickLine(g ,MainController.thickness, x, y, x, y + height);
		Elements.drawThickLine(g ,MainController.thickness, x + width, y, x
				+ width, y + height);
		Elements.drawThickLine(g ,MainController.thickness, x, y, x + width, y);
		Elements.drawThickLine(g ,MainController.thickness, x, y + height, x + width, y
				+ height);

		int tmp = y;

		// Line i has its baseline at y + 20*(i+1), 10 pixels in from the left edge; highlighting
		// colours keywords over the plain text.
		for (int elementindex = 0; elementindex < this.cnt.size(); elementindex++) {
			String s = this.cnt.elementAt(elementindex);
			tmp += 20;
			g.drawString(s, x + 10, tmp);

			if(HighlightDialog.highlightingEnabled){
				HighlightSyntax.colorText(MainController.colorkeyword, this.getCntVec().elementAt(elementindex), x + 10, tmp, g);
			}
		
		}
		
		StructPanel.drawAllElements(g, getVectors());
		StructPanel.drawBorder(g, this.getVectors());
	}

	/*
	 * Only draws thick border
	 */
	public void drawBorder(Graphics g, Color color) {

		g.setColor(color);
		Elements.drawThickLine(g ,MainController.thickness,x + gap, y + gap, x + gap, y + height - gap);
		Elements.drawThickLine(g ,MainController.thickness,x + width - gap, y + gap, x + width - gap, y
				+ height - gap);
		Elements.drawThickLine(g ,MainController.thickness,x + gap, y + gap, x + width - gap, y + gap);
		Elements.drawThickLine(g ,MainController.thickness,x + gap, y + height - gap, x + width - gap,
				y + height - gap);

		// These outline the body: the strip's right edge from the header down, and the header's
		// bottom edge across the body.
		Elements.drawThickLine(g ,MainController.thickness,x + (width
				- element_width),
				y + headerHeight, x + (width - element_width), y + height);
		Elements.drawThickLine(g ,MainController.thickness,x + (width
				- element_width),
				y + headerHeight, x + width, y + headerHeight);

		g.setColor(Color.black);
	}
	
	public DoWhileCondition clone() {
		DoWhileCondition element = (DoWhileCondition) super.clone();

		// A high-level look at clone() documentation tells us two
		// things clearly: Create a new object using super.clone()
		// first, and if any mutable reference fields (objects) exist
		// in the original, clender (this) must clone them separately
		// and assign the to the new object.

		Vector<StructElement> tmp = new Vector<StructElement>();

		// Children are copied one by one, each with its own copy of its content vector, into a
		// fresh vector that the copy receives. Adding or removing children in one loop then leaves
		// the other unchanged.
		for (int i = 0; i < element.getVectors().elementAt(0).size(); i++) {
			tmp.add(element.getVectors().elementAt(0)
					.elementAt(i).clone());
			tmp.elementAt(i).cnt = (Vector<String>) element.getVectors()
					.elementAt(0).elementAt(i).cnt.clone();
		}

		element.elements = tmp;
		return element;
	}
	
	@Override
	public void onMouseExit() {
		// The hover handler is created lazily on the first mouse event and reused afterwards.
		if (event == null) {
			event = new ElementMouseOverEvent(this);
		}
		event.removeButtons();
		this.setMouseOverState(false);
	}
	@Override
	public void onMouseOver() {
		if (event == null) {
			event = new ElementMouseOverEvent(this);
		}
		event.handleMouseOverEvent();
		this.setMouseOverState(true);
	}

	@Override
	public int getMinimumHeaderHeight() {
		return ElementController.height_for_loop;
	}

}
