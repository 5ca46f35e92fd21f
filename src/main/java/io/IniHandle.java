/*
 * Keeps settings as key=value lines in a plain text file: window bounds, language, the two
 * decision labels, line thickness and two menu flags. Saving truncates the file and appends one
 * line per key, and each value is read back from the first line whose start matches the key.
 * Keyword colours and clipboard transformations are stored separately, each as one serialized
 * object in its own file. Every failure is printed and swallowed, so callers see at most a false
 * result.
 */
package io;

import controller.MainController;

import elements.Decision;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import languages_de.Messages;

import main.Menu;

import tools.TransformClipboardContent;

/**
 * This is the class for handling all readings and writings from and into the ini-file.
 * 
 */
public class IniHandle

{

	/**
	 * Static stream fields shared by the methods below; each call replaces them with new streams.
	 */
	private static InputStreamReader reader;
	private static FileInputStream input;
	private static DataOutputStream dos;

	private IniHandle() {

	}

	/**
	 * Opens in append mode so earlier entries stay; header "width" with cnt "800" adds the line
	 * "width=800" after a newline.
	 */
	private static boolean writeToIni(File ini, String header, String cnt) {
		try {

			dos = new DataOutputStream(
					new FileOutputStream(ini, true));

			dos.writeBytes("\n" + header + "=" + cnt);

			dos.close();

			return true;
		} catch (Exception e) {

			e.printStackTrace();
			return false;
		}

	}

	/**
	 * Appends cnt exactly as given, with no key and no leading newline.
	 */
	private static boolean writeToIni(File ini, String cnt) {
		try {

			dos = new DataOutputStream(
					new FileOutputStream(ini, true));

			dos.writeBytes(cnt);

			dos.close();

			return true;
		} catch (Exception e) {

			e.printStackTrace();
			return false;
		}

	}

	/**
	 * Lines starting with ";" are skipped, and matching is by prefix, so the first line that
	 * begins with the header wins. "Thickness=3" yields "3". A line without "=" yields the whole
	 * line, since indexOf gives -1. A missing file, no match or an error all yield "".
	 */
	private static String readFromIni(File ini, String header) {

		if (!ini.exists())
			return "";

		try (FileInputStream in = new FileInputStream(ini)) {
			reader = new InputStreamReader(in);

			BufferedReader br = new BufferedReader(reader);
			String line = "";

			while (true) {

				line = br.readLine();

				if (line == null)
					break;

				if (line.startsWith(";"))
					continue;

				if (line.startsWith(header)) {
					return line.substring(line.indexOf("=") + 1, line
							.length());

				}

			}

		} catch (Exception e) {

			e.printStackTrace();
		}

		return "";

	}

	/**
	 * Opening without append truncates the file to zero length.
	 */
	private static boolean clearIni(File ini) {

		try {

			dos = new DataOutputStream(
					new FileOutputStream(ini));

			dos.writeBytes("");

			dos.close();

			return true;
		} catch (Exception e) {

			e.printStackTrace();
			return false;
		}

	}

	/**
	 * Rebuilds the file from every line not starting with header, each prefixed by a newline;
	 * returns true even when reading or writing failed.
	 */
	private static boolean removeAttribute(File ini, String header) {

		try {
			input = new FileInputStream(ini);
			reader = new InputStreamReader(input);

			BufferedReader br = new BufferedReader(reader);
			String line = "";

			String content = "";

			while (true) {

				line = br.readLine();

				if (line == null)
					break;

				if (line.startsWith(header))
					continue;

				content += "\n" + line;

			}

			dos = new DataOutputStream(
					new FileOutputStream(ini));

			dos.writeBytes(content);

			dos.close();

		} catch (Exception e) {

			e.printStackTrace();
		}

		return true;

	}

	/**
	 * The file must be cleared first, because every entry below is appended; each entry starts
	 * with a newline, so the file begins with an empty line. The method returns true whatever the
	 * writes return.
	 */
	public static boolean saveDataToIni( File ini)

	{

		if (!ini.exists())
			try {
				ini.createNewFile();
			} catch (IOException e) {
			
				e.printStackTrace();
			}

		clearIni(ini);

		writeToIni(ini, "height",
				Integer.toString(MainController.wnd.getHeight()));

		writeToIni(ini, "width", Integer.toString(MainController.wnd
				.getWidth()));

		writeToIni(ini, "xlocation", Integer
				.toString((int) MainController.wnd.getLocation().getX()));

		writeToIni(ini, "ylocation", Integer
				.toString((int) MainController.wnd.getLocation().getY()));

		// Only the language code is stored, for example "de", not the country.
		writeToIni(ini, "language", Messages.locale.getLanguage());

		
		writeToIni(ini, "DecisionFalse",
				Decision.predefDecision_false);

		writeToIni(ini, "DecisionTrue",
				Decision.preDefDecision_true);
		
		writeToIni(ini, "Thickness",
				Integer.toString(MainController.thickness));
		
		writeToIni(ini, "MouseOverInput",
				Boolean.toString(Menu.enableMouseOverInput));
		
		writeToIni(ini, "AutoResizing",
				Boolean.toString(Menu.enableAutoResizing));
		
		
			writeToIni(ini, "\n ");

		return true;

	}

