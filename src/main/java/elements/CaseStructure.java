/*
 * Lays out and paints a multi-column case element: a header with centred text and diagonal lines,
 * above one column of stacked children per branch. elements holds the columns and vec_width their
 * widths in the same order; earlier columns are sized from their children's max_scale, and the
 * last column takes whatever width remains. Mutators change columns or sizes, then call
 * adjustElements to widen columns and place children, and adjustHeight to set the total height to
 * header plus tallest column. drawElement paints the header, then hands the children to
 * StructPanel.
 */
package elements;

import controller.ElementController;

import gui.StructPanel;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Vector;

import tools.ElementMouseOverEvent;
import tools.Elements;
import tools.HighlightDialog;
import tools.HighlightSyntax;

public class CaseStructure extends StructElement implements ElementInterface{
    private static final long serialVersionUID = -4191914408272158328L;
    private Vector<Vector<StructElement>> elements = new Vector<Vector<StructElement>>();
    /**
     * Column widths, indexed like elements; after adjustElements widens a column, width equals
     * their sum.
     */
    private Vector<Integer> vec_width = new Vector<Integer>();

    private final static int gap = 1;

    public CaseStructure(int x, int y, int width, int height, String content){
        super();
        // The header starts at the fixed switch height of 90 px, which also becomes max_height,
        // the lowest header height setHeight allows.
        this.headerHeight = controller.ElementController.height_switch;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.cnt.add(content);
        this.type = "CaseStructure";
        addVector();
		addVector();
		addVector();
		addVector();
        max_scale = 120; // Set default value for width
        max_height = headerHeight;
        Elements.addElementToSpecificVec(this);
    }

    public CaseStructure(){
        super();
        this.headerHeight = controller.ElementController.height_switch;
        this.cnt.add("");
        this.type = "CaseStructure";
        addVector();
        addVector();
        addVector();
        addVector();
        max_scale = 120; // Set default value for width
        max_height = headerHeight;
        Elements.addElementToSpecificVec(this);
    }

    /**
     * Appends an empty column and reassigns widths so it takes the leftover width. It then adds a
     * fixed, non-deletable first Instruction without an upper border, plus one ordinary 30 px
     * Instruction. Each addInVector call re-lays out the element.
     */
    public void addVector() {
        elements.insertElementAt(new Vector<StructElement>(), elements.size());
        adjustVecWidth();
        Instruction st = new Instruction(0,0,0,30, "");
        st.setUpperBorderVisible(0);
        st.setLowerBorderVisible(1);
        st.showUpperBorder(false);
        st.setResizeable(false);
        st.setDeletable(false);
        addInVector(elements.size() - 1, st);
        addInVector(elements.size() - 1, new Instruction(0,0,0,30, ""));
    }
    
    /**
     * Works like addVector but places the column at pos, shifting later columns right; both
     * Instructions go into the new column because pos now indexes it.
     */
    public void insertVector(int pos) {
        elements.insertElementAt(new Vector<StructElement>(), pos);
        adjustVecWidth();
        Instruction st = new Instruction(0,0,0,30, "");
        st.setUpperBorderVisible(0);
        st.setLowerBorderVisible(1);
        st.showUpperBorder(false);
        st.setResizeable(false);
        st.setDeletable(false);
        addInVector(pos, st);
        addInVector(pos, new Instruction(0,0,0,30, ""));
    }
    
    /**
     * Each insertion immediately re-lays out and recomputes the height; number must be an existing
     * column index.
     */
    public void addInVector(int number, StructElement e) {
        elements.elementAt(number).add(e);
        adjustElements();
        adjustHeight();
    }

    public void insertInVector(int vec_number, StructElement e, int element_pos) {
        elements.elementAt(vec_number).insertElementAt(e, element_pos);
        adjustElements();
        adjustHeight();
    }

    @Override
    public void setX(int coord) {
        this.x = coord;
        adjustElements();
    }

    @Override
    public void setY(int coord) {
        this.y = coord;
        adjustElements();
    }

