package io;


import gui.NotePanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import languages_de.Messages;

import tools.Elements;

/**
 * Saves the selected tab to the file it was last saved to or opened from; a tab without a file is
 * saved through the Save as dialog.
 */
public class SaveListener implements ActionListener {

	public void actionPerformed(ActionEvent e) {
		createSaveDialog();
	}

	public static void createSaveDialog() {
		File file = Elements.getSelectedStructPanel().last_save_adress;
		if (file == null) {
			SaveAsListener.createDialog();
			return;
		}
		try {
			SaveAsListener.write(file);
		} catch (Exception ex) {
			ex.printStackTrace();
			Elements.getSelectedStructPanel().notePanel.msg(Messages
					.getString("IOProject.6"), NotePanel.color_error); //$NON-NLS-1$
		}
	}
}
