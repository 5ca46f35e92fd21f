package elements;

import controller.ElementController;
import controller.MainController;

import gui.StructPanel;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Vector;

import tools.ElementMouseOverEvent;
import tools.Elements;
import tools.HighlightDialog;
import tools.HighlightSyntax;

/**
 * The {@link Decision} class.
 */
public class Decision extends StructElement implements ElementInterface {

	// VARIABLES
	private static final long serialVersionUID = -2410854154777742373L;

	/**
	 * The default {@link String} that will be displayed in the bottom left corner
	 * of the {@link Decision} header.
	 */
	public static String preDefDecision_true = "T";

	/**
	 * The default {@link String} that will be displayed in the bottom right corner
	 * of the {@link Decision} header.
	 */
	public static String predefDecision_false = "F";

	/**
	 * The {@link StructElement}s on the left side of the {@link Decision}.
	 */
	private Vector<StructElement> left = new Vector<StructElement>();

	/**
	 * The {@link StructElement} on the right side of the {@link Decision}.
	 */
	private Vector<StructElement> right = new Vector<StructElement>();

	/**
	 * The width of the left side of the {@link Decision}.
	 */
	private int left_width = 0;
	/**
	 * The width of the right side of the {@link Decision}.
	 */
	private int right_width = 0;
	/**
	 * Distance between Elements.
	 */
	private static final int gap = 1;

	// CONSTRUCTORS
	/**
	 * This is the {@link Decision} Constructor.
	 *
	 * @param x       x-Value of {@link Decision}
	 * @param y       y-Value of {@link Decision}
	 * @param width   width of {@link Decision}
	 * @param height  height of {@link Decision}
	 * @param content default content of {@link Decision} on top
	 */
	public Decision(int x, int y, int width, int height, String content) {
		// Overwritten below, so the header height here comes from the height argument.
		headerHeight = ElementController.height_if;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		// The whole given height becomes the header; adjustHeight later adds the taller branch's
		// children below it.
		headerHeight = height;
		this.cnt.add(content);
		type = "Decision";
		// Both columns get half the width, so an odd width drops a pixel (201 gives 100 + 100).
		this.left_width = this.right_width = width / 2;
		// Each branch starts with one empty Instruction 30 pixels tall, placed directly under the
		// header.
		Instruction l = new Instruction(x, y + headerHeight, this.left_width, 30, "");
		this.addLeft(l);
		Instruction r = new Instruction(x + left_width, y + headerHeight, this.right_width, 30, "");
		this.addRight(r);
		// max_scale is the lower limit setWidth applies to requested widths.
		max_scale = Elements.getMaximumWidth(left) + Elements.getMaxScale(right);
		// max_height is the floor for the header height in setHeight and grows by 20 per line in
		// addLine.
		max_height = headerHeight;
		Elements.addElementToSpecificVec(this);
	}

	/**
	 * This is the default Constructor.
	 */
	public Decision() {
		headerHeight = ElementController.height_if;
		this.cnt.add("");
		type = "Decision";
		// Here x, y and both column widths are still 0, so the placeholders start with zero width;
		// addLeft and addRight then reposition them.
		Instruction l = new Instruction(x, y + headerHeight, this.left_width, 30, "");
		this.addLeft(l);
		Instruction r = new Instruction(x + left_width, y + headerHeight, this.right_width, 30, "");
		this.addRight(r);
		max_scale = Elements.getMaximumWidth(left) + Elements.getMaxScale(right);
		max_height = headerHeight;
		Elements.addElementToSpecificVec(this);
	}

	// METHODS
	/**
	 * This method allows to add a {@link StructElement} to the left {@link Vector}
	 * and adjust the Heights.
	 *
	 * @param e Element to be added to the left {@link Vector}
	 */
	public void addLeft(StructElement e) {
		this.left.add(e);
		// Heights are settled before positions because adjustElements stacks each child using the
		// previous child's height.
		adjustHeight();
		adjustElements();
	}

	/**
	 * This method allows to add a {@link StructElement} to the right
	 * {@link Vector} and adjust the Heights.
	 *
	 * @param e Element to be added to the right {@link Vector}
	 */
	public void addRight(StructElement e) {
		this.right.add(e);
		adjustHeight();
		adjustElements();
	}

	/**
	 * This method allows to insert a {@link StructElement} in the left
	 * {@link Vector} and adjust the Height.
	 *
	 * @param e   Element to be inserted in the left {@link Vector}
	 * @param pos index of insertion
	 */
	public void insertLeft(StructElement e, int pos) {
		// pos must lie in 0..size of the left branch, or Vector.insertElementAt throws
		// ArrayIndexOutOfBoundsException.
		this.left.insertElementAt(e, pos);
		adjustHeight();
		adjustElements();
	}

