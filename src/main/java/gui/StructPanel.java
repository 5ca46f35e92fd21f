package gui;

import controller.ElementController;
import controller.MainController;

import elements.ElementInterface;
import elements.StructElement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JPanel;

import listener.MouseHandler;
import listener.MouseMotionhandler;

import main.Menu;

import tools.ElementMouseOverEvent;
import tools.Elements;
import tools.GuiTools;

/**
 * Panel, in welchem die Nassi-Shneiderman Struktogramme angezeigt werden.
 * 
 */
public class StructPanel extends JPanel implements KeyListener, ClipboardOwner{
	
	private static final long serialVersionUID = 6198603201496907055L;
	/**
	 * Gibt an, ob ein Feld im Hintergrund gezeichnet wird.
	 */
	public static boolean backgroundEnabled = true;
	
	/**
	 * Elemente, die im Panel in <code>vec</code> dargestellt werden.
	 */
	public Vector<StructElement> specific_vec;
	/**
	 * Elemente, die im Panel, inkl. der Discartierten, dargestellt werden.
	 */
	public Vector<StructElement> specific_vec_allElements;
	/**
	 * Adresse, an der der Vektor gespeichert war.
	 */
	public File last_save_adress = null;
	/**
	 * Adresse, an der das Bild (png) des Vektors gespeichert werden soll.
	 */
	public File last_save_picture_adress = null;
	/**
	 * Schrift, mit welcher Text in die Struktogramme geschrieben wird.
	 */
	public Font font = new Font("Arial", Font.PLAIN, 12);
	/**
	 * boolean, die aussagt, ob die aktuelle Datei gespeichert ist
	 */
	private boolean saved = true;
	/**
	 * Gibt an, ob auch nicht sichtbare Elemente gezeichnet werden sollen.
	 */
	public static boolean drawAll = false;
	
	/**
	 * Panel, welches zum Anzeigen von Infos über die Funktion verwendet wird.
	 */
	public NotePanel notePanel = new NotePanel(20);
	
	public StructPanel(){
		this.setLayout(new BorderLayout());
		this.setBackground(Color.white);
				
		specific_vec = new Vector<StructElement>();
		specific_vec_allElements = new Vector<StructElement>();
		
		addMouseListener(new MouseHandler());
		addMouseMotionListener(new MouseMotionhandler());
		addKeyListener(this);
	}

	public void paintComponent(Graphics g){
		// Order matters: background first, then the elements, then the mouse-over buttons on top.
		super.paintComponent(g);

		//Soll ein Feld im Hintergrund angezeigt werden?
		if(backgroundEnabled) drawBackgroundField(g);
		
		//Alle Elemente auf einmal zeichnen
		drawElements(g);
		
		//svgMouseEvent
		if(ElementMouseOverEvent.eventsEnabled){
			ElementMouseOverEvent.drawAllButtons(g);
		}
	}
	
	/**
	 * Zeichnet zuerst den Titel, dann alle übrigen Elemente und schließlich den Rahmen
	 * der angeklickten bzw. mouseoverten Elemente.
	 * 
	 */
	public void drawElements(Graphics g) {
		// Needs at least one element; index 0 is the title, drawn with titleFont and skipped by
		// the loop below.
		Vector<StructElement> all = ElementController.elements;
		this.setToolTipText(MainController.current_tooltip);
		
		//Zunächst Title einzeichnen:
		g.setFont(MainController.titleFont);
		((ElementInterface)ElementController.elements.elementAt(0)).drawElement(g);
		
		//Erst alle einzelnen Elemente anzeigen
		g.setFont(MainController.standardFont);
		for(int i=1; i<all.size(); i++){
			// Only elements inside the visible area are drawn unless drawAll is set.
			if(GuiTools.isVisible(all.elementAt(i).getCoords()) || drawAll){
				//Soll fett angezeigt werden?
				if(all.elementAt(i).isBold()) {
					g.setFont(MainController.boldFont);
					((ElementInterface)all.elementAt(i)).drawElement(g);
				} else { /* Alle anderen Elemente (normal font) zeichnen */
					g.setFont(MainController.standardFont);
					((ElementInterface)all.elementAt(i)).drawElement(g);
				}
			}
		}
		
		//Schließlich alle geclickten und mouseoverten Elemente ausgezeichnet anzeigen
		for(int i=0; i<all.size(); i++){
			// Starts at 0 so the title can be framed too, and runs after all elements are drawn so
			// no frame is painted over; clicked wins over mouse-over.
			if(GuiTools.isVisible(all.elementAt(i).getCoords()) || drawAll){
				//Rot auszeichnen
				if(all.elementAt(i).isClicked()){
					((ElementInterface)all.elementAt(i)).drawBorder(g, Color.RED);
					//Orange auszeichnen (nur wenn MouseOver-Eingabe aktiviert)
				} else if(all.elementAt(i).getMouseOverState() && Menu.enableMouseOverInput){
					((ElementInterface)all.elementAt(i)).drawBorder(g,Color.ORANGE);
				}
			}
		}
		
	}
	
	
	/**
	 * Zeichnet alle Elemente in <code>vec</code> auf <code>g</code>, die angeclickt oder<p>
	 * mouseovert sind. Falls dabei gilt: (MouseOver-Eingabe aktiviert und mouseovert) oder (angeclickt)
	 * 
	 */
	public static void drawBorder(Graphics g, Vector<Vector<StructElement>> vec){
		// Same framing rule as in drawElements, applied to nested vectors.
		for(int i=0; i<vec.size(); i++){
			for(int j=0; j<vec.elementAt(i).size(); j++){
				if(GuiTools.isVisible(vec.elementAt(i).elementAt(j).getCoords()) || drawAll){
					//Rot auszeichnen
					if(vec.elementAt(i).elementAt(j).isClicked()){
						((ElementInterface)vec.elementAt(i).elementAt(j)).drawBorder(g, Color.RED);
					//Orange auszeichnen (nur wenn MouseOver-Eingabe aktiviert)
					} else if(vec.elementAt(i).elementAt(j).getMouseOverState() && Menu.enableMouseOverInput){
						((ElementInterface)vec.elementAt(i).elementAt(j)).drawBorder(g,Color.ORANGE);
					}
				}	
			}
		}
		
		
	}
	
