/*
 * Builds the application's menu bar from localized labels, looked up by key through Messages, and
 * icons loaded from the classpath. Most items report to one shared MenuListener, while the open,
 * save and picture-export items get their own io listeners. The constructor must call initMenu
 * before anything else, because menu_insert_pre is only assigned there and is disabled right
 * afterwards. The static flags only set the starting state of some checkbox items when initMenu
 * builds them.
 */
package main;

import io.OpenListener;
import io.SaveAsListener;
import io.SaveAsPicture;
import io.SaveAsPicture.TYPE;
import io.SaveListener;

import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import languages_de.Messages;

import listener.MenuListener;

public class Menu extends JMenuBar{

	/**
	 * Nested submenu that repeats the eight insert entries. Its items report to MenuListener
	 * instances built with true, not to the shared listener. It is null until initMenu runs.
	 */
	public JMenu menu_insert_pre;
	/**
	 * Never assigned here, so it keeps Java's default of false. That value becomes the initial
	 * state of the last checkbox built in initMenu.
	 */
	public static boolean enableMouseOverInput;
	/**
	 * Read once, when its checkbox is created. Changing it later does not update a checkbox that
	 * already exists. Being static, it is shared by every Menu instance.
	 */
	public static boolean enableAutoResizing=true;
	/**
	 * Initial state of the first checkbox in the last menu, read only while initMenu runs.
	 */
	public static boolean enableMouseOverEvents=true;
	
	public Menu(){
		// Must come first: until initMenu assigns menu_insert_pre, the next line would throw a
		// NullPointerException.
		initMenu();
		menu_insert_pre.setEnabled(false);
	}
	
