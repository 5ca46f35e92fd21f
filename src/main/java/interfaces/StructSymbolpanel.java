/*
 * Abstract Swing panel that declares paired public buttons for each structure symbol, a plain one
 * and an "_up" one, plus protected layout numbers; it creates none of the buttons itself.
 */
package interfaces;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Base class of the panel holding the buttons for the structure symbols.
 * 
 */
public abstract class StructSymbolpanel extends JPanel {

	private static final long serialVersionUID = 1153821402367132803L;

	public JButton statement;
	public JButton statement_up;

	public JButton ifstatement;
	public JButton ifstatement_up;

	public JButton toploop;
	public JButton toploop_up;

	public JButton bottomloop;
	public JButton bottomloop_up;

	public JButton sw;
	public JButton sw_up;

	public JButton call;
	public JButton call_up;

	public JButton br;
	public JButton br_up;

	public JButton endlessloop;
	public JButton endlessloop_up;

	/**
	 * Layout offsets and sizes in pixels, left non-final so subclasses may change them.
	 */
	protected int x_len = 5;
	protected int x_len_sec = 40;
	protected int gap = 35;
	protected int y_len = 30;

}
