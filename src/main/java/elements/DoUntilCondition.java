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
 * The {@link DoUntilCondition} class.
 */
public class DoUntilCondition extends StructElement implements ElementInterface {

	// VARIABLES
	private static final long serialVersionUID = -6515490164890163850L;

	/**
	 * The {@link StructElement}s that should be inside the {@link DoUntilCondition}
	 */
	private Vector<StructElement> elements = new Vector<StructElement>();

	/**
	 * The width of the inner elements of the {@link DoUntilCondition}.
	 */
	private int element_width = 0;

	/**
	 * Distance between Elements.
	 */
	private static final int gap = 1;

	// CONSTRUCTORS
	/**
	 * This is the {@link DoUntilCondition} Constructor.
	 *
	 * @param x       x-Value of {@link DoUntilCondition}
	 * @param y       y-Value of {@link DoUntilCondition}
	 * @param width   width of {@link DoUntilCondition}
	 * @param height  height of {@link DoUntilCondition}
	 * @param content content of {@link DoUntilCondition}
	 */
	public DoUntilCondition(int x, int y, int width, int height, String content) {
		headerHeight = ElementController.height_do_while_loop;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.cnt.add(content);
		type = "DoUntilCondition";
		// The children leave a 30-pixel strip on the left for the loop bar; below width 30 they
		// keep 90 percent instead (200 gives 170, 20 gives 18).
		this.element_width = width < 30 ? width - width / 10 : width - 30;
		// Children are right-aligned, starting after the left strip.
		Instruction st = new Instruction(x + (width - this.element_width), y, this.element_width, 30, "");
		this.add(st);
		max_scale = st.getMaxScale() + this.element_width;
		max_height = headerHeight;
		Elements.addElementToSpecificVec(this);
	}

	/**
	 * This is the default Constructor.
	 */
	public DoUntilCondition() {
		headerHeight = ElementController.height_do_while_loop;
		this.cnt.add("");
		type = "DoUntilCondition";
		// Here x, y, width and element_width are still 0, so the placeholder starts with zero
		// width at the origin.
		Instruction st = new Instruction(x + (width - this.element_width), y, this.element_width, 30, "");
		this.add(st);
		max_scale = st.getMaxScale() + this.element_width;
		max_height = headerHeight;
		Elements.addElementToSpecificVec(this);
	}

	// METHODS
	/**
	 * This method allows to add a {@link StructElement} and adjust the Height.
	 *
	 * @param e Element to be added
	 */
	public void add(StructElement e) {
		this.elements.add(e);
		adjustHeight();
		adjustElements();
	}

	/**
	 * This method allows to insert a {@link StructElement} in a given position and
	 * adjust the Height.
	 *
	 * @param e   Element to be inserted
	 * @param pos index of insertion
	 */
	public void insertAt(StructElement e, int pos) {
		this.elements.insertElementAt(e, pos);
		adjustHeight();
		adjustElements();
	}

	/**
	 * This method is used to adjust the {@link StructElement} in the
	 * {@link Vector}.
	 */
	@Override
	public void adjustHeight() {
		Elements.setTabUnsaved();
		// Set new height of Do-Until Condition
		int newheight = 0;

		// Iterate through all Elements and add new height to Loop
		Elements.adjustHeight(this.elements);
		for (int i = 0; i < elements.size(); i++) {
			newheight += this.elements.elementAt(i).getHeight();
		}

		// The condition footer sits below the children, so the height is the children's total plus
		// the header.
		this.height = newheight + headerHeight;
	}

	/**
	 * This method adjusts all {@link StructElement} positions in the {@link Vector}
	 * based on the overall position of the {@link DoUntilCondition} and the
	 * dimensions.
	 */
	@Override
	public void adjustElements() {
		Elements.setTabUnsaved();
		for (int i = 0; i < elements.size(); i++) {
			// This reduces to the child's max scale exceeding element_width. The whole element
			// then widens by the difference and keeps its left strip: width 200, inner 170 and
			// child 190 give width 220, inner 190 and max_scale 220.
			if (this.elements.elementAt(i).getMaxScale() + this.width - this.element_width > this.width) {
				this.width = this.elements.elementAt(i).getMaxScale() + this.width - this.element_width;
				this.element_width = this.elements.elementAt(i).getMaxScale();
				this.max_scale = this.elements.elementAt(i).getMaxScale() + this.width - this.element_width;
			}
			this.elements.elementAt(i).setX(this.x + (this.width - this.element_width));
			this.elements.elementAt(i).setWidth(this.element_width);
			if (i > 0) {
				this.elements.elementAt(i)
						.setY(this.elements.elementAt(i - 1).getY() + this.elements.elementAt(i - 1).getHeight());
			} else {
				// The first child sits at the very top because the condition text is drawn at the
				// bottom.
				this.elements.elementAt(i).setY(this.y);
			}
		}
	}

