/*
 * Defines a leaf diagram element drawn as a box with an extra vertical bar 15 px inside each side
 * edge and its text lines inside. Constructors register the element through Elements. Editing
 * content remeasures the text with the Graphics saved by the last paint call and may then resize
 * the box. It contains no nested elements, so the tree and layout hooks return null or do nothing.
 */
package elements;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;
import java.util.Vector;

import tools.ElementMouseOverEvent;
import tools.Elements;
import tools.HighlightDialog;
import tools.HighlightSyntax;

public class Call extends StructElement implements ElementInterface, Serializable{
	
	private static final long serialVersionUID = 283801214684212172L;
	
	/**
	 * One-pixel inset that keeps the border drawn by drawBorder just inside the normal outline.
	 */
	private final static int gap = 1;
	
	public Call(int x, int y, int width, int height, String content){
        super();
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.cnt.add(content);
        this.type = "Call";
        this.max_scale = 30; // Set default value for width
        Elements.addElementToSpecificVec(this);
    }
	public Call(){
        super();
        this.cnt.add("");
        this.type = "Call";
        this.max_scale = 30; // Set default value for width
        Elements.addElementToSpecificVec(this);
    }
	
	/**
	 * Remeasuring relies on tmp_graphics, which drawElement and drawBorder set here, so it uses
	 * whatever Graphics was last painted with.
	 */
	public void setContentAt(int pos, String cnt) {
        this.cnt.set(pos, Elements.manipulateContentString(cnt));
        Elements.adjustMaxScale(this, tmp_graphics, 50);
        Elements.autoAdjustSizeCheck(this);
    }
	
	/**
	 * Width never drops below max_scale; with max_scale 30, a request of 12 yields 30.
	 */
	public void setWidth(int width) {
        if (width < this.max_scale) {
            this.width = this.max_scale;
        } else {
            this.width = width;
        }
    }

	// Function to draw the Ui for this Element
	public void drawElement(Graphics g) {
		tmp_graphics = g;
		if(!(color.getRed() == 255 && color.getGreen() == 255 && color.getBlue() == 255)) {
			g.setColor(color);
			g.fillRect(x,y,width,height);
			g.setColor(Color.black);
		}
		Elements.drawThickLine(g, controller.MainController.thickness, x,y,x,y+height);
		Elements.drawThickLine(g, controller.MainController.thickness, x+width,y,x+width,y+height);
		Elements.drawThickLine(g, controller.MainController.thickness, x,y,x+width,y);
		Elements.drawThickLine(g, controller.MainController.thickness, x,y+height,x+width,y+height);
		
		// The inner bars sit 15 px from each side; at a width of 30, both land on x+15 and
		// coincide.
		Elements.drawThickLine(g, controller.MainController.thickness, x+15,y,x+15,y+height);
		Elements.drawThickLine(g, controller.MainController.thickness, x+width-15,y,x+width-15,y+height);
		
		int tmp = y;
		
		// Lines are stacked at 20 px intervals from y+20, starting 20 px right of x so the text
		// clears the left bar; highlighted keywords are repainted on top when enabled.
		for(int i = 0; i < this.cnt.size(); i++) {
			String s = this.cnt.elementAt(i);
			tmp += 20;
			
			g.drawString(s,x+20,tmp);
			if(HighlightDialog.highlightingEnabled) {
				HighlightSyntax.colorText(controller.MainController.colorkeyword, this.getCntVec().elementAt(i), x+20, tmp, g);
			}	
		}
		
	}
	
	/*
	 * Draws the borders of this element in the given color.
	 */
	public void drawBorder(Graphics g, Color color) {
		tmp_graphics = g;
		g.setColor(color);
		Elements.drawThickLine(g, controller.MainController.thickness, x+gap,y+gap,x+gap,y+height-gap);
		Elements.drawThickLine(g, controller.MainController.thickness, x+width-gap,y+gap,x+width-gap,y+height-gap);
		Elements.drawThickLine(g, controller.MainController.thickness, x+gap,y+gap,x+width-gap,y+gap);
		Elements.drawThickLine(g, controller.MainController.thickness, x+gap,y+height-gap,x+width-gap,y+height-gap);
		
		Elements.drawThickLine(g, controller.MainController.thickness, x+15,y,x+15,y+height);
		Elements.drawThickLine(g, controller.MainController.thickness, x+width-15,y,x+width-15,y+height);
		g.setColor(Color.black);
	}
	
	@Override
	public void adjustHeight() {
		
	}

	@Override
	public Vector<StructElement> getAllElements() {
		return null;
	}
	
	@Override
	public Vector<Vector<StructElement>> getVectors() {
		return null;
	}
	
	@Override
	public void adjustElements() {
			return;	
	}
	@Override
	public void onMouseExit() {
		// The event handler is built lazily on the first mouse event and reused afterwards.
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
		return -1;
	}
	
	
}