	/**
	 * This method allows to insert a {@link StructElement} in the right
	 * {@link Vector} and adjust the Height.
	 *
	 * @param e   Element to be added to the right {@link Vector}
	 * @param pos index of insertion
	 */
	public void insertRight(StructElement e, int pos) {
		// pos must lie in 0..size of the right branch, or Vector.insertElementAt throws.
		this.right.insertElementAt(e, pos);
		adjustHeight();
		adjustElements();
	}

	/**
	 * This method adjusts the heights of the {@link StructElement}s in both
	 * {@link Vector}s and sets the overall height from the taller side.
	 */
	@Override
	public void adjustHeight() {
		int lefttmpheight = 0;
		int righttmpheight = 0;
		int tmp = Elements.getMaximumWidth(this.left) + Elements.getMaxScale(this.right);
		// max_scale only grows here and is never reduced by this method.
		max_scale = tmp > max_scale ? tmp : max_scale;
		Elements.adjustHeight(left);
		for (int i = 0; i < left.size(); i++) {
			lefttmpheight += this.left.elementAt(i).getHeight();
		}
		Elements.adjustHeight(right);
		for (int i = 0; i < right.size(); i++) {
			righttmpheight += this.right.elementAt(i).getHeight();
		}
		// The taller branch sets the body height; on a tie the right side's equal total is used.
		if (lefttmpheight > righttmpheight) {
			height = headerHeight + lefttmpheight;
		} else {
			height = headerHeight + righttmpheight;
		}
		// Every layout change marks the current tab as unsaved.
		Elements.setTabUnsaved();
	}

	@Override
	public int getMaxHeight() {
		// max stays -1, so every child of non-negative height counts. Each side starts at -1,
		// giving one less than its total (heights 30 and 40 give 69), and -1 for an empty side.
		int max = -1;
		int left_h = -1, right_h = -1;
		for (int i = 0; i < left.size(); i++) {
			if (left.elementAt(i).getHeight() > max) {
				left_h += left.elementAt(i).getHeight();
			}
		}
		for (int i = 0; i < right.size(); i++) {
			if (right.elementAt(i).getHeight() > max) {
				right_h += right.elementAt(i).getHeight();
			}
		}
		return left_h > right_h ? left_h : right_h;
	}

	/**
	 * This method adjusts all {@link StructElement} positions in both
	 * {@link Vector}s based on the overall position of the {@link Decision} and
	 * the dimensions.
	 */
	@Override
	public void adjustElements() {
		for (int i = 0; i < left.size(); i++) {
			// A column only widens to its widest child's max scale; this loop never narrows it.
			if (this.left.elementAt(i).getMaxScale() > this.left_width) {
				this.left_width = this.left.elementAt(i).getMaxScale();
			}
			this.left.elementAt(i).setX(this.x);
			this.left.elementAt(i).setWidth(this.left_width);
			if (i > 0) {
				// Children are stacked with no space between them; the first sits directly under
				// the header.
				this.left.elementAt(i).setY(this.left.elementAt(i - 1).getY() + this.left.elementAt(i - 1).getHeight());
			} else {
				this.left.elementAt(i).setY(this.y + headerHeight);
			}
		}
		for (int i = 0; i < right.size(); i++) {
			if (this.right.elementAt(i).getMaxScale() > this.right_width) {
				this.right_width = this.right.elementAt(i).getMaxScale();
			}
			// Right-branch children start where the left column ends.
			this.right.elementAt(i).setX(this.x + this.left_width);
			this.right.elementAt(i).setWidth(this.right_width);
			if (i > 0) {
				this.right.elementAt(i).setY(this.right.elementAt(i - 1).getY() + this.right.elementAt(i - 1).getHeight());
			} else {
				this.right.elementAt(i).setY(this.y + headerHeight);
			}
		}
		int scale = Elements.getMaxScale(this, tmp_graphics);
		// This holds whenever left_width is positive, so max_scale becomes left_width plus the
		// text scale.
		if (scale < this.left_width + scale) {
			max_scale = this.left_width + scale;
		}
		// The total width is the larger of both columns together and the text scale.
		if (this.left_width + this.right_width > scale) {
			width = this.left_width + this.right_width;
		} else {
			width = scale;
		}
		Elements.setTabUnsaved();
	}