	/**
	 * This method returns a {@link Vector} containing all {@link StructElement}s of
	 * the {@link DoUntilCondition}.
	 *
	 * @return {@link Vector}
	 */
	@Override
	public Vector<StructElement> getAllElements() {
		Vector<StructElement> e = new Vector<StructElement>();
		e.addAll(Elements.getElements(this.elements));
		return e;
	}

	/**
	 * This method returns the maximum height.
	 *
	 * @return max height
	 */
	@Override
	public final int getMaxHeight() {
		// Starts at -1, so the result is one less than the children's total, and -1 when there are
		// none.
		int max = -1;
		for (int i = 0; i < elements.size(); i++) {
			max += this.elements.elementAt(i).getHeight();
		}
		return max;
	}

	/**
	 * This method allows to set the x-Value of the {@link DoUntilCondition}.
	 */
	@Override
	public void setX(int coord) {
		this.x = coord;
		adjustElements();
	}

	/**
	 * This method allows to set the y-Value of the {@link DoUntilCondition}.
	 */
	@Override
	public void setY(int coord) {
		this.y = coord;
		adjustElements();
	}

	/**
	 * This method allows to set the width of the {@link DoUntilCondition}.
	 */
	@Override
	public void setWidth(int width) {
		if (width < this.max_scale) {
			this.width = this.max_scale;
		} else {
			this.width = width;
		}
		// Keeps the same 30-pixel left strip rule as the constructor, on the clamped width.
		this.element_width = this.width < 30 ? this.width - this.width / 10 : this.width - 30;
		adjustElements();
	}

	/**
	 * This method allows to set the height of the {@link DoUntilCondition}.
	 */
	@Override
	public void setHeight(int height) {
		// Height changes are ignored unless the element is resizeable.
		if(!resizeable)
			return;
		int tmp = this.headerHeight;
		this.height = height;
		// The footer takes the height above the children but never less than max_height.
		this.headerHeight = (height - this.getMaxHeight()) < this.max_height ? this.max_height
				: height - this.getMaxHeight();
		for (int i = 0; i < this.elements.size(); i++) {
			this.elements.elementAt(i).setY(this.elements.elementAt(i).getY() + (this.headerHeight - tmp));
		}
		adjustHeight();
	}

	/**
	 * This method allows to change the {@link String} at a given index position.
	 */
	@Override
	public void setContentAt(int pos, String cnt) {
		// pos must be an existing line index, or Vector.set throws.
		this.cnt.set(pos, Elements.manipulateContentString(cnt));
		Elements.adjustMaxScale(this, tmp_graphics, 50);
		Elements.autoAdjustSizeCheck(this);
	}

	/**
	 * This method allows to add a new {@link String}-Line to the condition text.
	 */
	@Override
	public void addLine(String line) {
		Elements.setTabUnsaved();
		this.cnt.add(Elements.manipulateContentString(line));
		// Each added line reserves 20 pixels, the step drawElement uses between lines.
		this.max_height += 20;
		this.headerHeight = this.headerHeight > this.max_height ? this.headerHeight : this.max_height;
		Elements.adjustMaxScale(this, tmp_graphics, 50);
		adjustHeight();
		Elements.adjustElements();
		Elements.adjustHeight(ElementController.elements);
	}

	/**
	 * This method draws the {@link DoUntilCondition} with its condition text
	 * below the inner elements.
	 *
	 * @param g Graphics
	 */
	@Override
	public void drawElement(Graphics g) {
		tmp_graphics = g;
		if (this.color.getRed() != 255 || this.color.getGreen() != 255 || this.color.getBlue() != 255) {
			g.setColor(this.color);
			// Only the footer and the left strip are filled; the children paint the inner area.
			g.fillRect(this.x, this.y + this.height - this.headerHeight, this.width, this.headerHeight);
			g.fillRect(this.x, this.y, this.width - this.element_width, this.height);
			g.setColor(Color.black);
		}
		Elements.drawThickLine(g, MainController.thickness, this.x, this.y, this.x, this.y + this.height);
		Elements.drawThickLine(g, MainController.thickness, this.x + this.width, this.y, this.x + this.width,
				this.y + this.height);
		Elements.drawThickLine(g, MainController.thickness, this.x, this.y, this.x + this.width, this.y);
		Elements.drawThickLine(g, MainController.thickness, this.x, this.y + this.height, this.x + this.width,
				this.y + this.height);
		Elements.drawThickLine(g, MainController.thickness, this.x + (this.width - this.element_width),
				this.y + this.height - this.headerHeight, this.x + this.width, this.y + this.height - this.headerHeight);
		// Needs at least one child, or elementAt(-1) throws. The text starts 20 below the last
		// child's bottom.
		int tmp = this.elements.elementAt(this.elements.size() - 1).getY()
				+ this.elements.elementAt(this.elements.size() - 1).getHeight();
		for (int i = 0; i < this.cnt.size(); i++) {
			String s = this.cnt.elementAt(i);
			// Condition lines are left-aligned 10 pixels in from the left edge.
			tmp += 20;
			g.drawString(s, this.x + 10, tmp);
			if (HighlightDialog.highlightingEnabled)
				HighlightSyntax.colorText(MainController.colorkeyword, this.getCntVec().elementAt(i),
						this.x + 10, tmp, g);
		}
		StructPanel.drawAllElements(g, this.getVectors());
		StructPanel.drawBorder(g, this.getVectors());
	}

