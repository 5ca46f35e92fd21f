package languages_de;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Liefert alle Texte der Oberflaeche aus dem Bundle languages_de.messages in der Sprache von
 * <code>locale</code>; ein Wechsel von <code>locale</code> gilt ab dem naechsten Aufruf.
 */
public class Messages {

	public static Locale locale = new Locale("de", "DE");

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return ResourceBundle.getBundle("languages_de.messages", locale).getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
