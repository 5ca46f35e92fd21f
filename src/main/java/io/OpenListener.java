package io;

import controller.ElementController;
import controller.MainController;

import elements.StructElement;

import gui.NotePanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import languages_de.Messages;

import tools.Elements;
import tools.GuiTools;

/**
 * is for handling open-events. Opens a Filechooserdialog with a
 * specified file-filter to correspond to the file-ending ".str". The last
 * used address of the selected tab is used as starting directory.
 * The OpenListener is also for loading.
 * 
 */
public class OpenListener implements ActionListener {

	public OpenListener() {
	};

	

	/**
	 * makes use of the <code>createOpenDialog</code>-method.
	 */
	public void actionPerformed(ActionEvent ev) {
		createOpenDialog();

	}

	public static void createOpenDialog() {
		//Starts a new dialog for choosing the file to open.
		
		JFileChooser fc = new JFileChooser();
		fc.setFileFilter(new FileFilter() {

			@Override
			public boolean accept(File f) {
				//Only accept directorys and .str-ending files
				if (f.isDirectory() || f.getName().toLowerCase().endsWith(".str"))
					return true;
				return false;
			}

			@Override
			public String getDescription() {
				return Messages.getString("CreateFile.12");
			}
		});

		/*
		 * Set the visited adress as current directory.
		 * */
		if (MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).last_save_adress != null)
			fc
					.setCurrentDirectory(MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).last_save_adress);
		if (fc.showOpenDialog(MainController.wnd) == JFileChooser.APPROVE_OPTION)
			try {

				File file = fc.getSelectedFile();
				//The actual loading is done by the open-method
				open(file);				

			} catch (Exception e) {				
				e.printStackTrace();
			}

	}
	
	/**
	 * This method actually opens a specific file.
	 * @param file file to be opened
	 */
	public static void open(File file) throws Exception
	{
		try {
			ObjectInputStream objIn = new ObjectInputStream(
					new BufferedInputStream(new FileInputStream(file)));
			// A diagram is made of elements in vectors, with their colours and fonts; a file that
			// names any other class is refused before that class is made.
			objIn.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
					"elements.*;java.util.Vector;java.lang.Object;java.lang.Number;java.lang.Integer;java.awt.Color;java.awt.Font;javax.swing.undo.AbstractUndoableEdit;!*"));

			Vector<StructElement> vec;
			try {
				vec = (Vector<StructElement>) objIn.readObject();
			} finally {
				objIn.close();
			}
			MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).last_save_adress=file;

			MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).specific_vec = vec;
			MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).specific_vec_allElements=Elements.getElements(MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).specific_vec);
	ElementController.elements = MainController.ct.structPanelVec
					.elementAt(MainController.tp.getSelectedIndex()).specific_vec;

			if (ElementController.elements.elementAt(0).getFont() != null)
				MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).font = ElementController.elements
						.elementAt(0).getFont();
			
			Elements.setTabSaved();
			MainController.tp.setTitleAt(MainController.tp.getSelectedIndex(),
					file.getName());
			MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).setBounds(1,1,1,1);
			GuiTools.updateScrollBar();
			ElementController.buttons.clear();

		} catch (Exception ex) {
			ex.printStackTrace();
			Elements.getSelectedStructPanel().notePanel.msg(Messages
					.getString("IOProject.16"), NotePanel.color_error);
			throw ex;
		}
	}

}
