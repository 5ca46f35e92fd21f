package io;

import controller.ElementController;
import controller.MainController;

import gui.NotePanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import languages_de.Messages;

import tools.Elements;

/**
 * This is what the SaveAsListener-Class does, save an iosteam into a file
 * holding on an adress. Especially it will save the complete Vector of
 * structelements in the variable elements. This will hold on the method that
 * brings the user to a selection screen with a title preset and a filter to
 * support the fileending ".str".
 * 
 */
public class SaveAsListener implements ActionListener {

	public SaveAsListener() {

	}

	/**
	 * This makes sure, that an ActionListener launches the
	 * <code>createDialog</code> -method.
	 */
	public void actionPerformed(ActionEvent e) {

		createDialog();

	}

	static void createDialog() {
		//Starts a new dialog, where the use of SaveAs-Type is deployed.

		JFileChooser fc = new JFileChooser();
		
		/*Set a starting name for the file. The Attribute .str gives hint of the file-type
		 * */
		fc.setSelectedFile(new File(ElementController.elements
				.elementAt(0).getLine(0)
				+ ".str"));
		
		fc.setFileFilter(new FileFilter() {

			@Override
			public boolean accept(File f) {
				
				if (f.isDirectory() || f.getName().toLowerCase().endsWith(".str"))
					return true;
				return false;
			}

			@Override
			public String getDescription() {
				return Messages.getString("CreateFile.12");
			}
		});

		
		if (MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).last_save_adress != null)
			fc.setCurrentDirectory(MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).last_save_adress);
		if (fc.showSaveDialog(MainController.wnd) == JFileChooser.APPROVE_OPTION)
			try {

				File file = fc.getSelectedFile();
	MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex()).last_save_adress=file;
				if (file.exists()) {
					int choose = JOptionPane
							.showOptionDialog(
									MainController.wnd,
									Messages
											.getString("IOProject.3"), //$NON-NLS-1$
									"", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null); //$NON-NLS-1$
					//The file is already existing. Ask the user for permission to overwrite it.
					if (choose != JOptionPane.YES_OPTION) {

						return;
					}

				}

				write(file);

			} catch (Exception ex) {
				ex.printStackTrace();
				Elements.getSelectedStructPanel().notePanel.msg(Messages
						.getString("IOProject.6"), NotePanel.color_error); //$NON-NLS-1$
			}

	}

	/**
	 * Writes the elements of the selected tab to the file and marks the tab saved under the
	 * file's name.
	 */
	static void write(File file) throws IOException {
		ObjectOutputStream objOut = new ObjectOutputStream(
				new BufferedOutputStream(new FileOutputStream(file)));
		objOut.writeObject(ElementController.elements);
		objOut.close();	
		// Marked saved first, while the title still carries its "*", so the panel is marked too.
		Elements.setTabSaved();
		MainController.tp.setTitleAt(MainController.tp
				.getSelectedIndex(), file.getName());
		Elements.getSelectedStructPanel().notePanel.msg(Messages
				.getString("IOProject.9"), NotePanel.color_succeed); //$NON-NLS-1$
	}

}
