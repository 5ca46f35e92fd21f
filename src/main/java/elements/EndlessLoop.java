/*
 * Lays out and paints a loop block with no condition text. Its header height is split into a band
 * above the body and a band below it, and the children stack in a column indented from the left
 * edge. adjustHeight totals the child heights plus the full header. adjustElements widens the
 * block for a too-wide child and positions every child, starting half a header below the top.
 * Getters and setters expose the children, header height and body width without re-running layout.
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

/**
 * Represents the EndlessLoop element in a structorizer diagram
 * 
 * 
 */
public class EndlessLoop extends StructElement implements ElementInterface {

    private static final long serialVersionUID = 2599872370927015581L;
    /**
     * Body children in top-to-bottom order; getElements hands out this same vector.
     */
    private Vector<StructElement> elements = new Vector<StructElement>();
    private int element_width = 0;
    private static final int gap = 1;

    public EndlessLoop(int x, int y, int width, int height, String content) {

        this.headerHeight = ElementController.height_endless_loop;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.cnt.add(content);
        this.type = "EndlessLoop";

        // Constructor rule: the strip is a tenth of the width unless that tenth exceeds width -
        // 30, in which case element_width is 30. E.g. width 200 gives 180, and width 30 or 20
        // gives 30.
        if (width - 30 < width / 10) {
            element_width = 
                    width
                    - (width - 30);
        } else {
            element_width = 
                    width
                    - (width / 10);
        }

        // An empty placeholder instruction is the initial body; adjustElements inside add moves it
        // up to half a header below the top.
        Instruction st = new Instruction(x
                + (width - element_width),
                y + headerHeight,
                element_width, 30, "");
        add(st);
        // Assigned after add so it replaces any max_scale that adjustElements wrote while fitting
        // the placeholder.
        this.max_scale = st.getMaxScale() + element_width;
        max_height = headerHeight;

        Elements.addElementToSpecificVec(this);

    }

