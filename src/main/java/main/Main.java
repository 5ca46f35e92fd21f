/*
 * Starts the application by applying the system look and feel, reading settings, and building the
 * main window plus two hidden dialogs. The settings readers use conf.ini, transformation.dat and
 * highlighting.dat, which the closing adapter writes back on exit.
 */
package main;

import controller.MainController;

import io.IniHandle;

import java.io.File;

import javax.swing.UIManager;

import languages_de.Messages;

import tools.HighlightDialog;
import tools.TransformClipboardContent;

public class Main
{
	/**
	 * Setzt das System-Look-and-Feel und initialisiert Fenster und Dialoge.
	 */
	public static void main(String[] args)
	{
		try
		{
			// If the look and feel cannot be set, the stack trace is printed and startup continues
			// with the default.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
		}

		// Lade Konfigurationen aus INI-Datei
		IniHandle.setLocaleFromIni(new File("conf.ini"));
		// The locale is read before the window and dialogs that take their texts from Messages are
		// created.
		IniHandle.getStatesFromIni(new File("conf.ini"));
		
		// Undo-Max
		MainController.undoManager.setLimit(50);
		
		// Initialize the Window
		MainController.wnd = new MainWindow("UStruct", false);
		MainController.wnd.setBounds(100,100,800,600);
		// Runs after the window exists and is sized, and before it is shown.
		IniHandle.getDataFromIni(new File("conf.ini"));
		MainController.wnd.setVisible(true);
		
		// Initialisiere den Transformer
		MainController.tcc=new TransformClipboardContent(Messages.getString("TransformDialog.4"));
		// create is called before the transformation file is loaded, and refresh after it, so the
		// dialog is built first and then refreshed with the loaded data.
		MainController.tcc.create();
		IniHandle.getTransformationFromFile( new File("transformation.dat") );
		MainController.tcc.refresh();
		MainController.tcc.setVisible(false);
		
		// Initiallisiere den Highlighter
		MainController.highlightdialog = new HighlightDialog(Messages.getString("Menu.37"));
		// The highlight dialog follows the same create, load, refresh order, then starts hidden.
		MainController.highlightdialog.create();
		IniHandle.getHighlightingFromFile(new File("highlighting.dat"));
		MainController.highlightdialog.refresh();
		MainController.highlightdialog.setVisible(false);
	}
}
