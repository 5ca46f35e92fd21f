package tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import languages_de.Messages;

/**
 * Dialog for defining replacements applied to clipboard content
 */
public class TransformClipboardContent extends JFrame implements ActionListener, MouseListener {

  private JTable jt = new JTable();

  // table for manage replacements
  private Vector<Vector<String>> names = new Vector<Vector<String>>();

  // columns' header vector
  private Vector<String> headers = new Vector<String>();

  private JButton okButton, exit;

  private JMenuBar menu = new JMenuBar();

  // point of the last popup trigger in the table
  private Point curr_point;

  public static Vector<String[]> replaces = new Vector<String[]>();

  public static boolean transformationEnabled = true;

  /**
   * @param title
   *        , title of the window shown
   */
  public TransformClipboardContent(String title) {
    super(title);
    setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
    setBounds(100, 100, 600, 400);
    setJMenuBar(menu);
    initMenu();
  }

  public void initMenu() {

    JMenu m = new JMenu(Messages.getString("HighlightDialog.0")); //$NON-NLS-1$
    JMenuItem mi = new JMenuItem(Messages.getString("TransformDialog.1")); //$NON-NLS-1$
    mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_DOWN_MASK));
    mi.addActionListener(this);
    m.add(mi);
    menu.add(m);
  }

  // reloads the table rows from the current transformations
  public void refresh() {
    names.removeAllElements();
    for (int j = 0; j < replaces.size(); j++) {
      Vector<String> tmp = new Vector<String>();
      tmp.add(replaces.elementAt(j)[0]);
      tmp.add(replaces.elementAt(j)[1]);
      names.add(tmp);
    }
    jt.updateUI();
  }

  /**
   * Builds the window content with the pre-set transformations
   */
  public void create() {
    create(true);
  }

  /**
   * Builds the window content; the transformations are taken from the table
   * when the OK button is pressed
   * 
   * @param create_new
   *        add pre-set transformations
   */
  public void create(boolean create_new) {
    this.headers.add(Messages.getString("HighlightDialog.3")); //$NON-NLS-1$
    this.headers.add(Messages.getString("TransformDialog.0")); //$NON-NLS-1$
    JLabel label = new JLabel(Messages.getString("TransformDialog.3")); //$NON-NLS-1$
    getContentPane().add(label, BorderLayout.NORTH);
    // The table keeps using the names vector, so changes to it appear after updateUI.
    jt = new JTable(names, this.headers);
    jt.getColumnModel().getColumn(1).setPreferredWidth(580);
    jt.addMouseListener(this);
    jt.setRowHeight(25);

    // create scroll panel
    getContentPane().add(new JScrollPane(jt), BorderLayout.CENTER);
    // add buttons
    // buttons pan contains OK and exit buttons
    JPanel panel = new JPanel();
    JCheckBox enableTransformation = new JCheckBox(Messages.getString("TransformDialog.5"), //$NON-NLS-1$
        transformationEnabled);
    enableTransformation.addActionListener(this);
    panel.add(enableTransformation);
    okButton = new JButton(Messages.getString("ColorChooseDialog.5")); //$NON-NLS-1$
    okButton.addActionListener(this);
    panel.add(okButton);
    exit = new JButton(Messages.getString("ColorChooseDialog.6")); //$NON-NLS-1$
    exit.addActionListener(this);
    panel.add(exit);
    getContentPane().add(panel, BorderLayout.SOUTH);
    // Without pre-sets, replaces and the table rows are left as they are.
    if (!create_new) return;

    String[] rep = new String[2];
    // standard initial replacement is "=" -> left arrow
    rep[0] = "=";
    rep[1] = "\u2190";
    replaces.add(rep);
    // These rows assume names is still empty, and they mirror replaces entry for entry so that row
    // i shows rule i.
    names.add(new Vector<String>());
    names.elementAt(0).add("=");
    names.elementAt(0).add("\u2190");

    // standard initial replaces are {"new" -> "", ";" -> ""}
    replaces.add(new String[] { "new", "" });
    replaces.add(new String[] { ";", "" });
    names.add(new Vector<String>());
    names.elementAt(1).add("new");
    names.elementAt(1).add("");
    names.add(new Vector<String>());
    names.elementAt(2).add(";");
    names.elementAt(2).add("");
  }

  // applies all configured replacements (as regular expressions) to the string
  public static String getTransformedClipboardString(String cnt) {

    // return string if transformations disabled
    if (!transformationEnabled) return cnt;

    String ncnt = cnt;
    for (int i = 0; i < replaces.size(); i++) {
      // Each pattern is a regular expression and the replacement treats $ and \ specially. Rules
      // run in list order on the result of the previous one, so with the pre-sets "a = new B();"
      // becomes "a ← B();", then "a ←  B();" and finally "a ←  B()".
      ncnt = ncnt.replaceAll(replaces.elementAt(i)[0], replaces.elementAt(i)[1]);
    }
    return ncnt;
  }

  /**
   * method for handling events such as button clicks in the menu / table items
   * / dialog buttons
   */
  @Override
  public void actionPerformed(ActionEvent e) {

    if (e.getSource().equals(okButton)) {
      // The table becomes the whole list, in row order, so existing rules are cleared first.
      replaces.removeAllElements();
      for (int j = 0; j < names.size(); j++) {
        // Rows with a null cell or an empty pattern are dropped; an empty regular expression would
        // match at every position and insert the replacement between all characters.
        if (names.elementAt(j).elementAt(0) != null && names.elementAt(j).elementAt(1) != null
            && !(names.elementAt(j).elementAt(0).equals(""))) { //$NON-NLS-1$
          replaces.add(new String[] { names.elementAt(j).elementAt(0), names.elementAt(j).elementAt(1) });
        }
      }
      // The rows are rebuilt from the rules, so row i stays rule i for the delete action.
      refresh();
      dispose();
      setVisible(false);
    }

    else if (e.getSource().equals(exit)) {
      dispose();
      setVisible(false);
    } else if (e.getActionCommand().equals(Messages.getString("TransformDialog.1"))) { //$NON-NLS-1$
      // add one more row in the table
      Vector<String> tmpv = new Vector<String>();
      tmpv.add(""); //$NON-NLS-1$
      tmpv.add(""); //$NON-NLS-1$
      names.add(tmpv);
      jt.updateUI();
    }
    // Enable / disable transformations
    else if (e.getActionCommand().equals(Messages.getString("TransformDialog.5"))) { //$NON-NLS-1$
      // The flag is static and read by getTransformedClipboardString, so it takes effect at once,
      // without OK.
      transformationEnabled = ((JCheckBox) e.getSource()).isSelected();
      if (!transformationEnabled) {
        jt.setVisible(false);
        jt.setForeground(Color.GRAY);
      } else {
        jt.setVisible(true);
        jt.setForeground(Color.BLACK);
      }
    }
    // delete the row at the popup point from the transformations

    else if (e.getActionCommand().equals(Messages.getString("TransformDialog.6"))) { //$NON-NLS-1$
      int row = jt.rowAtPoint(curr_point);
      try {
        // The table row is used directly as the index into replaces. refresh then rebuilds all
        // rows from replaces, so table edits not yet confirmed with OK are discarded.
        replaces.remove(row);
      } catch (ArrayIndexOutOfBoundsException ex) {
        jt.removeRowSelectionInterval(row, row);
      }
      refresh();
    }
  }

  // part of mouseListener
  @Override
  public void mouseClicked(MouseEvent e) {}

  // part of mouseListener
  @Override
  public void mouseEntered(MouseEvent e) {}

  // part of mouseListener
  @Override
  public void mouseExited(MouseEvent e) {}

  // part of mouseListener
  @Override
  public void mousePressed(MouseEvent e) {
    // Popup triggers fire on press on some platforms and on release on others, so both are
    // checked.
    checkPopupMenu(e);
  }

  // part of mouseListener
  @Override
  public void mouseReleased(MouseEvent e) {
    checkPopupMenu(e);
  }

  /**
   * creates popup menu when mouse button is pressed
   * 
   * @param event
   *        , mouse event which caused popup menu to appear
   */
  public void checkPopupMenu(MouseEvent event) {

    // popup has no items except one - delete
    if (event.isPopupTrigger()) {
      // Stored for the delete action, which runs after the popup closes.
      curr_point = event.getPoint();
      // keep the point of mouse click for further operations
      JPopupMenu p = new JPopupMenu();
      JMenuItem mi = new JMenuItem(Messages.getString("TransformDialog.6")); //$NON-NLS-1$
      mi.addActionListener(this);
      p.add(mi);
      p.show(event.getComponent(), event.getX(), event.getY());
    }
  }
}
