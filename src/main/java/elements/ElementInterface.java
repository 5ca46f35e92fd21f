/*
 * Declares what every diagram element provides: access to nested child lists, the layout passes,
 * hover reactions, drawing itself and its highlight border, and a minimum header height.
 */
package elements;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

/**
 * Defines general-use functions in StructElement
 * 
 * 
 */
public interface ElementInterface {

	public Vector<StructElement> getAllElements();

	public Vector<Vector<StructElement>> getVectors();

	public void adjustHeight();

	public void adjustElements();
	
	public void onMouseOver();

	public void onMouseExit();
	
	public void drawElement(Graphics g);
	
	public void drawBorder(Graphics g, Color color);
	
	public int getMinimumHeaderHeight();
}