    /**
     * Fields keep their defaults, so element_width is 0. If the placeholder's max scale is
     * positive, the first adjustElements widens the loop to it.
     */
    public EndlessLoop() {
        this.headerHeight = ElementController.height_endless_loop;
        this.cnt.add("");
        this.type = "EndlessLoop";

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
     * Height is recomputed first, so stacking uses the child heights left by
     * Elements.adjustHeight.
     */
    public void add(StructElement e) {

        this.elements.add(e);
        adjustHeight();
        adjustElements();
    }

    public void insertAt(StructElement e, int pos) {

        this.elements.insertElementAt(e, pos);
        adjustHeight();
        adjustElements();
    }

    public void adjustHeight() {
        Elements.setTabUnsaved();
        int newheight = 0;

        Elements.adjustHeight(this.elements);

        for (int i = 0; i < this.elements.size(); i++) {
            newheight += this.elements
                    .elementAt(i).getHeight();
        }
        // The full header counts once but is drawn as two half bands. E.g. header 40 and children
        // of 30 and 50 give height 120, with the body running from y+20 to y+100.
        this.height = newheight + headerHeight;
    }

    public void adjustElements() {
        Elements.setTabUnsaved();
        for (int i = 0; i < elements.size(); i++) {
            // Widens the block when a child needs more than element_width, keeping the strip width
            // unchanged, and max_scale becomes the new width. E.g. width 200, element_width 180
            // and a child max scale of 190 give width 210 and element_width 190.
            if ((elements.elementAt(i)
                    .getMaxScale() + width
                    - element_width) > width) {
                width = elements.elementAt(i).getMaxScale() + width
                        - element_width;
                element_width = elements.elementAt(i).getMaxScale();
                this.max_scale = elements.elementAt(i).getMaxScale() + width
                        - element_width;
            }
            elements.elementAt(i)
                    .setX(
                    x
                    + (width - element_width));
            elements.elementAt(i)
                    .setWidth(element_width);
            // The first child starts half a header down, which leaves the other half free below
            // the last child.
            if (i > 0) {
                elements.elementAt(i).setY(
                        elements.elementAt(i - 1).getY()
                        + elements.elementAt(i - 1).getHeight());
            } else {
                elements.elementAt(i).setY(
                        y + headerHeight / 2);
            }
        }
    }

    @Override
    public Vector<StructElement> getAllElements() {
        Vector<StructElement> e = new Vector<StructElement>();

        e.addAll(Elements.getElements(this.elements));
        return e;
    }

    @Override
    public Vector<Vector<StructElement>> getVectors() {
        Vector<Vector<StructElement>> vecs = new Vector<Vector<StructElement>>();
        vecs.add(elements);
        return vecs;
    }

    @Override
    public int getMaxHeight() {
        // Sum of the child heights minus one; an empty body gives -1.
        int max = -1;
        for (int i = 0; i < elements.size(); i++) {
            max += elements.elementAt(i)
                    .getHeight();
        }
        return max;
    }

    @Override
    public void setX(int coord) {
        x = coord;
        adjustElements();
    }

    @Override
    public void setY(int coord) {
        y = coord;
        adjustElements();
    }

    @Override
    public void setWidth(int width) {
        // There is no clamp to max_scale here, and the rule differs from the constructor's: under
        // 30 the strip is a tenth of the width, otherwise a fixed 30. E.g. width 200 gives
        // element_width 170 here but 180 from the constructor.
        this.width = width;
        element_width = width < 30 ? width - (width / 10)
                : width - 30;
        adjustElements();
    }

    @Override
    public void setHeight(int height) {
        if (!resizeable) {
            return;
        }
        int tmp = headerHeight;
        this.height = height;

        // The header takes what the request leaves after the children, but at least 30 pixels.
        // E.g. children totalling 60 (getMaxHeight 59) and a request of 150 give header 91, and
        // adjustHeight then sets height to 151.
        headerHeight = (height - getMaxHeight() < 30 ? 30
                : (height
                - getMaxHeight()));

        for (int i = 0; i < elements.size(); i++) {
            elements.elementAt(i).setY(
                    elements.elementAt(i).getY()
                    + (headerHeight - tmp));
        }

        adjustHeight();
    }

    @Override
    public void drawElement(Graphics g) {
        // Pure white means no fill. Otherwise the top band, the left strip and the bottom band are
        // painted, and each band is headerHeight/2 tall. No content text is drawn by this element.
        if (this.color.getRed() != 255 || this.color.getGreen() != 255
                || this.color.getBlue() != 255) {
            g.setColor(color);

            g.fillRect(x, y, width, headerHeight / 2);
            g.fillRect(
                    x,
                    y + headerHeight / 2,
                    width
                    - element_width,
                    height - headerHeight / 2);

            g.fillRect(x,
                    y + height - headerHeight / 2, width, headerHeight / 2);
            g.setColor(Color.black);
        }
        Elements.drawThickLine(g, MainController.thickness, x, y, x, y + height);
        Elements.drawThickLine(g, MainController.thickness, x + width, y, x
                + width, y + height);
        Elements.drawThickLine(g, MainController.thickness, x, y, x + width, y);
        Elements.drawThickLine(g, MainController.thickness, x, y + height, x + width, y
                + height);
        
        StructPanel.drawAllElements(g, getVectors());
        StructPanel.drawBorder(g, this.getVectors());
    }

    /*
     * Only draws thick border
     */
    @Override
    public void drawBorder(Graphics g, Color color) {
        g.setColor(color);
        Elements.drawThickLine(g, MainController.thickness, x + gap, y + gap, x + gap, y + height - gap);
        Elements.drawThickLine(g, MainController.thickness, x + width - gap, y + gap, x + width - gap, y
                + height - gap);
        Elements.drawThickLine(g, MainController.thickness, x + gap, y + gap, x + width - gap, y + gap);
        Elements.drawThickLine(g, MainController.thickness, x + gap, y + height - gap, x + width - gap,
                y + height - gap);

        // Inner outline: the strip's right edge between the two bands, then the top band's lower
        // edge, then the bottom band's upper edge drawn one pixel higher.
        Elements.drawThickLine(g, MainController.thickness, x + (width - element_width),
                y + headerHeight / 2,
                x + (width - element_width), y + height - headerHeight / 2);

        Elements.drawThickLine(g, MainController.thickness, x + (width - element_width),
                y + headerHeight / 2, x + width, y + headerHeight / 2);

        Elements.drawThickLine(g, MainController.thickness, x + (width - element_width), y - 1
                + height - headerHeight / 2, x + width, y - 1 + height
                - headerHeight / 2);

        g.setColor(Color.black);
    }

    /**
     * Returns the live vector, not a copy; changes made through it bypass layout until
     * adjustHeight and adjustElements are called.
     */
    public Vector<StructElement> getElements() {
        return elements;
    }

    /**
     * Replaces the body without re-running layout, so height and child positions stay stale until
     * adjustHeight and adjustElements run.
     */
    public void setElements(Vector<StructElement> elements) {
        this.elements = elements;
    }

    public int getheaderHeight() {
        return headerHeight;
    }

    /**
     * Height and child positions keep the old header until adjustHeight and adjustElements run.
     */
    public void setheaderHeight(int heightOfEndlessLoopElement) {
        this.headerHeight = heightOfEndlessLoopElement;
    }

    public int getElement_width() {
        return element_width;
    }

    /**
     * Children are not resized here; adjustElements applies the new value and may widen it again
     * for a too-wide child.
     */
    public void setElement_width(int elementWidth) {
        this.element_width = elementWidth;
    }

    @Override
    public void onMouseExit() {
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
        // The constructors use this same constant for the initial header, while setHeight itself
        // only enforces a minimum of 30.
        return ElementController.height_endless_loop;
    }

    public EndlessLoop clone() {
        EndlessLoop element = (EndlessLoop) super.clone();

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
}