	/**
	 * Zeichnet alle Elemente in <code>vec</code> auf <code>g</code>.
	 * 
	 */
	public static void drawAllElements(Graphics g, Vector<Vector<StructElement>> vec){
		for(int i=0; i<vec.size(); i++){
			for(int j=0; j<vec.elementAt(i).size(); j++){
				if(GuiTools.isVisible(vec.elementAt(i).elementAt(j).getCoords()) || drawAll){
					//Soll fett angezeigt werden?
					if(vec.elementAt(i).elementAt(j).isBold()) {
						g.setFont(MainController.boldFont);
						((ElementInterface)vec.elementAt(i).elementAt(j)).drawElement(g);
					} else { /* Alle anderen Elemente (normal font) zeichnen */
						g.setFont(MainController.standardFont);
						((ElementInterface)vec.elementAt(i).elementAt(j)).drawElement(g);
					}
				}
			}
		}
	}
	
	/**
	 * Zeichnet ein Feld im Hintergrund. Und zwar ausgehend einer eckigen Fenstergrenze.
	 * 
	 */
	public void drawBackgroundField(Graphics g){
		//Fenstergrenze soll rechteckig sein:
		int xpos = 0, ypos = 0;
		// Diagonal hatch lines every 10 px; for an 800x600 panel the loop ends after drawing the
		// line at xpos 1610.
		do{
			xpos += 10;
			ypos += 10;
			g.drawLine(0, ypos, xpos, 0);
		}while(xpos <= this.getWidth()*2 || xpos <= this.getHeight()*2); 
		
		//Ausdehnung der Elemente bestimmen:
		int maxWidth = ElementController.elements.elementAt(0).getWidth() + ElementController.elements.elementAt(0).getX();
		int maxHeight = ElementController.elements.elementAt(ElementController.elements.size()-1).getY()
		+ElementController.elements.elementAt(ElementController.elements.size()-1).getHeight();

		g.setColor(Color.WHITE);
		// White page over the hatch with a 30 px right and 50 px bottom margin.
		g.fillRect(0, 0, maxWidth+30,maxHeight+50);
		g.setColor(Color.BLACK);
		g.drawRect(0, 0, maxWidth+30,maxHeight+50);
	}
	
	/**
	 * Gibt zurück, ob das Element bereits gespeichert ist.
	 */
	public boolean isSaved() {
		return saved;
	}

	/**
	 * Setzt, ob das Element bereits gespeichert ist.
	 * 
	 * @param saved Zustand, ob die Datei als gespeichert angesehen wird
	 */
	public void setSaved(boolean saved) {
		this.saved = saved;
	}

