/*
 * Builds the main frame and wires it into the static MainController fields: menu, content panel
 * and close handling. A new window seeds ElementController.elements with its two starting
 * instructions. A linked window instead reuses the existing content panel and only redraws it.
 */
package main;

import controller.ElementController;
import controller.MainController;

import elements.Instruction;

import gui.MainPanel;

import java.awt.Image;
import java.awt.Point;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import languages_de.Messages;

import listener.WindowClosingAdapter;

import tools.Elements;

public class MainWindow extends JFrame
{

	/**
	 * With linkToOld true, MainController.ct must already hold a MainPanel, because it is added
	 * and cast without being created.
	 */
	public MainWindow(String title, boolean linkToOld)
	{
		super(title);
		
		if(!linkToOld)
		{

			MainController.menu=new Menu();
			setJMenuBar(MainController.menu);
			// Closing does nothing by default, so WindowClosingAdapter decides. With true it asks
			// about tabs whose title starts with "*", then saves settings and exits.
			setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE );
			addWindowListener( new WindowClosingAdapter( true ) );
	
			MainController.ct=new MainPanel();
			getContentPane().add( MainController.ct );
	
			//Das erste Element jeder Struktur ist ein unsichtbares Statement
			Instruction st = new Instruction(30,30,300,40,Messages.getString("MainWindow.0")); //$NON-NLS-1$
			// The first instruction is never given a border.
			st.setBorderPainted(false);
			ElementController.elements.add(st);
			//Das zweite Element ist ein leeres Statement
			Instruction st2 = new Instruction(30,70,300,40,""); //$NON-NLS-1$
			// The second instruction is the empty one that gets the undo counter and the element
			// vector as its super vector.
			ElementController.elements.add(st2);
			//overall undo counter is 1
			st2.setUndopos(1);
			//now add the shadowvec to this element
			st2.setSuperVec(ElementController.elements);
	
			st.setMaxScale(225);
			// Marks the tab as saved, since the starting elements are not user edits.
			Elements.setTabSaved();
			
			// Laden customCursor_Fill
			Image Fill_scaled = new ImageIcon(this.getClass().getClassLoader().getResource("img/Fill_clicked.png")).getImage();
			// The fill cursor's hotspot is 10,10 pixels into the image; getResource must find
			// img/Fill_clicked.png on the classpath.
			MainController.customCursor_Fill = this.getToolkit().createCustomCursor(Fill_scaled, new Point(10, 10), "Fill");		
		}
		else
		{
			MainController.menu=new Menu();
			setJMenuBar(MainController.menu);
			setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE );
			addWindowListener( new WindowClosingAdapter( true ) );
				
			// The panel already registered in MainController.ct is added here without being
			// recreated.
			getContentPane().add( MainController.ct );
			
			((MainPanel)(MainController.ct)).redraw();
		}
	}

}