	/**
	 * This method returns a {@link Vector} containing all {@link StructElement}s of
	 * the {@link Decision}.
	 *
	 * @return {@link Vector}
	 */
	@Override
	public Vector<StructElement> getAllElements() {
		Vector<StructElement> e = new Vector<StructElement>();
		e.addAll(Elements.getElements(this.left));
		e.addAll(Elements.getElements(this.right));
		return e;
	}

	/**
	 * This method allows to set the x-Value of the {@link Decision}.
	 */
	@Override
	public void setX(int coord) {
		this.x = coord;
		adjustElements();
	}

	/**
	 * This method allows to set the y-Value of the {@link Decision}.
	 */
	@Override
	public void setY(int coord) {
		this.y = coord;
		adjustElements();
	}

	/**
	 * This method allows to set the width of the {@link Decision}.
	 */
	@Override
	public void setWidth(int width) {
		// A top-level Decision ignores the argument and copies the width of the first top-level
		// element.
		if (ElementController.elements.contains(this))
			this.width = ElementController.elements.elementAt(0).getWidth();
		else {
			// Requested widths below max_scale are raised to max_scale.
			if (width < this.max_scale) {
				this.width = this.max_scale;
			} else {
				this.width = width;
			}
		}

		// Once the element is wider than 40, the left column is kept at least 30 wide.
		if (this.width > 40 && left_width < 30) {
			left_width = 30;
		}
		// The left column stays narrower than the whole, so the right keeps at least 1 (width 100
		// with left 120 gives 99 and 1).
		if (left_width > this.width) {
			left_width = this.width - 1;
		}
		// The right column takes the remainder, so left_width + right_width equals width.
		this.right_width = this.width - this.left_width;
		adjustElements();
	}

	/**
	 * This method allows to set the height of the {@link Decision}.
	 */
	@Override
	public void setHeight(int height) {
		this.height = height;
		// The header takes the height above the children but never less than max_height: height
		// 200 with getMaxHeight 89 and max_height 60 gives a header of 111.
		this.headerHeight = (height - this.getMaxHeight()) < this.max_height ? this.max_height
				: height - this.getMaxHeight();
		adjustHeight();
	}

	/**
	 * This method allows to change the {@link String} at a given index position.
	 */
	@Override
	public void setContentAt(int pos, String cnt) {
		// pos must be an existing line index, or Vector.set throws.
		this.cnt.set(pos, Elements.manipulateContentString(cnt));
		// Uses the Graphics saved by the last drawElement call to measure the new text.
		Elements.adjustMaxScale(this, tmp_graphics, 50);
		Elements.autoAdjustSizeCheck(this);
	}

	/**
	 * This method allows to add a new {@link String}-Line on the bottom of the
	 * {@link Decision} Header.
	 */
	@Override
	public void addLine(String line) {
		Elements.setTabUnsaved();
		this.cnt.add(Elements.manipulateContentString(line));
		// Each added line reserves 20 pixels, the same step drawElement uses between text
		// baselines.
		this.max_height += 20;
		// The header only grows here, never shrinks.
		this.headerHeight = this.headerHeight > this.max_height ? this.headerHeight : this.max_height;
		Elements.adjustMaxScale(this, tmp_graphics, 50);
		adjustHeight();
		// The whole diagram is laid out again because this element's size changed.
		Elements.adjustElements();
		Elements.adjustHeight(ElementController.elements);
	}

	/**
	 * This method splits the width of the {@link Decision} evenly between the left
	 * and the right side.
	 */
	public void adjustElementWidth() {
		// This does not reposition children, and an odd width leaves one pixel unassigned (101
		// gives 50 + 50).
		this.left_width = this.width / 2;
		this.right_width = this.width / 2;
	}

