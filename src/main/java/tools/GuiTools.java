package tools;

import controller.ElementController;
import controller.MainController;

import elements.StructElement;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Vector;

/**
 * Static helpers that work on the currently selected tab and on the system clipboard.
 */
public class GuiTools 
{	
	/**
	 * Checks if the rectangle is in visible area of the scrollpane
	 * @param coords the the Rectangle to check
	 * @return true if Rectangle is in visible area, otherwise false
	 */
	public static boolean isVisible(Rectangle coords)
	{
		// return true if rectangle is visible in selected scrollpane
		// used to check if element is visible on current screen
		if(coords.y + coords.height >= Elements.getSelectedScrollPane().getVerticalScrollBar().getValue() && 
				coords.y < Elements.getSelectedScrollPane().getVerticalScrollBar().getValue() + Elements.getSelectedScrollPane().getVisibleRect().height && 
				coords.x + coords.width >= Elements.getSelectedScrollPane().getHorizontalScrollBar().getValue() && 
				coords.x < Elements.getSelectedScrollPane().getHorizontalScrollBar().getValue() + Elements.getSelectedScrollPane().getVisibleRect().width)			
			return true;
		// An edge that only touches the view still counts on the top and left, because those tests
		// use >=. On the bottom and right it does not, because those tests use <.
		return false;
	}
	
	/**
	 * Updates the scrollbar of the current displayed tab
	 */
	public static void updateScrollBar()
	{
		// The preferred size is taken from the first element's right edge plus 40 and the last
		// element's bottom edge plus 70. For example, a first element at x 10 with width 300 and a
		// last element at y 500 with height 40 give 350 x 610. The elements vector must not be
		// empty, and the selected tab index must match its position in structPanelVec.
		MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).setPreferredSize(
				new Dimension(ElementController.elements.elementAt(0).getWidth() + 
				ElementController.elements.elementAt(0).getX() + 40, ElementController.elements.elementAt(ElementController.elements.size() - 1).getY() + 
				ElementController.elements.elementAt(ElementController.elements.size() - 1).getHeight() + 70));		
	}
	
	/**
	 * Repaints the paint area of the current displayed tab
	 */
	public static void updateStructPanel()
	{		
		// Only the panel of the selected tab is repainted.
		MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).repaint();		
	}

	/**
	 * Gets the content of the clipboard with system flavor text as String
	 * @return a String with clipboard content
	 */
	public static String getClipboardString()
	{
		// This stays empty when the clipboard holds no text or reading it fails.
		String result = "";
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		Transferable contents = clipboard.getContents(null);
		// getContents may return null, so that is checked before asking for the flavor.
		boolean hasTransferableText = (contents != null) && contents.isDataFlavorSupported(DataFlavor.stringFlavor);	
		if(hasTransferableText)
		{
			try
			{
				result = (String) contents.getTransferData(DataFlavor.stringFlavor);
			}
			catch(UnsupportedFlavorException ex) { }
			catch(IOException ex) { }
		}
		return result;
	}
	
	/**
	 * Gets the content of the clipboard with system flavor text manipulated as a Vector of String
	 * @return a Vector of String of clipboard content
	 */
	public static Vector<String> getManipulateClipboardString()
	{
		// split clipboard content into lines, each keeping its line break
		String cnt = getClipboardString();
		Vector<String> cntVec = new Vector<String>();
			
		// split drops trailing empty pieces, so "a\nb\n" gives "a\n" and "b\n". An empty clipboard
		// still gives one piece, so the vector is never empty and callers may read element 0. With
		// "\r\n" line ends, the "\r" stays in each piece.
		String[] splitted = cnt.split("\n");
		for(int i = 0; i < splitted.length; i++)
		{
			// Every piece gets a line break, including a last line that had none.
			splitted[i] = splitted[i] + "\n";
			cntVec.add(splitted[i]);
		}
		return cntVec;
	}
	
	/**
	 * Sets the StructElement with the content of the clipboard
	 * @param e the StructElement to set the content
	 */
	public static void setClipboardAsContent(StructElement e)
	{
		// clipboard of manipulated clipboard string
		Vector<String> cnt = GuiTools.getManipulateClipboardString();
			
		// set last line of current element 
		e.setContentAt(e.getCntVec().size() - 1, e.getLine(e.getCntVec().size() - 1) + Elements.manipulateContentString(TransformClipboardContent.getTransformedClipboardString(cnt.elementAt(0))));
		
		// for all remaining lines add lines
		for(int i = 1; i < cnt.size(); i++)		
			e.addLine(Elements.manipulateContentString(TransformClipboardContent.getTransformedClipboardString(cnt.elementAt(i))));		
	}
}