    @Override
    public void setWidth(int width){
        if(width < max_scale) {
            this.width = max_scale;
        }
        else {
            this.width = width;
        }
        // The last column absorbs the requested width minus the earlier columns. Once the element
        // is wider than 30 px per column, any narrower column is raised to 30; for example, 4
        // columns at width 200 qualify, since 200 > 120.
        vec_width.set(vec_width.size()-1, width-getAbsoluteWidth(vec_width.size()-1));
        if(this.width > elements.size()*30) {
            for(int j = 0; j < elements.size(); j++) {
                if(vec_width.elementAt(j) < 30) {
                    vec_width.set(j, 30);
                }
            }
        }
        // Refills the last column from the clamped width and may raise max_scale before the
        // children are repositioned.
        adjustLastVectorWidth();
        adjustElements();
    }

    @Override
    public void setHeight(int height){
        if(!resizeable) return;
        this.height = height;
        // The header gets the height left after the tallest column, but never less than
        // max_height. Height 200 with a 60 px column gives 140; height 120 gives 60, which is
        // raised to 90. adjustHeight then resets height to header plus tallest column.
        headerHeight = height - getMaxHeight() < max_height ?max_height : height - getMaxHeight();
        adjustHeight();
    }

    public void setContentAt(int pos, String cnt) {
        this.cnt.set(pos, Elements.manipulateContentString(cnt));
        Elements.adjustMaxScale(this, tmp_graphics, 50);
        Elements.autoAdjustSizeCheck(this);
    }

    @Override
    public void addLine(String line) {
        Elements.setTabUnsaved();
        this.cnt.add(Elements.manipulateContentString(line));
        // Each extra text line is drawn 20 px lower, so the minimum header height grows by 20 and
        // a smaller header is raised to it.
        max_height += 20;
        headerHeight = headerHeight > max_height ? headerHeight : max_height;
        Elements.adjustMaxScale(this, tmp_graphics, 150);
        adjustHeight();
        // The taller header moves this element's children and changes its height, so the whole
        // top-level diagram is re-laid out too.
        Elements.adjustElements();
        Elements.adjustHeight(ElementController.elements);
    }

    @Override 
    public int getMaxHeight() {
        int max = 0;
        for(int i = 0; i < elements.size(); i++) {
            int tmp = 0;
            for(int j = 0; j < elements.elementAt(i).size(); j++) {
                tmp += elements.elementAt(i).elementAt(j).getHeight();
            }
            if(tmp > max) max = tmp;
        }
        return max;
    }

    /**
     * Gives the x offset of column vecpos as the sum of the widths before it: with widths 40, 50
     * and 60, offset 2 is 90, and offset 3 is the total 150.
     */
    public int getAbsoluteWidth(int vecpos) {
        int abswidth = 0;
        for(int i = 0; i < vecpos; i++) {
            abswidth += vec_width.elementAt(i);
        }
        return abswidth;
    }
    
    private int getNegativeAbsoluteWidth(int vecpos) {
    	return width-getAbsoluteWidth(vecpos);
    }

    @Override
    public void adjustElements() {
        Elements.setTabUnsaved();
        for(int i = 0; i < elements.size(); i++) {
            for(int j = 0; j < elements.elementAt(i).size(); j++) {
                // A child wider than its column widens that column. The width is then recomputed
                // as the sum of all columns, and max_scale may grow so the last column's content
                // still fits.
                if(elements.elementAt(i).elementAt(j).getMaxScale() > vec_width.elementAt(i)) {
                    vec_width.set(i,elements.elementAt(i).elementAt(j).getMaxScale());
                    width = getAbsoluteWidth(vec_width.size());
                    if(getAbsoluteWidth(vec_width.size()-1) + Elements.getMaxScale(elements.elementAt(vec_width.size()-1)) > max_scale) {
                        max_scale = getAbsoluteWidth(vec_width.size()-1) + Elements.getMaxScale(elements.elementAt(vec_width.size()-1));
                    }
                }
                // Children take their column's offset and width; the first sits just below the
                // header and each later one directly under its predecessor.
                elements.elementAt(i).elementAt(j).setX(x+getAbsoluteWidth(i));
                elements.elementAt(i).elementAt(j).setWidth(vec_width.elementAt(i));
                if(j>0) {
                    elements.elementAt(i).elementAt(j).setY(elements.elementAt(i).elementAt(j-1).getY()+elements.elementAt(i).elementAt(j-1).getHeight());
                } else {
                    elements.elementAt(i).elementAt(j).setY(y+headerHeight);
                }
            }
        }
    }
    