	/**
	 * "de" maps to de_DE and "en" to en_US; any other or missing value leaves Messages.locale as
	 * it was and returns false.
	 */
	public static boolean setLocaleFromIni(File ini) {

		String lang = readFromIni(ini, "language");

		if (lang.equals("de"))
			Messages.locale = new Locale("de", "DE");
		else if (lang.equals("en"))
			Messages.locale = new Locale("en", "US");

		else
			return false;

		return true;

	}
	
	public static void getStatesFromIni(File ini)
	{
		try{
			// A missing entry turns mouse-over input on; otherwise any text other than "true", in
			// any letter case, turns it off.
			String cnt=readFromIni(ini, "MouseOverInput");
			if(cnt=="")Menu.enableMouseOverInput=true;
			else {
				Menu.enableMouseOverInput=Boolean.parseBoolean(cnt);
			}
		}catch(Exception e)
		{
			Menu.enableMouseOverInput=true;
		}
		String cnt=readFromIni(ini, "AutoResizing");
		// Only a present entry changes auto resizing, and it sets the menu flag and
		// MainController.auto_adjust_size together.
		if(!cnt.isEmpty())
		{
			Menu.enableAutoResizing=Boolean.parseBoolean(cnt);
			MainController.auto_adjust_size=Menu.enableAutoResizing;
		}
	}

	public static boolean getDataFromIni(File ini) {
		try {
			
			if (!ini.exists())
				return false;

			// Empty results, from a missing key or a read error, fall back to "F" and "T".
			String DecisionFalse = readFromIni(ini, "DecisionFalse");
			String DecisionTrue = readFromIni(ini, "DecisionTrue");

			
			Decision.predefDecision_false = !DecisionFalse.equals("") ? DecisionFalse
					: "F";
			Decision.preDefDecision_true = !DecisionTrue
					.equals("") ? DecisionTrue : "T";

			
			/**
			 * If the Thickness entry is missing or not a number, the line
			 * thickness falls back to 2.
			 */
			try {
				MainController.thickness = Integer.valueOf(readFromIni(ini,	"Thickness"));
			} catch (NumberFormatException ex) {
				MainController.thickness =2;
			}

			// The window comes back at its saved place and size when all four values are there.
			try {
				MainController.wnd.setBounds(Integer.parseInt(readFromIni(ini, "xlocation")),
						Integer.parseInt(readFromIni(ini, "ylocation")),
						Integer.parseInt(readFromIni(ini, "width")),
						Integer.parseInt(readFromIni(ini, "height")));
			} catch (NumberFormatException ex) {
				// keep the default bounds
			}

		
			return true;

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Serializes the keyword highlighting colors into the given file.
	 * 
	 */
	public static void saveHighlightingToFile(File file) {

		
		// A file that cannot be created ends the method silently.
		if(!file.exists())try {
			file.createNewFile();
		} catch (IOException e1) {
		
			return;
		}
		
		ObjectOutputStream objOut;
		try {
			// The stream truncates the file, so it holds only this one map afterwards.
			objOut = new ObjectOutputStream(new BufferedOutputStream(
					new FileOutputStream(file)));
			objOut.writeObject(MainController.colorkeyword);
			objOut.close();
		} catch (IOException e) {
		
			e.printStackTrace();
		}
	
	}
	
	public static void getHighlightingFromFile(File file) {

		// The map is replaced only after readObject succeeds, so a missing or unreadable file
		// keeps the current colours.
		if(!file.exists())return;

		try {
			ObjectInputStream objIn = new ObjectInputStream(
					new BufferedInputStream(new FileInputStream(file)));
			MainController.colorkeyword=(HashMap)objIn.readObject();
			objIn.close();
		} catch (Exception e) {
			
			e.printStackTrace();
		
		}
		
		
	}
	public static void saveTransformationToFile(File file) {

		
		// Works like saveHighlightingToFile, but for the replacement vector.
		if(!file.exists())try {
			file.createNewFile();
		} catch (IOException e1) {
		
			return;
		}
		
		ObjectOutputStream objOut;
		try {
			objOut = new ObjectOutputStream(new BufferedOutputStream(
					new FileOutputStream(file)));
			objOut.writeObject(TransformClipboardContent.replaces);
			objOut.close();
		} catch (IOException e) {
		
			e.printStackTrace();
		}
	
	}
	
	public static void getTransformationFromFile(File file) {

		if(!file.exists())return;

		try {
			ObjectInputStream objIn = new ObjectInputStream(
					new BufferedInputStream(new FileInputStream(file)));
			// Like the highlighting load, the vector is assigned only after a successful read.
			TransformClipboardContent.replaces=(Vector)objIn.readObject();
			objIn.close();
		} catch (Exception e) {
			
			e.printStackTrace();
		
		}
		
		
	}
}
