/*
 * Holds shared layout values: the height_* constants are fixed header heights, height_switch being
 * the case element's, and elements is the top-level list that CaseStructure.addLine re-lays out.
 */
package controller;

import elements.StructElement;

import java.awt.Rectangle;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.ImageIcon;

import tools.Pair;

public class ElementController {
	
	public final static int height_if = 60;
	public final static int height_for_loop = 30;
	public final static int height_do_while_loop = 30;
	public final static int height_switch = 90;
	public final static int height_endless_loop = 60;
	
	
	public static Vector<StructElement> elements = new Vector<StructElement>();
	public static Set<Pair<ImageIcon, Rectangle>> buttons = new HashSet<Pair<ImageIcon, Rectangle>>();

}
