/*
 * Lets the user view and edit the shared keyword-highlighting map, MainController.colorkeyword,
 * which pairs each color with the words drawn in it. create builds the window and, when asked,
 * seeds default color groups. refresh then rebuilds the table rows from the map in its iteration
 * order and repaints the editing area. Menu, button, checkbox and popup actions, and double-clicks
 * on cells, change the map and then refresh or repaint, so the editor follows at once. Row numbers
 * match map entries only while the map is left unchanged between a refresh and the next row
 * lookup.
 */
package tools;

import controller.MainController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import languages_de.Messages;

public class HighlightDialog extends JFrame implements ActionListener, MouseListener
{
	/**
	 * Static, so the setting outlives any one dialog; a newly built checkbox starts from its
	 * current value.
	 */
	public static boolean highlightingEnabled = true;
	private JTable jt = new JTable();
	/**
	 * Row data of the table: one row per map entry, holding the color as hex text and its words
	 * joined by spaces. refresh clears and refills it.
	 */
	private Vector<Vector<String>> names = new Vector<Vector<String>>();
	private Vector<String> headers = new Vector<String>();
	private JMenuBar menu = new JMenuBar();
	private JButton refresh;
	private JButton exit;
	/**
	 * Where the popup was opened; the remove action later looks up the row under this point.
	 */
	private Point curr_point;
	
	public HighlightDialog(String title)
	{	
		super(title);
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		setBounds(100, 100, 600, 400);
		this.setJMenuBar(menu);
		
		initMenu();
	}
	
	public void initMenu()
	{
		JMenu m = new JMenu(Messages.getString("HighlightDialog.0")); //$NON-NLS-1$
		JMenuItem mi = new JMenuItem(Messages.getString("HighlightDialog.1")); //$NON-NLS-1$
		mi.addActionListener(this);
		
		m.add(mi);
		menu.add(m);
	}
	
	public void create()
	{
		this.create(true);
	}
	
	/**
	 * Builds the label, table and button panel. With create_new false it stops once the window is
	 * built, so the current map is kept. Otherwise it adds the default color groups and refreshes.
	 */
	@SuppressWarnings("deprecation")
	public void create(boolean create_new)
	{				
		headers.add(Messages.getString("HighlightDialog.2")); //$NON-NLS-1$
		headers.add(Messages.getString("HighlightDialog.3")); //$NON-NLS-1$
		
		JLabel label = new JLabel(Messages.getString("HighlightDialog.4")); //$NON-NLS-1$
		getContentPane().add(label, BorderLayout.NORTH);
		
			
		// JTable keeps the given vectors as its model data, so later changes to names show up once
		// the table is redrawn.
		jt = new JTable(names, headers);				
		jt.getColumnModel().getColumn(1).setPreferredWidth(580);
		jt.setDefaultRenderer(Object.class, new CustomTableCellRenderer());
		jt.addMouseListener(this);
		jt.setRowHeight(25);
		jt.setShowGrid(false);
		// Turned off so cells cannot be edited in place; the map is changed only through the
		// dialogs opened by double-clicks.
		jt.setEnabled(false);
		getContentPane().add(new JScrollPane(jt), BorderLayout.CENTER);
		
		JPanel panel = new JPanel();		
		JCheckBox enableSyntaxHighlighting = new JCheckBox(Messages.getString("HighlightDialog.7"), highlightingEnabled); //$NON-NLS-1$
		enableSyntaxHighlighting.addActionListener(this);
		panel.add(enableSyntaxHighlighting);
		refresh = new JButton(Messages.getString("HighlightDialog.5")); //$NON-NLS-1$
		refresh.addActionListener(this);
		panel.add(refresh);
		
		exit = new JButton(Messages.getString("HighlightDialog.6")); //$NON-NLS-1$
		exit.addActionListener(this);
		panel.add(exit);
		getContentPane().add(panel, BorderLayout.SOUTH);
		
		// With create_new false the map is left as it is, and no refresh runs here.
		if(!create_new)
			return;		

		Vector<String> v = new Vector<String>();
		v.add("int");
		v.add("double");
		v.add("bool");
		v.add("boolean");
		v.add("short");
		v.add("unsigned");
		v.add("const");
		v.add("final");
		v.add("static");
		v.add("long");
		v.add("string");
		v.add("String");
		v.add("char");
		v.add("public");
		v.add("private");
		v.add("protected");
		v.add("return");
		v.add("true");
		v.add("false");
		// Each put adds one color group; a color already present as a key has its word list
		// replaced.
		MainController.colorkeyword.put(Color.decode("0x0000FF"), v);
		
		v = new Vector<String>();
		v.add("new");
		v.add("delete");		
		MainController.colorkeyword.put(Color.decode("0x870687"), v);
		
		v = new Vector<String>();
		v.add("f\u00fcr");
		v.add("SW");
		v.add("solange");
		v.add("for");
		v.add("while");
		MainController.colorkeyword.put(Color.decode("0x99CC"), v);
		
		v = new Vector<String>();
		v.add("<QUOTE\">");
		v.add("<QUOTE'>");
		v.add("<FROM0TO9>");		
		MainController.colorkeyword.put(Color.decode("0x999999"), v);				
		
		this.refresh();
	}
		