    /**
     * Rebuilds each width from Elements.getMaxScale of its column, then gives the last column the
     * rest: width 200 with first columns of 40 and 50 leaves 110. At least one column must exist,
     * or the final set indexes -1.
     */
    public void adjustVecWidth() {
        Elements.setTabUnsaved();
    	vec_width.removeAllElements();
        for(int i = 0; i < elements.size(); i++) {
            vec_width.add(Elements.getMaxScale(elements.elementAt(i)));
        }
        vec_width.set(vec_width.size()-1, width-getAbsoluteWidth(vec_width.size()-1));
    }

    /**
     * Besides refilling the last column, raises max_scale to its offset plus its content width, so
     * later setWidth calls cannot squeeze that content.
     */
    public void adjustLastVectorWidth() {
        vec_width.set(vec_width.size()-1, width-getAbsoluteWidth(vec_width.size()-1));
        if(getAbsoluteWidth(vec_width.size()-1) + Elements.getMaxScale(elements.elementAt(vec_width.size()-1)) > max_scale) {
            max_scale = getAbsoluteWidth(vec_width.size()-1) + Elements.getMaxScale(elements.elementAt(vec_width.size()-1));
        }   
    }

    /**
     * Splits the width evenly, minus one pixel per column after integer division: width 200 over 4
     * columns gives 49 each.
     */
    public void adjustElementWidth() {
        vec_width.removeAllElements();
        for(int i = 0; i < elements.size(); i++) {
            vec_width.add(width/elements.size()-1);
        }
    }

    /*
	 * Draws the borders of this element in the given color.
	 */
    public void drawBorder(Graphics g, Color color) {
        g.setColor(color);
    
    	Elements.drawThickLine(g, controller.MainController.thickness, x+gap,y+gap,x+gap,y+height-gap);
        Elements.drawThickLine(g, controller.MainController.thickness, x+width-gap,y+gap,x+width-gap,y+height-gap);
        Elements.drawThickLine(g, controller.MainController.thickness, x+gap,y+gap,x+width-gap,y+gap);
        Elements.drawThickLine(g, controller.MainController.thickness, x+gap,y+height-gap,x+width-gap,y+height-gap);
        
        // Diagonals run from both top corners to the point where the last column's left edge meets
        // the header bottom; a vertical line continues from there to the bottom.
        Elements.drawThickLine(g, controller.MainController.thickness+1, x,y,x+getAbsoluteWidth(elements.size()-1),y+headerHeight);
        Elements.drawThickLine(g, controller.MainController.thickness+1, x+width,y,x+getAbsoluteWidth(elements.size()-1),y+headerHeight);
        Elements.drawThickLine(g, controller.MainController.thickness, x+getAbsoluteWidth(elements.size()-1),y+headerHeight,x+getAbsoluteWidth(elements.size()-1),y+height);
        g.setColor(Color.black);
    }

    // Function to draw the Ui for this Element
    public void drawElement(Graphics g) {
        tmp_graphics = g;
        if(!(color.getRed() == 255 && color.getGreen() == 255 && color.getBlue() == 255)) {
            g.setColor(color);
            // Only the header area is filled, not the columns below it.
            g.fillRect(x,y,width,headerHeight);
            g.setColor(Color.black);
        }
        Elements.drawThickLine(g, controller.MainController.thickness, x,y,x,y+height);
        Elements.drawThickLine(g, controller.MainController.thickness, x+width,y,x+width,y+height);
        Elements.drawThickLine(g, controller.MainController.thickness, x,y,x+width,y);
        Elements.drawThickLine(g, controller.MainController.thickness, x,y+height,x+width,y+height);

        Elements.drawThickLine(g, controller.MainController.thickness+1, x,y,x+getAbsoluteWidth(elements.size()-1),y+headerHeight);
        Elements.drawThickLine(g, controller.MainController.thickness+1, x+width,y,x+getAbsoluteWidth(elements.size()-1),y+headerHeight);
        Elements.drawThickLine(g, controller.MainController.thickness, x+getAbsoluteWidth(elements.size()-1),y+headerHeight,x+getAbsoluteWidth(elements.size()-1),y+height);
        // Draw the vertical lines
        for(int i = 0; i < elements.size()-1; i++) {
        	// alpha is the horizontal run per pixel of height along the left diagonal, so each
        	// boundary line starts on that diagonal. With width 200, last column 80 and header 90,
        	// alpha is 1.33, and a boundary 40 px in starts 30 px down.
        	double alpha = (double)(width-vec_width.elementAt(vec_width.size()-1))/headerHeight;
        	double len_d = getAbsoluteWidth(i) / alpha;
            Elements.drawThickLine(g, controller.MainController.thickness, x+getAbsoluteWidth(i),y+(int)(len_d),x+getAbsoluteWidth(i),y+headerHeight);
        }
        int tmp = y;
    	for(int i = 0; i < cnt.size(); i++) {
    		FontMetrics fm = g.getFontMetrics();
    		// Centres each text line horizontally using its measured width.
    		int textpos = (x+x+width)/2 - fm.getStringBounds(cnt.elementAt(i), g).getBounds().width/2;
			String s = cnt.elementAt(i);
			tmp += 20;
			g.drawString(s,textpos,tmp);
			if(HighlightDialog.highlightingEnabled) {
				HighlightSyntax.colorText(controller.MainController.colorkeyword, this.getCntVec().elementAt(i),textpos, tmp, g);
			}
		}
        StructPanel.drawAllElements(g, this.getVectors());
        StructPanel.drawBorder(g, this.getVectors());
    }

