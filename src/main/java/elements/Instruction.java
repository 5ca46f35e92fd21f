package elements;

import controller.MainController;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;
import java.util.Vector;

import tools.ElementMouseOverEvent;
import tools.Elements;
import tools.HighlightDialog;
import tools.HighlightSyntax;

/**
 * Represents a instruction element in a structorizer diagram
 * 
 * 
 */
public class Instruction extends StructElement implements ElementInterface, Serializable, Cloneable {

    /**
     * A leaf element with one or more text lines and no children.
     */
    private static final long serialVersionUID = 6051732496395963784L;
    private boolean lower_border = true;
    private boolean upper_border = true;
    /**
     * Both start at -1. They are only stored here, and drawing reads lower_border and upper_border
     * instead.
     */
    private int lower_border_maunually_enabled = -1;
    private int upper_border_maunually_enabled = -1;
    private boolean borderEnabled = true;

    private static final int gap = 1;

    public Instruction(int x, int y, int width, int height, String content) {

        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.cnt.add(content);
        this.type = "Instruction";

        // 30 px is the minimum width that setWidth enforces until adjustMaxScale changes it.
        max_scale = 30;

        Elements.addElementToSpecificVec(this);

    }

    public Instruction() {

        this.cnt.add("");
        this.type = "Instruction";

        max_scale = 30;

        Elements.addElementToSpecificVec(this);
    }

    /**
     * Sets the content of the instruction with new String
     */
    @Override
    public void setContentAt(int pos, String cnt) {
        // Instructions measure with a 20 px margin, compared with 50 in the loop headers.
        this.cnt.set(pos, Elements.manipulateContentString(cnt));

        Elements.adjustMaxScale(this, this.tmp_graphics, 20);
        Elements.autoAdjustSizeCheck(this);
    }

    /**
     * Ensures the instruction to set on minimum size and necessary size
     */
    @Override
    public void setWidth(int width) {
        // Marks the tab unsaved even when the width ends up unchanged.
        Elements.setTabUnsaved();

        if (width < max_scale) {
            this.width = max_scale;
        } else {
            this.width = width;
        }
    }

    @Override
    public void drawElement(Graphics g) {

        // A copy of the graphics is kept so later measurement is not affected by colour changes
        // made on g. The copy from the last draw is released first.
        if (tmp_graphics != null) tmp_graphics.dispose();
        tmp_graphics = g.create();

        if (this.color.getRed() != 255 || this.color.getGreen() != 255
                || this.color.getBlue() != 255) {
            g.setColor(color);
            g.fillRect(x, y, width, height);
            g.setColor(Color.black);
        }

        int tmp = y;
        for (int i = 0; i < this.cnt.size(); i++) {
            String s = this.cnt.elementAt(i);
            // Baselines start 20 px below the top and step 20 px per line.
            tmp += 20;
            g.drawString(s, x + 10, tmp);

            if (HighlightDialog.highlightingEnabled) {
                HighlightSyntax.colorText(MainController.colorkeyword, this.getCntVec().elementAt(i), x + 10, tmp, g);
            }
        }

        // With borders off, the fill and text are still drawn.
        if (!borderEnabled) {
            return;
        }
        Elements.drawThickLine(g, MainController.thickness, x, y, x, y + height);
        Elements.drawThickLine(g, MainController.thickness, x + width, y, x + width, y
                + height);

        // The horizontal edges can be switched off one at a time. The vertical edges are always
        // drawn while borderEnabled is true.
        if (upper_border) {
            Elements.drawThickLine(g, MainController.thickness, x, y, x + width, y);
        }
        if (lower_border) {
            Elements.drawThickLine(g, MainController.thickness, x, y + height, x + width, y
                    + height);
        }
    }

    @Override
    public void drawBorder(Graphics g, Color color) {
        g.setColor(color);
        Elements.drawThickLine(g, MainController.thickness, x + gap, y + gap, x + gap, y + height - gap);
        Elements.drawThickLine(g, MainController.thickness, x + width - gap, y + gap, x + width - gap, y
                + height - gap);
        Elements.drawThickLine(g, MainController.thickness, x + gap, y + gap, x + width - gap, y + gap);
        Elements.drawThickLine(g, MainController.thickness, x + gap, y + height - gap, x + width - gap,
                y + height - gap);
        g.setColor(Color.black);
    }

    /**
     * Makes lower horizontal line visible according to boolean show.
     *
     * @param show true = line is visible
     */
    public void showLowerBorder(boolean show) {
        Elements.setTabUnsaved();
        lower_border = show;
    }

    /**
     * Makes upper horizontal line visible according to boolean show.
     *
     * @param show true = line is visible
     */
    public void showUpperBorder(boolean show) {
        Elements.setTabUnsaved();
        upper_border = show;
    }

    /**
     * Finds out if lower horizontal line is visible
     *
     * @return true = line is visible
     */
    public boolean lowerBorderIsVisible() {
        return lower_border;
    }

    /**
     * Finds out if upper horizontal line is visible
     *
     * @return true = line is visible
     */
    public boolean upperBorderIsVisible() {
        return upper_border;
    }

    /**
     * Stores the manually set visibility state of the lower border
     */
    public void setLowerBorderVisible(int set) {
        Elements.setTabUnsaved();
        lower_border_maunually_enabled = set;
    }

    /**
     * Stores the manually set visibility state of the upper border
     */
    public void setUpperBorderVisible(int set) {
        Elements.setTabUnsaved();
        upper_border_maunually_enabled = set;
    }

    /**
     * Returns the manually set visibility state of the lower border
     */
    public int getManuallyEnabledLowerBorder() {
        return lower_border_maunually_enabled;
    }

    public int getManuallyEnabledUpperBorder() {
        return upper_border_maunually_enabled;
    }

    public void setBorderPainted(boolean border) {
        this.borderEnabled = border;
    }

    public boolean getBorderPainted() {
        return borderEnabled;
    }

    /**
     * Height is fixed here. Containers only read getHeight when they sum their children.
     */
    @Override
    public void adjustHeight() {
        // does nothing
    }

    /**
     * A leaf has no child lists, so callers get null and not an empty vector.
     */
    @Override
    public Vector<StructElement> getAllElements() {
        return null;
    }

    @Override
    public Vector<Vector<StructElement>> getVectors() {
        return null;
    }

    /**
     * Shallow copy. Container clones copy each child's cnt vector after calling this.
     */
    public Instruction clone() {
        Instruction element = (Instruction) super.clone();

        return element;
    }

    @Override
    public void adjustElements() {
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

    /**
     * -1 marks that an instruction has no header.
     */
    @Override
    public int getMinimumHeaderHeight() {
        return -1;
    }

}
