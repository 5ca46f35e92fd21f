/*
 * Abstract toolbar panel that declares protected buttons for file, clipboard and font actions, a
 * search field with its own panel and button, a paint panel, and fixed layout sizes; it builds
 * none of them itself.
 */
package interfaces;

import gui.PaintPanel;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Base class of the toolbar panel holding the file, clipboard, font and
 * search controls.
 * 
 */
public abstract class SymbolPanel extends JPanel {

	protected JButton _new;
	protected JButton save;
	protected JButton save_as_picture;
	protected JButton save_picture_to_clipboard;
	protected JButton open;
	protected JButton copy;
	protected JButton paste;
	protected JButton font;
	protected JPanel searchPanel;
	protected JTextField search;
	protected JButton begin_search;
	protected PaintPanel paintPanel;
	protected JButton selector;
	protected JButton arrow;
	/**
	 * x_len and gap are fixed, while y_len can be changed by subclasses.
	 */
	protected final int x_len = 0;
	protected int y_len = 0;
	protected final int gap = 25;

}