    @Override
    public void adjustHeight() {
        Elements.setTabUnsaved();
        // Each column is adjusted first so the tallest-column sum used for the total is current.
        for(int j = 0; j < elements.size(); j++) {
            Elements.adjustHeight(elements.elementAt(j));
        }
        height = headerHeight + getMaxHeight();
    }
    
    @Override
    public Vector<StructElement> getAllElements() {
        // Collects what Elements.getElements returns for each column into one new list, in column
        // order.
        Vector<StructElement> e = new Vector<StructElement>();
        for(int i = 0; i < elements.size(); i++) {
            e.addAll(Elements.getElements(elements.elementAt(i)));
        }
        return e;
    }
    
    @Override
    public Vector<Vector<StructElement>> getVectors() {
        // Returns the live column list, so changes made by callers change this element.
        return elements;
    }
    
    @Override
    public CaseStructure clone() {
        // Builds a new column list of cloned children, each with its own copy of its content
        // vector, then rebuilds widths and layout from those copies.
        CaseStructure element = (CaseStructure) super.clone();
        Vector<Vector<StructElement>> tmp = new Vector<Vector<StructElement>>();
        for(int i = 0; i < elements.size(); i++) {
            tmp.add(new Vector<StructElement>());
        }
        for(int i = 0; i < elements.size(); i++) {
            for(int j = 0; j < elements.elementAt(i).size(); j++) {
                tmp.elementAt(i).add(elements.elementAt(i).elementAt(j).clone());
                tmp.elementAt(i).elementAt(j).cnt = (Vector<String>) (elements.elementAt(i).elementAt(j).cnt.clone());
            }
        }
        element.setElements(tmp);
        element.setVec_width((Vector<Integer>)vec_width.clone());
        element.adjustVecWidth();
        element.adjustElements();
        element.adjustHeight();
        return element;
    }

	
	public Vector<Vector<StructElement>> getElements() {
		return elements;
	}

	/**
	 * Replaces the columns without any relayout; follow with adjustVecWidth, adjustElements and
	 * adjustHeight, as clone does.
	 */
	public void setElements(Vector<Vector<StructElement>> elements) {
		this.elements = elements;
	}

	public Vector<Integer> getVec_width() {
		return vec_width;
	}

	public void setVec_width(Vector<Integer> vec_width) {
		this.vec_width = vec_width;
	}
	
	public int getheaderHeight() {
		return headerHeight;
	}
	
	/**
	 * Sets the header height without moving children or recomputing the total height.
	 */
	public void setheaderHeight(int heightOfSwitchElement) {
		headerHeight = heightOfSwitchElement;
	}
	
	@Override
	public void onMouseExit() {
		if (event == null) event = new ElementMouseOverEvent(this);
		event.removeButtons();
		setMouseOverState(false);
	}
	
	@Override
	public void onMouseOver() {
		if (event == null) event = new ElementMouseOverEvent(this);
		event.handleMouseOverEvent();
		setMouseOverState(true);
	}
	@Override
	public int getMinimumHeaderHeight() {
		return ElementController.height_switch;
	}
}
