/*
 * Keeps application-wide state in static fields that other classes read and write directly: the
 * window, menu, tabs and panel, the keyword colour map used for syntax highlighting, cursors, save
 * and drawing flags, shared fonts and one undo manager. Fields without an initializer stay null
 * until other code assigns them, so they must be set before use.
 */
package controller;

import interfaces.MainPanelInterface;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JTabbedPane;
import javax.swing.undo.UndoManager;

import main.MainWindow;
import main.Menu;

import tools.HighlightDialog;
import tools.TransformClipboardContent;

public class MainController {
    public static MainWindow wnd;
    public static  MainPanelInterface ct;
    /**
     * Stroke thickness passed to every outline the element classes draw; the case element adds 1
     * for its header diagonals.
     */
    public static int thickness = 1;
    public static Menu menu;
    public static JTabbedPane tp;
    // Tooltip
    public static String current_tooltip = null;
    
    public static HighlightDialog highlightdialog;
    
    public static HashMap<Color, Vector<String>> colorkeyword = new HashMap<Color, Vector<String>>();
    
    public static TransformClipboardContent tcc;
    
    public static Cursor c = new Cursor(Cursor.DEFAULT_CURSOR);
    public static Cursor manuallySelectedCursor = new Cursor(Cursor.DEFAULT_CURSOR); 
    public static Cursor customCursor_Fill;
    
    public static boolean released = true;

    public static boolean saved = false;
    
    public static boolean auto_adjust_size = true;
    
    public static Font boldFont = new Font("Arial", Font.BOLD, 12);
    public static Font standardFont = new Font("Arial", Font.PLAIN, 12);
    public static Font titleFont = new Font("Arial", Font.BOLD, 20);
    
    public static UndoManager undoManager = new UndoManager();
}
