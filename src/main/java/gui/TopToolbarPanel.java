/*
 * Builds a light-grey toolbar whose buttons are placed at fixed coordinates, and sends each button
 * click to a static action elsewhere in the program. The constructor moves a running x coordinate,
 * tmp, rightward from x_len. It lays out two cursor-mode buttons and a separator, then a two-row
 * block of 16x16 icons with file actions on top and editing actions 30 pixels lower. After that
 * come a separator, a PaintPanel, another separator and a search field with its button. Every
 * button uses this panel as its ActionListener, so actionPerformed picks the action by comparing
 * the event source with the button fields, which come from SymbolPanel along with x_len, y_len and
 * gap.
 */
package gui;

import controller.MainController;

import interfaces.SymbolPanel;

import io.OpenListener;
import io.SaveAsPicture;
import io.SaveListener;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import languages_de.Messages;

import listener.ButtonMouseListener;
import listener.ContextListener;
import listener.MenuListener;

import tools.Elements;
import tools.GuiTools;
import tools.SearchDialog;

public class TopToolbarPanel extends SymbolPanel implements ActionListener{
	
	
	public TopToolbarPanel() {
		setBackground(new Color(240,240,240));
		// With a null layout each child keeps only the bounds set here, so moving one component
		// means editing its offset and every later offset built from the same tmp.
		setLayout(null);
		
		// tmp is advanced by tmp+=n inside each setBounds call, so each x is the previous x plus
		// an offset; with x_len = 0, selector sits at 0, arrow at 45 and the first separator at
		// 95.
		int tmp = x_len;
		
		ImageIcon icon = new ImageIcon(this.getClass().getClassLoader().getResource("img/selector.png"));
		selector = new JButton(icon);
		selector.addActionListener(this);
		selector.addMouseListener(new ButtonMouseListener("img/selector_clicked.png",selector,true));	
		selector.setBounds(tmp,y_len,52,51);
		selector.setToolTipText(Messages.getString("RSymbolPanel.30"));
		selector.setBorderPainted(false);
		selector.setFocusable(false);
		selector.setContentAreaFilled(false);
		add(selector);
		
		icon = new ImageIcon(this.getClass().getClassLoader().getResource("img/mouse.png"));
		arrow = new JButton(icon);
		arrow.addActionListener(this);
		arrow.addMouseListener(new ButtonMouseListener("img/mouse_clicked.png",arrow,true));		
		arrow.setBounds(tmp+=45,y_len,52,51);
		arrow.setToolTipText(Messages.getString("RSymbolPanel.31"));
		arrow.setBorderPainted(false);
		arrow.setFocusable(false);
		arrow.setContentAreaFilled(false);
		add(arrow);
		
		JLabel separator = new JLabel(new ImageIcon(this.getClass().getClassLoader().getResource("img/separator.png")));
		separator.setBounds(tmp+=50,y_len,10,51);
		add(separator);
		
		// tmpsave keeps the x just after the first separator so the second icon row can start in
		// the same column as the first.
		int tmpsave = tmp;
		
		icon = new ImageIcon(this.getClass().getClassLoader().getResource("img/file.png"));
		_new = new JButton(icon);
		_new.addActionListener(this);
		_new.addMouseListener(new ButtonMouseListener("img/gfile.png",_new,true));
		// A row's first icon sits 10 pixels right of the saved x and the rest step by gap; with
		// tmpsave = 95 the top row lands at 105, 105+gap, 105+2*gap and 105+3*gap.
		_new.setBounds(tmp+=10,y_len,16,16);
		_new.setToolTipText(Messages.getString("RSymbolPanel.2"));
		_new.setBorderPainted(false);
		_new.setFocusable(false);
		_new.setContentAreaFilled(false);
		add(_new);
		
		icon = new ImageIcon(this.getClass().getClassLoader().getResource("img/folder_open.png"));
		open = new JButton(icon);
		open.addActionListener(this);
		open.addMouseListener(new ButtonMouseListener("img/gfolder_open.png",open,true));		
		open.setBounds(tmp+=gap,y_len,16,16);
		open.setToolTipText(Messages.getString("RSymbolPanel.5"));
		open.setBorderPainted(false);
		open.setFocusable(false);
		open.setContentAreaFilled(false);
		add(open);
		
		icon = new ImageIcon(this.getClass().getClassLoader().getResource("img/save.png"));
		save = new JButton(icon);
		save.addActionListener(this);
		save.addMouseListener(new ButtonMouseListener("img/gsave.png",save,true));		
		save.setBounds(tmp+=gap,y_len,16,16);
		save.setToolTipText(Messages.getString("RSymbolPanel.8"));
		save.setBorderPainted(false);
		save.setFocusable(false);
		save.setContentAreaFilled(false);
		add(save);
		
		icon = new ImageIcon(this.getClass().getClassLoader().getResource("img/image.png"));
		save_as_picture = new JButton(icon);
		save_as_picture.addActionListener(this);
		save_as_picture.addMouseListener(new ButtonMouseListener("img/gimage.png",save_as_picture,true));		
		save_as_picture.setBounds(tmp+=gap,y_len,16,16);
		save_as_picture.setToolTipText(Messages.getString("RSymbolPanel.11"));
		save_as_picture.setBorderPainted(false);
		save_as_picture.setFocusable(false);
		save_as_picture.setContentAreaFilled(false);
		add(save_as_picture);
		
		// The top row's end x and the original y_len are saved before the second row; y_len is a
		// field, not a local, so it has to be put back or everything placed afterwards would sit
		// 30 pixels lower.
		int tmpsave2 = tmp;
		tmp = tmpsave;
		int y_lensave = y_len;
		
		// The second row reuses the top row's columns because tmp was reset to tmpsave, and it
		// sits 30 pixels below it.
		y_len += 30;
		
		icon = new ImageIcon(this.getClass().getClassLoader().getResource("img/copy.png"));
		copy = new JButton(icon);
		copy.addActionListener(this);
		copy.addMouseListener(new ButtonMouseListener("img/gcopy.png",copy,true));
		copy.setBounds(tmp+=10,y_len,16,16);
		copy.setToolTipText(Messages.getString("RSymbolPanel.14"));
		copy.setBorderPainted(false);
		copy.setFocusable(false);
		copy.setContentAreaFilled(false);
		add(copy);
		
		icon = new ImageIcon(this.getClass().getClassLoader().getResource("img/paste.png"));
		paste = new JButton(icon);
		paste.addActionListener(this);
		paste.addMouseListener(new ButtonMouseListener("img/gpaste.png",paste,true));
		paste.setBounds(tmp+=gap,y_len,16,16);
		paste.setToolTipText(Messages.getString("RSymbolPanel.17"));
		paste.setBorderPainted(false);
		paste.setFocusable(false);
		paste.setContentAreaFilled(false);
		add(paste);	
		
		icon = new ImageIcon(this.getClass().getClassLoader().getResource("img/font.png"));
		font = new JButton(icon);
		font.addActionListener(this);
		font.addMouseListener(new ButtonMouseListener("img/gfont.png",font,true));
		font.setBounds(tmp+=gap,y_len,16,16);
		font.setToolTipText(Messages.getString("RSymbolPanel.20"));
		font.setBorderPainted(false);
		font.setFocusable(false);
		font.setContentAreaFilled(false);
		add(font);
		
		// This button loads the same image.png icon and alternate image as save_as_picture; only
		// its position in the second row and its tooltip set them apart.
		icon = new ImageIcon(this.getClass().getClassLoader().getResource("img/image.png"));
		save_picture_to_clipboard = new JButton(icon);
		save_picture_to_clipboard.addActionListener(this);
		save_picture_to_clipboard.addMouseListener(new ButtonMouseListener("img/gimage.png",save_picture_to_clipboard,true));
		save_picture_to_clipboard.setBounds(tmp+=gap,y_len,16,16);
		save_picture_to_clipboard.setToolTipText(Messages.getString("RSymbolPanel.12"));
		save_picture_to_clipboard.setBorderPainted(false);
		save_picture_to_clipboard.setFocusable(false);
		save_picture_to_clipboard.setContentAreaFilled(false);
		add(save_picture_to_clipboard);				

		// Restoring x and y_len lines up the rest with the 51-pixel-high first group: separator at
		// +20, PaintPanel at +25 (70 wide), separator at +80, search block at +20.
		tmp = tmpsave2;
		y_len = y_lensave;
		separator = new JLabel(new ImageIcon(this.getClass().getClassLoader().getResource("img/separator.png")));
		separator.setBounds(tmp+=20,y_len,10,51);
		add(separator);
		
		paintPanel = new PaintPanel();
		paintPanel.setBounds(tmp+=25,y_len,70,51);
		add(paintPanel);
		
		separator = new JLabel(new ImageIcon(this.getClass().getClassLoader().getResource("img/separator.png")));
		separator.setBounds(tmp+=80,y_len,10,51);
		add(separator);
		
		// Search field and its button, right of the last separator.
		searchPanel = new JPanel();
		// The search block is its own null-layout panel, so the text field (x 0 to 140) and the
		// button (x 150 to 166) use coordinates relative to it, inside its 170-pixel width.
		searchPanel.setLayout(null);
		searchPanel.setBackground(new Color(240,240,240));
		searchPanel.setBounds(tmp+=20,y_len,170,51);
		search = new JTextField();
		search.setBounds(0,15,140,20);
		searchPanel.add(search);
		
		icon = new ImageIcon(this.getClass().getClassLoader().getResource("img/search_48.png"));
		begin_search = new JButton(icon);
		begin_search.addActionListener(this);
		begin_search.setBounds(150,17,16,16);
		begin_search.setToolTipText(Messages.getString("Menu.12"));
		begin_search.setBorderPainted(false);
		begin_search.setFocusable(false);
		begin_search.setContentAreaFilled(false);
		searchPanel.add(begin_search);
		add(searchPanel);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Sources are compared by reference against each button field; an event from any other
		// component matches no branch and does nothing.
		if(e.getSource() == copy) {
			ContextListener.copyClickedElements();
		}
		else if(e.getSource() == paste) {
			ContextListener.pasteClickedElements();
		} 
		else if(e.getSource() == _new) {
			MenuListener.createNewTab();
		} 
		else if(e.getSource() == open) {
			OpenListener.createOpenDialog();
		} 
		else if(e.getSource() == save) {
			SaveListener.createSaveDialog();
		} 
		else if(e.getSource() == save_as_picture) {
			// Each picture button creates a new SaveAsPicture per click, differing only in the
			// TYPE passed: File for the top-row button, Clipboard for the second-row one.
			SaveAsPicture sap = new SaveAsPicture(SaveAsPicture.TYPE.File);
			sap.createSaveDialog();
		} 
		else if(e.getSource() == save_picture_to_clipboard) {
			SaveAsPicture sap = new SaveAsPicture(SaveAsPicture.TYPE.Clipboard);
			sap.createSaveDialog();
		} 		
		else if(e.getSource() == font) {
			Elements.createFontDialog(Messages.getString("RSymbolPanel.28"));
		}	
		else if(e.getSource() == begin_search) {
			// The typed text goes in unchanged, even when empty, and the structure panel is
			// refreshed after the search call returns.
			SearchDialog.search(search.getText(), false);
			GuiTools.updateStructPanel();
		}	
		else if(e.getSource() == selector) {
			// Both cursor-mode buttons store a new Cursor in
			// MainController.manuallySelectedCursor, TEXT_CURSOR for selector and DEFAULT_CURSOR
			// for arrow, and then set the window's cursor from MainController.c.
			MainController.manuallySelectedCursor = new Cursor(Cursor.TEXT_CURSOR);
			MainController.wnd.setCursor(MainController.c);
		}	
		else if(e.getSource() == arrow) {
			MainController.manuallySelectedCursor = new Cursor(Cursor.DEFAULT_CURSOR);
			MainController.wnd.setCursor(MainController.c);
		}
	}
}