	/**
	 * This method draws the {@link Decision} with its header, content and child
	 * elements.
	 *
	 * @param g Graphics
	 */
	@Override
	public void drawElement(Graphics g) {
		// Saved so later text measurements in setContentAt, addLine and adjustElements can use it.
		tmp_graphics = g;
		// Only a non-white colour is filled; white leaves the background as is.
		if (this.color.getRed() != 255 || this.color.getGreen() != 255 || this.color.getBlue() != 255) {
			g.setColor(this.color);
			g.fillRect(this.x, this.y, this.width, this.headerHeight);
			g.setColor(Color.black);
		}
		Elements.drawThickLine(g, MainController.thickness, this.x, this.y, this.x, this.y + this.headerHeight);
		Elements.drawThickLine(g, MainController.thickness, this.x + this.width, this.y, this.x + this.width,
				this.y + this.headerHeight);
		Elements.drawThickLine(g, MainController.thickness, this.x, this.y, this.x + this.width, this.y);
		Elements.drawThickLine(g, MainController.thickness, this.x, this.y + this.headerHeight, this.x + this.width,
				this.y + this.headerHeight);
		// The two diagonals meet at the column split on the header's bottom edge, forming the
		// condition triangle.
		Elements.drawThickLine(g, MainController.thickness, this.x, this.y, this.x + this.left_width,
				this.y + this.headerHeight);
		Elements.drawThickLine(g, MainController.thickness, this.x + this.width, this.y, this.x + this.left_width,
				this.y + this.headerHeight);
		int tmp = this.y;
		for (int i = 0; i < this.cnt.size(); i++) {
			FontMetrics fm = g.getFontMetrics();
			// Center each line horizontally in the header
			int textpos = ((this.x + this.x + this.width) / 2)
					- fm.getStringBounds(this.cnt.elementAt(i), g).getBounds().width / 2;
			String s = this.cnt.elementAt(i);
			// The first baseline is 20 below the top and each further line 20 lower.
			tmp += 20;
			g.drawString(s, textpos, tmp);
			if (HighlightDialog.highlightingEnabled)
				HighlightSyntax.colorText(MainController.colorkeyword, this.getCntVec().elementAt(i), textpos,
						tmp, g);
		}
		FontMetrics fm = g.getFontMetrics();
		// The true label sits bottom left; the false label is right-aligned with room for the line
		// thickness.
		g.drawString(preDefDecision_true, this.x + 5, this.y + this.headerHeight - 5);
		g.drawString(predefDecision_false,
				this.x + this.width
						- (3 + MainController.thickness + fm.getStringBounds(predefDecision_false, g).getBounds().width),
				this.y + this.headerHeight - 5);
		// The outer body frame is drawn first, then the children and their borders on top.
		this.drawBorderAroundVectors(g);
		StructPanel.drawAllElements(g, this.getVectors());
		StructPanel.drawBorder(g, this.getVectors());
	}

	/**
	 * This method draws the border around the left and right {@link Vector}.
	 *
	 * @param g Graphics
	 */
	private void drawBorderAroundVectors(Graphics g) {
		int height_leftelement = 0;
		int height_rightelement = 0;
		for (int i = 0; i < left.size(); i++) {
			height_leftelement += this.left.elementAt(i).getHeight();
		}
		for (int i = 0; i < right.size(); i++) {
			height_rightelement += this.right.elementAt(i).getHeight();
		}
		int max = 0;
		if (height_leftelement > height_rightelement) {
			max = height_leftelement;
		} else {
			max = height_rightelement;
		}
		Elements.drawThickLine(g, MainController.thickness, this.x, this.y + this.headerHeight + max,
				this.x + this.width, this.y + this.headerHeight + max);
		Elements.drawThickLine(g, MainController.thickness, this.x, this.y + this.headerHeight, this.x,
				this.y + this.headerHeight + max);
		Elements.drawThickLine(g, MainController.thickness, this.x + this.width, this.y + this.headerHeight,
				this.x + this.width, this.y + this.headerHeight + max);
	}

	/**
	 * This method draws the border around the {@link Decision}.
	 *
	 * @param g     Graphics
	 * @param color Color of the border
	 */
	@Override
	public void drawBorder(Graphics g, Color color) {
		// Lines are inset by one pixel so the coloured outline sits inside the normal frame.
		g.setColor(color);
		Elements.drawThickLine(g, MainController.thickness, this.x + 1, this.y + 1, this.x + 1,
				this.y + this.height - 1);
		Elements.drawThickLine(g, MainController.thickness, this.x + this.width - 1, this.y + 1,
				this.x + this.width - 1, this.y + this.height - 1);
		Elements.drawThickLine(g, MainController.thickness, this.x + 1, this.y + 1, this.x + this.width - 1,
				this.y + 1);
		Elements.drawThickLine(g, MainController.thickness, this.x + 1, this.y + this.height - 1,
				this.x + this.width - 1, this.y + this.height - 1);
		Elements.drawThickLine(g, MainController.thickness, this.x, this.y + this.headerHeight, this.x + this.width,
				this.y + this.headerHeight);
		Elements.drawThickLine(g, MainController.thickness, this.x + this.left_width, this.y + this.headerHeight,
				this.x + this.left_width, this.y + this.height);
		Elements.drawThickLine(g, MainController.thickness, this.x, this.y, this.x + this.left_width,
				this.y + this.headerHeight);
		Elements.drawThickLine(g, MainController.thickness, this.x + this.width, this.y, this.x + this.left_width,
				this.y + this.headerHeight);
		// Resets the colour so later drawing is not tinted.
		g.setColor(Color.black);
	}