	public void refresh()
	{
		// Rows follow the map's iteration order; the remove action relies on that same order to
		// find a row's entry.
		Iterator<Map.Entry<Color, Vector<String>>> it = MainController.colorkeyword.entrySet().iterator();
		names.removeAllElements();
		int i = 0;
		while(it.hasNext())
		{									
			Map.Entry<Color, Vector<String>> curr = it.next();					
			names.add(new Vector<String>());
			// Alpha is masked off and the hex text loses leading zeros. Example: key 0x0000FF has
			// getRGB 0xFF0000FF, masked to 0xFF, shown as FF; Color.decode("0xFF") later turns it
			// back into the same color.
			names.elementAt(i).add(Integer.toHexString(curr.getKey().getRGB() & 0xffffff).toUpperCase());
			String tmp = "";
			
			Vector<String> vec = MainController.colorkeyword.get(curr.getKey());
			if(vec.size() > 0)
				tmp = vec.elementAt(0);				
			
			// Words are joined with single spaces, matching the split on single spaces when a cell
			// is edited; an empty list gives an empty cell.
			for(int j = 1; j < vec.size(); j++)					
				tmp = tmp + " " + vec.elementAt(j);				
				
			names.elementAt(i).add(tmp);
			i++;
		}
		// Redraws the table from the refilled rows, then repaints the editing area so highlighting
		// uses the current map.
		jt.updateUI();
		GuiTools.updateStructPanel();		
	}

	public void actionPerformed(ActionEvent event)
	{
		// Each action command is compared with the message string used as the label of the button,
		// menu item, popup item or checkbox that sent it.
		if(event.getActionCommand().equals(Messages.getString("HighlightDialog.5"))) //$NON-NLS-1$
		{
			refresh();
		}
		
		else if(event.getActionCommand().equals(Messages.getString("HighlightDialog.6"))) //$NON-NLS-1$
		{
			this.dispose();
			this.setVisible(false);
		}
		
		else if(event.getActionCommand().equals(Messages.getString("HighlightDialog.1"))) //$NON-NLS-1$
		{
			// Adds an empty white group for the user to fill. If white is already a key, its words
			// are replaced by this single empty word.
			Vector<String> vec = new Vector<String>();
			vec.add("");
			MainController.colorkeyword.put(Color.WHITE, vec);
			
			this.refresh();
		}
		
		else if(event.getActionCommand().equals(Messages.getString("HighlightDialog.15"))) //$NON-NLS-1$
		{
			// Walks the entries in the same order refresh used and removes the one at this row's
			// position; a row of -1 (point outside all rows) removes nothing.
			int row = jt.rowAtPoint(curr_point);
			Iterator<Map.Entry<Color, Vector<String>>> it = MainController.colorkeyword.entrySet().iterator();
			int i = 0;
			
			while(it.hasNext())
			{
				it.next();
				if(i == row)			
					it.remove();					
				i++;
			}
			this.refresh();
		}
		
		else if(event.getActionCommand().equals(Messages.getString("HighlightDialog.7"))) //$NON-NLS-1$
		{
			// Only the flag and the table's look change; the map is left untouched.
			highlightingEnabled = ((JCheckBox)event.getSource()).isSelected();
			if(!highlightingEnabled)
			{
				jt.setVisible(false);
				refresh.setEnabled(false);
				jt.setForeground(Color.GRAY);
			}
			else
			{
				jt.setVisible(true);
				refresh.setEnabled(true);
				jt.setForeground(Color.BLACK);
			}
			
		}
		
		// Reached after every action, so the editing area is repainted whatever was chosen.
		GuiTools.updateStructPanel();			
	}

