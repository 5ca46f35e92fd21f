package interfaces;

import gui.BottomToolbarPanel;
import gui.LeftToolbarPanel;
import gui.StructPanel;
import gui.TopToolbarPanel;

import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

/**
 * Base class of the main panel, holding the StructPanels, the LeftToolbarPanel,
 * the TopToolbarPanel and the BottomToolbarPanel.
 * 
 */
public abstract class MainPanelInterface extends JPanel implements ChangeListener {

	protected StructPanel structPanel;
	protected LeftToolbarPanel leftToolbarPanel;
	protected TopToolbarPanel topToolbarPanel;
	public BottomToolbarPanel bottomToolbarPanel;
	public Vector<StructPanel> structPanelVec;
	public JPanel p1;
	public JPanel midpanel;
}