	/**
	 * This method returns a {@link Vector} containing {@link StructElement}s. It
	 * contains the {@link StructElement}s of the left and the right
	 * {@link Vector}. This method is used to draw the border with Elements around
	 * the Decision.
	 *
	 * @see StructPanel
	 */
	@Override
	public Vector<Vector<StructElement>> getVectors() {
		// Returns the live branch vectors, left at index 0 and right at index 1; clone relies on
		// this order.
		Vector<Vector<StructElement>> vecs = new Vector<Vector<StructElement>>();
		vecs.add(this.left);
		vecs.add(this.right);
		return vecs;
	}

	@Override
	public Decision clone() {
		// super.clone shares the branch vectors, so each is rebuilt from cloned children with
		// their own copy of cnt. Editing the copy's text then leaves the source unchanged.
		Decision element = (Decision) super.clone();
		Vector<StructElement> tmp = new Vector<StructElement>();
		for (int i = 0; i < element.getVectors().elementAt(0).size(); i++) {
			tmp.add(element.getVectors().elementAt(0).elementAt(i).clone());
			tmp.elementAt(i).cnt = (Vector<String>) element.getVectors().elementAt(0).elementAt(i).cnt.clone();
		}
		element.left = tmp;
		tmp = new Vector<StructElement>();
		for (int i = 0; i < element.getVectors().elementAt(1).size(); i++) {
			tmp.add(element.getVectors().elementAt(1).elementAt(i).clone());
			tmp.elementAt(i).cnt = (Vector<String>) element.getVectors().elementAt(1).elementAt(i).cnt.clone();
		}
		element.right = tmp;
		return element;
	}

	/**
	 * This method returns the {@link StructElement}-{@link Vector} of the left(true)
	 * side.
	 *
	 * @return {@link StructElement}-{@link Vector}
	 */
	public Vector<StructElement> getLeftVector() {
		return this.left;
	}

	/**
	 * This method returns the {@link StructElement}-{@link Vector} of the right
	 * side.
	 *
	 * @return {@link StructElement}-{@link Vector}
	 */
	public Vector<StructElement> getRightVector() {
		return this.right;
	}

	/**
	 * This method sets the {@link Vector} of the left True-{@link String} side of
	 * the {@link Decision}.
	 *
	 * @param left {@link StructElement}-{@link Vector}
	 */
	public void setLeftVector(Vector<StructElement> left) {
		// Replaces the branch without any new layout.
		this.left = left;
	}

	/**
	 * This method sets the {@link Vector} of the right False-{@link String} side of
	 * the {@link Decision}.
	 *
	 * @param right {@link StructElement}-{@link Vector}
	 */
	public void setRightVector(Vector<StructElement> right) {
		this.right = right;
	}

	public int getLeft_width() {
		return left_width;
	}

	/**
	 * Sets the value directly, with no layout and no check against width.
	 */
	public void setLeft_width(int leftWidth) {
		left_width = leftWidth;
	}

	public int getRight_width() {
		return right_width;
	}

	public void setRight_width(int rightWidth) {
		right_width = rightWidth;
	}

	/**
	 * This method gets the Height of the {@link Decision} Header
	 *
	 * @return Height
	 */
	public int getheaderHeight() {
		return headerHeight;
	}

	/**
	 * This method sets the Height of the {@link Decision} Header
	 *
	 * @param heightOfIfElement {@link Decision} Header Height
	 */
	public void setheaderHeight(int heightOfIfElement) {
		this.headerHeight = heightOfIfElement;
	}

	@Override
	public void onMouseExit() {
		// The mouse-over event is created on first use and reused afterwards.
		if (event == null)
			event = new ElementMouseOverEvent(this);
		event.removeButtons();
		this.setMouseOverState(false);
	}

	@Override
	public void onMouseOver() {
		if (event == null)
			event = new ElementMouseOverEvent(this);
		event.handleMouseOverEvent();
		this.setMouseOverState(true);
	}

	/**
	 * Returns the `Minimum Header Height` of the {@link Decision}.
	 */
	@Override
	public int getMinimumHeaderHeight() {
		// Equals the header height the constructors start with.
		return ElementController.height_if;
	}
}