	public void mouseClicked(MouseEvent e)
	{		
		// Only double-clicks edit; single clicks go straight on to the repaint and popup check.
		if(e.getClickCount() == 2)
		{			
			int row = jt.rowAtPoint(e.getPoint());
			int column = jt.columnAtPoint(e.getPoint());
			
			if(headers.elementAt(column).equals(Messages.getString("HighlightDialog.3"))) //$NON-NLS-1$
			{
				String cnt = (String)JOptionPane.showInputDialog(null, Messages.getString("HighlightDialog.18"), Messages.getString("HighlightDialog.19"), JOptionPane.INFORMATION_MESSAGE, null, null, //$NON-NLS-1$ //$NON-NLS-2$
						jt.getValueAt(row, column));				
				
				// A cancelled input dialog returns null, so the old cell text is kept and written
				// back.
				if(cnt == null)
					cnt = (String)jt.getValueAt(row, column);					
							
				// Finds the color column by its header to read this row's color, which is the map
				// key to update.
				int colvec = (headers.elementAt(0).equals(Messages.getString("HighlightDialog.2")))?0:1; //$NON-NLS-1$
				Color currcol = Color.decode("0x" + jt.getValueAt(row, colvec)); //$NON-NLS-1$
				
				jt.setValueAt(cnt, row, column);

				Vector<String> vec = new Vector<String>();
				String[] tmp = null;
				try 
				{
					tmp = cnt.split(" ");
				}
				catch(NullPointerException ex)
				{
					return;
				}
				
				for(int i = 0; i < tmp.length; i++)
					vec.add(tmp[i]);
								
				// Replaces the word list of this color. The text is split on single spaces, so two
				// spaces in a row give an empty word.
				MainController.colorkeyword.put(currcol, vec);
			}
			else if(headers.elementAt(column).equals(Messages.getString("HighlightDialog.2"))) //$NON-NLS-1$
			{
				// The old color is kept to find the entry that must move to the new key.
				Color pre = Color.decode("0x" + names.elementAt(row).elementAt(column));
				Color c = JColorChooser.showDialog(null, Messages.getString("HighlightDialog.26"), Color.decode("0x" + names.elementAt(row).elementAt(column))); //$NON-NLS-1$ //$NON-NLS-2$
				// Cancelling the chooser returns null and leaves everything as it was, also
				// skipping the repaint and popup check below.
				if(c == null)
					return;
				jt.setValueAt(Integer.toHexString(c.getRGB() & 0xffffff).toUpperCase(), row, column);
				
				Iterator<Map.Entry<Color, Vector<String>>> it = MainController.colorkeyword.entrySet().iterator();
				Map.Entry<Color, Vector<String>> curr;
				while(it.hasNext())
				{									
					// Putting into the map while iterating can change it, so the next it.next()
					// may throw, and the loop then ends. If the new color is already a key, the
					// moved list overwrites its words.
					try
					{
						curr = it.next();					
					}
					catch (ConcurrentModificationException ex)
					{
						break;
					}
					if(curr.getKey().equals(pre))
					{
						Vector<String> vec = curr.getValue();
						it.remove();
						MainController.colorkeyword.put(c, vec);
					}
				}
				// Re-keying can reorder the map, so the rows are rebuilt to match it again.
				this.refresh();
			}
		}
		GuiTools.updateStructPanel();
		
		checkPopupMenu(e);
	}
	
	public void mouseEntered(MouseEvent event) { }
	public void mouseExited(MouseEvent event) { }

	public void mousePressed(MouseEvent e) 
	{
		checkPopupMenu(e);
	}
	public void mouseReleased(MouseEvent e) 
	{
		checkPopupMenu(e);
	}
	
	/**
	 * Called from press, release and click, because platforms differ on which mouse event is the
	 * popup trigger.
	 */
	public void checkPopupMenu(MouseEvent event)
	{
		if(event.isPopupTrigger())
		{
			// Saved for the remove action, which runs later from the popup item.
			curr_point = event.getPoint();
			
			JPopupMenu p = new JPopupMenu();
			JMenuItem mi = new JMenuItem(Messages.getString("HighlightDialog.15")); //$NON-NLS-1$
			mi.addActionListener(this);
			p.add(mi);
			p.show(event.getComponent(), event.getX(), event.getY());
		}
	}
}