	/**
	 * This method draws the border around the {@link DoUntilCondition}.
	 *
	 * @param g     Graphics
	 * @param color Color of the border
	 */
	@Override
	public void drawBorder(Graphics g, Color color) {
		g.setColor(color);
		Elements.drawThickLine(g, MainController.thickness, this.x + 1, this.y + 1, this.x + 1,
				this.y + this.height - 1);
		Elements.drawThickLine(g, MainController.thickness, this.x + this.width - 1, this.y + 1,
				this.x + this.width - 1, this.y + this.height - 1);
		Elements.drawThickLine(g, MainController.thickness, this.x + 1, this.y + 1, this.x + this.width - 1,
				this.y + 1);
		Elements.drawThickLine(g, MainController.thickness, this.x + 1, this.y + this.height - 1,
				this.x + this.width - 1, this.y + this.height - 1);
		// This L marks the inner edges of the loop: the strip divider and the top of the footer.
		Elements.drawThickLine(g, MainController.thickness, this.x + (this.width - this.element_width), this.y,
				this.x + (this.width - this.element_width), this.y + this.height - this.headerHeight);
		Elements.drawThickLine(g, MainController.thickness, this.x + (this.width - this.element_width),
				this.y + this.height - this.headerHeight, this.x + this.width, this.y + this.height - this.headerHeight);
		g.setColor(Color.black);
	}

	/**
	 * This method returns a {@link Vector} containing {@link StructElement}s. It
	 * contains the {@link StructElement}s in the {@link Vector}. This method is
	 * used to draw the border with Elements around the DoUntilCondition.
	 *
	 * @see StructPanel
	 */
	@Override
	public Vector<Vector<StructElement>> getVectors() {
		Vector<Vector<StructElement>> vecs = new Vector<Vector<StructElement>>();
		vecs.add(this.elements);
		return vecs;
	}

	@Override
	public DoUntilCondition clone() {
		// super.clone shares the child vector, so it is rebuilt from cloned children with their
		// own copy of cnt.
		DoUntilCondition element = (DoUntilCondition) super.clone();
		Vector<StructElement> tmp = new Vector<StructElement>();
		for (int i = 0; i < element.getVectors().elementAt(0).size(); i++) {
			tmp.add(element.getVectors().elementAt(0).elementAt(i).clone());
			tmp.elementAt(i).cnt = (Vector<String>) element.getVectors().elementAt(0).elementAt(i).cnt.clone();
		}
		element.elements = tmp;
		return element;
	}

	/**
	 * This method returns the {@link StructElement}-{@link Vector}.
	 *
	 * @return {@link Vector}
	 */
	public Vector<StructElement> getElements() {
		return this.elements;
	}

	/**
	 * This method sets the {@link StructElement}-{@link Vector}.
	 *
	 * @param elements {@link StructElement}-{@link Vector}
	 */
	public void setElements(Vector<StructElement> elements) {
		this.elements = elements;
	}

	/**
	 * This method gets the Height of the {@link DoUntilCondition} Header
	 *
	 * @return Height
	 */
	public int getheaderHeight() {
		return headerHeight;
	}

	/**
	 * This method sets the Height of the {@link DoUntilCondition} Header
	 *
	 * @param heightOfBottomLoopElement {@link DoUntilCondition} Header Height
	 */
	public void setheaderHeight(int heightOfBottomLoopElement) {
		this.headerHeight = heightOfBottomLoopElement;
	}

	public int getElement_width() {
		return element_width;
	}

	public void setElement_width(int elementWidth) {
		element_width = elementWidth;
	}

	@Override
	public void onMouseExit() {
		if (event == null)
			event = new ElementMouseOverEvent(this);
		event.removeButtons();
		this.setMouseOverState(false);
	}

	@Override
	public void onMouseOver() {
		if (event == null)
			event = new ElementMouseOverEvent(this);
		// Passes a vertical position 33 pixels above the bottom edge, inside the footer area.
		event.handleMouseOverEvent(this.getY() + this.getHeight() - 33);
		this.setMouseOverState(true);
	}

	@Override
	public int getMinimumHeaderHeight() {
		return ElementController.height_do_while_loop;
	}

	@Override
	public void undo() {
		Elements.generalUndo(this);
	}

	@Override
	public void redo() {
		Elements.generalRedo(this);
	}
}