	/**
	 * Appends every menu to this bar each time it runs. A second call would add duplicate menus
	 * and replace menu_insert_pre with a fresh submenu that is still enabled.
	 */
	public void initMenu(){
		// One instance serves most items, so it has to tell them apart from the event. No action
		// command is set anywhere, so Swing reports each item's label text as its command.
		MenuListener menu_listener = new MenuListener();
		JMenu menu = new JMenu(Messages.getString("Menu.0")); //$NON-NLS-1$
		// getResource returns null for a missing image, and ImageIcon then fails on that null URL.
		// One missing icon therefore stops the whole menu from being built.
		JMenuItem menuItem = new JMenuItem(Messages.getString("Menu.1"),new ImageIcon(this.getClass().getClassLoader().getResource("img/file.png"))); //$NON-NLS-1$
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,KeyEvent.CTRL_DOWN_MASK));
		menuItem.addActionListener(menu_listener);
		menu.add(menuItem);		
		menuItem = new JMenuItem(Messages.getString("Menu.2"),new ImageIcon(this.getClass().getClassLoader().getResource("img/folder_open.png"))); //$NON-NLS-1$
		// Open, save, save-as and both picture exports bypass menu_listener and use their own
		// listener objects.
		menuItem.addActionListener(new OpenListener());
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,KeyEvent.CTRL_DOWN_MASK));
		menu.add(menuItem);
		menuItem = new JMenuItem(Messages.getString("Menu.3"),new ImageIcon(this.getClass().getClassLoader().getResource("img/save.png"))); //$NON-NLS-1$
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,KeyEvent.CTRL_DOWN_MASK));
		menuItem.addActionListener(new SaveListener());
		menu.add(menuItem);
		// The same icon file as the item above, but this item has no accelerator.
		menuItem = new JMenuItem(Messages.getString("Menu.4"),new ImageIcon(this.getClass().getClassLoader().getResource("img/save.png"))); //$NON-NLS-1$
		menuItem.addActionListener(new SaveAsListener());
		menu.add(menuItem);
		menuItem = new JMenuItem(Messages.getString("Menu.5"),new ImageIcon(this.getClass().getClassLoader().getResource("img/image.png"))); //$NON-NLS-1$
		// Both picture items use the same SaveAsPicture class. Only the TYPE passed in differs:
		// File here, Clipboard below.
		menuItem.addActionListener(new SaveAsPicture(TYPE.File));
		menu.add(menuItem);
		menuItem = new JMenuItem(Messages.getString("Menu.52"),new ImageIcon(this.getClass().getClassLoader().getResource("img/image.png"))); //$NON-NLS-1$
		menuItem.addActionListener(new SaveAsPicture(TYPE.Clipboard));
		menu.add(menuItem);
		// The separator puts the last item of this menu apart from the save and export entries.
		menu.addSeparator();
		menuItem = new JMenuItem(Messages.getString("Menu.6"),new ImageIcon(this.getClass().getClassLoader().getResource("img/cancel_48.png"))); //$NON-NLS-1$
		menuItem.addActionListener(menu_listener);
		menu.add(menuItem);
		add(menu);
		
	    menu = new JMenu(Messages.getString("Menu.7")); //$NON-NLS-1$
		menuItem = new JMenuItem(Messages.getString("Menu.8"),new ImageIcon(this.getClass().getClassLoader().getResource("img/copy.png"))); //$NON-NLS-1$
		// Copy and paste use Alt plus a letter, while undo and redo below use Ctrl.
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,KeyEvent.ALT_DOWN_MASK));
		menuItem.addActionListener(menu_listener);
		menu.add(menuItem);
		menuItem = new JMenuItem(Messages.getString("Menu.9"),new ImageIcon(this.getClass().getClassLoader().getResource("img/paste.png"))); //$NON-NLS-1$
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,KeyEvent.ALT_DOWN_MASK));
		menuItem.addActionListener(menu_listener);
		menu.add(menuItem);
		menuItem = new JMenuItem(Messages.getString("Menu.10"),new ImageIcon(this.getClass().getClassLoader().getResource("img/cross_48.png"))); //$NON-NLS-1$
		// A modifier mask of 0 means the bare Delete key fires this item.
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,0));
		menuItem.addActionListener(menu_listener);
		menu.add(menuItem);
		menuItem = new JMenuItem(Messages.getString("Menu.12"),new ImageIcon(this.getClass().getClassLoader().getResource("img/search_48.png"))); //$NON-NLS-1$
		menuItem.addActionListener(menu_listener);
		menu.add(menuItem);
		menuItem = new JMenuItem(Messages.getString("Menu.49"),new ImageIcon(this.getClass().getClassLoader().getResource("img/undo.png"))); //$NON-NLS-1$
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z,KeyEvent.CTRL_DOWN_MASK));
	    menuItem.addActionListener(menu_listener);
		menu.add(menuItem);
		menuItem = new JMenuItem(Messages.getString("Menu.50"),new ImageIcon(this.getClass().getClassLoader().getResource("img/redo.png"))); //$NON-NLS-1$
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y,KeyEvent.CTRL_DOWN_MASK));
	    menuItem.addActionListener(menu_listener);
		menu.add(menuItem);
		add(menu);
		
		menu = new JMenu(Messages.getString("Menu.13")); //$NON-NLS-1$
		// Declared through the JMenuItem variable but created as a checkbox. Swing flips its
		// selected state before the shared listener sees the event. Its Alt+F differs from the
		// Ctrl+F used in the insert menu.
		menuItem = new JCheckBoxMenuItem(Messages.getString("Menu.14"),new ImageIcon(this.getClass().getClassLoader().getResource("img/image_48.png"))); //$NON-NLS-1$
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F,KeyEvent.ALT_DOWN_MASK));
		menuItem.addActionListener(menu_listener);
		menu.add(menuItem);
		add(menu);
		
		menu = new JMenu(Messages.getString("Menu.16")); //$NON-NLS-1$
		// Each of the eight insert items gets its own Ctrl accelerator: A, I, K, F, L, R, U and E.
		// A new accelerator must not reuse any of these or the Ctrl keys in the earlier menus.
		menuItem = new JMenuItem(Messages.getString("Menu.17"),new ImageIcon(this.getClass().getClassLoader().getResource("img/Anweisung_scaled.jpg"))); //$NON-NLS-1$
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,KeyEvent.CTRL_DOWN_MASK));
		menuItem.addActionListener(menu_listener);
		menu.add(menuItem);
		menuItem = new JMenuItem(Messages.getString("Menu.18"),new ImageIcon(this.getClass().getClassLoader().getResource("img/ifbedingung_scaled.jpg"))); //$NON-NLS-1$
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I,KeyEvent.CTRL_DOWN_MASK));
		menuItem.addActionListener(menu_listener);
		menu.add(menuItem);
		menuItem = new JMenuItem(Messages.getString("Menu.19"),new ImageIcon(this.getClass().getClassLoader().getResource("img/Kopfgesteuerteschleife_scaled.jpg"))); //$NON-NLS-1$
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K,KeyEvent.CTRL_DOWN_MASK));
		menuItem.addActionListener(menu_listener);		
		menu.add(menuItem);
		menuItem = new JMenuItem(Messages.getString("Menu.20"),new ImageIcon(this.getClass().getClassLoader().getResource("img/fusgesteuerteschleife_scaled.jpg"))); //$NON-NLS-1$
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F,KeyEvent.CTRL_DOWN_MASK));
		menuItem.addActionListener(menu_listener);		
		menu.add(menuItem);
		menuItem = new JMenuItem(Messages.getString("Menu.21"),new ImageIcon(this.getClass().getClassLoader().getResource("img/Fallunterscheidung_scaled.jpg"))); //$NON-NLS-1$
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L,KeyEvent.CTRL_DOWN_MASK));
		menuItem.addActionListener(menu_listener);		
		menu.add(menuItem);
		menuItem = new JMenuItem(Messages.getString("Menu.22"),new ImageIcon(this.getClass().getClassLoader().getResource("img/Aufruf_scaled.jpg"))); //$NON-NLS-1$
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R,KeyEvent.CTRL_DOWN_MASK));
		menuItem.addActionListener(menu_listener);		
		menu.add(menuItem);
		menuItem = new JMenuItem(Messages.getString("Menu.23"),new ImageIcon(this.getClass().getClassLoader().getResource("img/Aussprung_scaled.jpg"))); //$NON-NLS-1$
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U,KeyEvent.CTRL_DOWN_MASK));
		menuItem.addActionListener(menu_listener);		
		menu.add(menuItem);
		menuItem = new JMenuItem(Messages.getString("Menu.24"),new ImageIcon(this.getClass().getClassLoader().getResource("img/Endlosschleife_scaled.jpg"))); //$NON-NLS-1$
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,KeyEvent.CTRL_DOWN_MASK));
		menuItem.addActionListener(menu_listener);		
		menu.add(menuItem);
		add(menu);
		
		// Its items reuse the same icons as the insert menu above, but they have no accelerators.
		// Each one gets a separate MenuListener(true), so they never share state with
		// menu_listener.
		menu_insert_pre = new JMenu(Messages.getString("Menu.25")); //$NON-NLS-1$
		menuItem = new JMenuItem(Messages.getString("Menu.26"),new ImageIcon(this.getClass().getClassLoader().getResource("img/Anweisung_scaled.jpg"))); //$NON-NLS-1$
	    menuItem.addActionListener(new MenuListener(true));
	    menu_insert_pre.add(menuItem);
		menuItem = new JMenuItem(Messages.getString("Menu.27"),new ImageIcon(this.getClass().getClassLoader().getResource("img/ifbedingung_scaled.jpg"))); //$NON-NLS-1$
	    menuItem.addActionListener(new MenuListener(true));
	    menu_insert_pre.add(menuItem);
		menuItem = new JMenuItem(Messages.getString("Menu.28"),new ImageIcon(this.getClass().getClassLoader().getResource("img/Kopfgesteuerteschleife_scaled.jpg"))); //$NON-NLS-1$
	    menuItem.addActionListener(new MenuListener(true));
	    menu_insert_pre.add(menuItem);	
		menuItem = new JMenuItem(Messages.getString("Menu.29"),new ImageIcon(this.getClass().getClassLoader().getResource("img/fusgesteuerteschleife_scaled.jpg"))); //$NON-NLS-1$
	    menuItem.addActionListener(new MenuListener(true));
	    menu_insert_pre.add(menuItem);	
		menuItem = new JMenuItem(Messages.getString("Menu.30"),new ImageIcon(this.getClass().getClassLoader().getResource("img/Fallunterscheidung_scaled.jpg"))); //$NON-NLS-1$
	    menuItem.addActionListener(new MenuListener(true));
	    menu_insert_pre.add(menuItem);	
		menuItem = new JMenuItem(Messages.getString("Menu.31"),new ImageIcon(this.getClass().getClassLoader().getResource("img/Aufruf_scaled.jpg"))); //$NON-NLS-1$
	    menuItem.addActionListener(new MenuListener(true));
	    menu_insert_pre.add(menuItem);	
		menuItem = new JMenuItem(Messages.getString("Menu.32"),new ImageIcon(this.getClass().getClassLoader().getResource("img/Aussprung_scaled.jpg"))); //$NON-NLS-1$
	    menuItem.addActionListener(new MenuListener(true));
	    menu_insert_pre.add(menuItem);	
		menuItem = new JMenuItem(Messages.getString("Menu.33"),new ImageIcon(this.getClass().getClassLoader().getResource("img/Endlosschleife_scaled.jpg"))); //$NON-NLS-1$
	    menuItem.addActionListener(new MenuListener(true));
	    menu_insert_pre.add(menuItem);	
		// At this point menu still refers to the insert menu created earlier, so the submenu
		// becomes that menu's last entry.
		menu.add(menu_insert_pre);
		add(menu);
		
		menu = new JMenu(Messages.getString("Menu.34")); //$NON-NLS-1$
		// Both language items report to the shared listener, so their label text is what tells
		// them apart.
		menuItem = new JMenuItem(Messages.getString("Menu.35"),new ImageIcon(this.getClass().getClassLoader().getResource("img/german_flag.jpg"))); //$NON-NLS-1$
		menuItem.addActionListener(menu_listener);
		menu.add(menuItem);
		menuItem = new JMenuItem(Messages.getString("Menu.36"),new ImageIcon(this.getClass().getClassLoader().getResource("img/english_flag.jpg"))); //$NON-NLS-1$
		menuItem.addActionListener(menu_listener);
		menu.add(menuItem);
		add(menu);
		
		menu = new JMenu(Messages.getString("Menu.39")); //$NON-NLS-1$
		menuItem = new JMenuItem(Messages.getString("Menu.37"),new ImageIcon(this.getClass().getClassLoader().getResource("img/lightbulb_48.png"))); //$NON-NLS-1$
		menuItem.addActionListener(menu_listener);
		menu.add(menuItem);
		// This label is looked up under a TransformDialog key rather than a Menu key, so it shares
		// that text with the other entry.
		menuItem = new JMenuItem(Messages.getString("TransformDialog.4"),new ImageIcon(this.getClass().getClassLoader().getResource("img/paste.png"))); //$NON-NLS-1$
		menuItem.addActionListener(menu_listener);
		menu.add(menuItem);
		menuItem = new JMenuItem(Messages.getString("Menu.11"),new ImageIcon(this.getClass().getClassLoader().getResource("img/font.png"))); //$NON-NLS-1$
		menuItem.addActionListener(menu_listener);
		menu.add(menuItem);
		// A nested submenu for line thickness. It is given its icon through setIcon, because JMenu
		// is built here from its label only.
		JMenu lineThicknessMenu = new JMenu(Messages.getString("Menu.42"));
		lineThicknessMenu.setIcon(new ImageIcon(this.getClass().getClassLoader().getResource("img/thickness.png")));
		menuItem = new JMenuItem(Messages.getString("Menu.43"),new ImageIcon(this.getClass().getClassLoader().getResource("img/thickness2.png"))); //$NON-NLS-1$
		menuItem.addActionListener(menu_listener);
		lineThicknessMenu.add(menuItem);
		// Loads the same image as the item above, then scales it to 10 by 10 pixels with smooth
		// scaling. The two items therefore differ in icon size only.
		menuItem = new JMenuItem(Messages.getString("Menu.44"),new ImageIcon(new ImageIcon(this.getClass().getClassLoader().getResource("img/thickness2.png")).getImage().getScaledInstance(10, 10, java.awt.Image.SCALE_SMOOTH))); //$NON-NLS-1$
		menuItem.addActionListener(menu_listener);
		lineThicknessMenu.add(menuItem);
		menu.add(lineThicknessMenu);
		
		// The initial states of the four checkboxes come from enableMouseOverEvents (true), a
		// fixed true, enableAutoResizing (true) and enableMouseOverInput (false by default).
		JCheckBoxMenuItem cbMenuItem = new JCheckBoxMenuItem(Messages.getString("Menu.45"),enableMouseOverEvents); //$NON-NLS-1$
		cbMenuItem.addActionListener(menu_listener);
		menu.add(cbMenuItem);
		// The only checkbox here whose starting state is not taken from a static field.
		cbMenuItem = new JCheckBoxMenuItem(Messages.getString("Menu.47"),true); //$NON-NLS-1$
		cbMenuItem.addActionListener(menu_listener);
		menu.add(cbMenuItem);
		cbMenuItem = new JCheckBoxMenuItem(Messages.getString("Menu.51"),enableAutoResizing); //$NON-NLS-1$
		cbMenuItem.addActionListener(menu_listener);
		menu.add(cbMenuItem);
		cbMenuItem = new JCheckBoxMenuItem(Messages.getString("Menu.48"),enableMouseOverInput); //$NON-NLS-1$
		cbMenuItem.addActionListener(menu_listener);
		menu.add(cbMenuItem);
		add(menu);		
	}
}
