package listener;

import controller.MainController;

import io.IniHandle;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JOptionPane;

import languages_de.Messages;

/**
 * Fragt beim Schliessen nach, wenn noch ungespeicherte Tabs offen sind,
 * und speichert beim Beenden die Einstellungen.
 */

public class WindowClosingAdapter extends WindowAdapter
{
	/**
	 * When true, closing also writes the settings files and ends the VM.
	 */
	private boolean exitflag = false;
	
	public WindowClosingAdapter(boolean exit_flag) 
	{
		this.exitflag = exit_flag;
	}

	public WindowClosingAdapter() 
	{
		this(false);
	}

	public void windowClosing(WindowEvent e) 
	{
		boolean canquit = true;
		
		for(int i = 0; i < MainController.ct.structPanelVec.size(); i++) 
		{
			String title = MainController.tp.getTitleAt(i);
			
			// A leading "*" in a tab title marks unsaved changes, so one such tab is enough to
			// ask.
			if(title.startsWith("*")) 
			{
				canquit = false;
				break;
			}
		}
		if(!canquit) 
		{
			int n = JOptionPane.showConfirmDialog(MainController.wnd, Messages.getString("IOProject.12"), Messages.getString("IOProject.13"), JOptionPane.YES_NO_OPTION);
			// Only yes quits; no, or closing the dialog, keeps the window open.
			if(n != JOptionPane.YES_OPTION) 
				return;
		}
		
		e.getWindow().setVisible(false);
		e.getWindow().dispose();
		if(this.exitflag) 
		{
			// The settings files are written only if the main window exists.
			if(MainController.wnd != null) 
			{
				IniHandle.saveDataToIni(new File("conf.ini"));
				IniHandle.saveHighlightingToFile(new File("highlighting.dat"));
				IniHandle.saveTransformationToFile(new File("transformation.dat"));
			}
			
			System.exit(0);
		}
	}
}