	public void keyPressed(KeyEvent e) {
		
		/* das geklickte Element bestimmen */
		StructElement element = null;
		
		//Wenn keins angeklickt ist, wird das mouseoverte genommen
		element = Elements.getClickedElement() == null ?
					Elements.getMouseOverElement(): Elements.getClickedElement();

		// Keys are ignored when no element is clicked or under the mouse.
		if(element == null) return;
		
		// Delete returns early and changes nothing here.
		if(e.getKeyCode() == KeyEvent.VK_DELETE){
			return;
		}
		
		if(e.isShiftDown() && e.getKeyCode() == KeyEvent.VK_DOWN){
			try{
				// Shift+Down also clicks the element after the last clicked one in the flat list;
				// past the end, elementAt throws and the key is ignored.
				Elements.getAllElements(ElementController.elements).elementAt(Elements.getPosOfElement(
						Elements.getAllClickedElements(ElementController.elements).elementAt(Elements.getAllClickedElements(ElementController.elements).size()-1),
						Elements.getAllElements(ElementController.elements))+1).setClicked(true);
			}catch(ArrayIndexOutOfBoundsException e1){ /* ignorieren */ }
		}
		else if(e.isShiftDown() && e.getKeyCode() == KeyEvent.VK_UP){
			if(element == null) return;
			try{
				// Shift+Up also clicks the element before the first clicked one; at position 0 the
				// index -1 throws and is ignored.
				Elements.getAllElements(ElementController.elements).elementAt(Elements.getPosOfElement(
						Elements.getAllClickedElements(ElementController.elements).elementAt(0),
						Elements.getAllElements(ElementController.elements))-1).setClicked(true);
			}catch(ArrayIndexOutOfBoundsException e2){ /* ignorieren */ }
		}
		/* abwärts klicken */
		else if(e.getKeyCode() == KeyEvent.VK_DOWN){
			//Sonderfall: Wenn das startelement nicht gefunden wurde
			if(element == null) ElementController.elements.elementAt(0).setClicked(true);
			else {
				// Plain arrow keys move only within the vector that holds the element, never into
				// another nesting level.
				Vector<StructElement> curr_vec = Elements.getVector(ElementController.elements, element);
				//Wenn kein element mehr abwärts folgt, soll nichts passieren
				if(Elements.getPosClickedElement(curr_vec)+1 >= curr_vec.size()) return;
				curr_vec.elementAt(Elements.getPosClickedElement(curr_vec)+1).setClicked(true);
				curr_vec.elementAt(Elements.getPosClickedElement(curr_vec)).setClicked(false);
			}
		/* aufwärts klicken */
		} else if(e.getKeyCode() == KeyEvent.VK_UP){
			//Sonderfall: Wenn das startelement nicht gefunden wurde
			if(element == null) ElementController.elements.elementAt(0).setClicked(true);
			else {
				Vector<StructElement> curr_vec = Elements.getVector(ElementController.elements, element);
				//Wenn kein element mehr aufwärts folgt, soll nichts passieren
				if(Elements.getPosClickedElement(curr_vec)-1 < 0) return;
				// The target index is read before resetClickedElements, because the position comes
				// from the clicked state.
				int tmp = Elements.getPosClickedElement(curr_vec)-1;
				Elements.resetClickedElements(curr_vec);
				curr_vec.elementAt(tmp).setClicked(true);
			}
		}
		
		// Backspace drops the last line if it is empty and other lines remain; otherwise it
		// removes one character, and an empty single line stays unchanged.
		if(e.getKeyCode() == KeyEvent.VK_BACK_SPACE){
			//Sonderfall: Wenn das startelement nicht gefunden wurde
			if(element == null) return;
			
			//line löschen, wenn sie keinen Inhalt hat
			if(element.getLine(element.getCntVec().size()-1).isEmpty()
					&& element.getCntVec().size() > 1) element.removeLine(element.getCntVec().size()-1);
			//nur Inhalt entfernen
			else if(element.getCntVec().size() >= 1){
				//Sonderfall: Es würde ein negativer Index entstehen
				if(element.getLine(element.getCntVec().size()-1).length()-1 < 0) return;
				
				element.setContentAt(element.getCntVec().size()-1, 
						element.getLine(element.getCntVec().size()-1)
						.substring(0, element.getLine(element.getCntVec().size()-1).length()-1));
			}
		//Nur druckbare Zeichen bearbeiten
		} else if(e.getKeyChar() > 31 && e.getKeyChar() < 9002 && !e.isAltDown()){
			//Sonderfall: Wenn das startelement nicht gefunden wurde
			if(element == null) return;

			//tastenwert auslesen und anhängen
			element.setContentAt(element.getCntVec().size()-1, 
					element.getLine(element.getCntVec().size()-1)+e.getKeyChar());	
			// Typed characters (codes 32 to 9001, Alt not held) go onto the last line, and the
			// widths are recalculated after each one.
			Elements.adjustWidth(ElementController.elements);
			
		}	
		//Neue line erzeugen
		if(e.getKeyCode() == KeyEvent.VK_ENTER){
			//vorletzer line letztes Zeichen anhängen
			element.setContentAt(element.getCntVec().size()-1, 
					element.getLine(element.getCntVec().size()-1) + '\n');
			// Enter has key char 10, below the typed range, so it is never appended twice; '\n'
			// closes the current line and a new empty line follows.
			element.addLine("");
			Elements.adjustElements();				
		}
		
		if(e.getKeyCode() == KeyEvent.VK_V && e.isControlDown()){			
			// Ctrl+V has key char 22, so the typed-character branch skips it and only the
			// clipboard text is inserted.
			GuiTools.setClipboardAsContent(element);
			Elements.adjustWidth(ElementController.elements);	
			Elements.adjustElements();
		}
		
		/* apply the change */
		repaint();
		setSize(this.getSize().width-1, this.getSize().height-1);
		
		//Scrollbar aktualisieren
		GuiTools.updateScrollBar();
	}
	
	public void keyReleased(KeyEvent arg0) {}

	public void keyTyped(KeyEvent arg0) {}
	
	public void lostOwnership(Clipboard arg0, Transferable arg1) {}
}
