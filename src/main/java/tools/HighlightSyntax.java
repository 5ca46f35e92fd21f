package tools;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Draws the keywords of a line, which the element has already drawn in black, once more in their
 * colour. The keywords <QUOTE">, <QUOTE'> and <FROM0TO9> stand for quoted text and digits.
 */
public class HighlightSyntax {

	/**
	 * Compiled once per keyword, because the diagram is repainted on every mouse move.
	 */
	private static HashMap<String, Pattern> patterns = new HashMap<String, Pattern>();

	private HighlightSyntax() {
	}

	public static void colorText(HashMap<Color, Vector<String>> colorkeyword, String line, int x, int y, Graphics g) {
		Color old = g.getColor();
		FontMetrics fm = g.getFontMetrics();
		String text = line.endsWith("\n") ? line.substring(0, line.length() - 1) : line;
		// Quoted text is drawn last, so keywords and digits inside quotes take the quote colour.
		for (int pass = 0; pass < 2; pass++) {
			for (Map.Entry<Color, Vector<String>> entry : colorkeyword.entrySet()) {
				g.setColor(entry.getKey());
				for (String keyword : entry.getValue()) {
					if (keyword.isEmpty() || keyword.startsWith("<QUOTE") != (pass == 1))
						continue;
					Matcher m = patterns.computeIfAbsent(keyword, HighlightSyntax::pattern).matcher(text);
					while (m.find()) {
						g.drawString(m.group(), x + fm.stringWidth(text.substring(0, m.start())), y);
					}
				}
			}
		}
		g.setColor(old);
	}

	private static Pattern pattern(String keyword) {
		if (keyword.equals("<QUOTE\">"))
			return Pattern.compile("\"[^\"]*\"");
		if (keyword.equals("<QUOTE'>"))
			return Pattern.compile("'[^']*'");
		if (keyword.equals("<FROM0TO9>"))
			return Pattern.compile("[0-9]+");
		// Only whole words count: "int" is found in "int x" but not in "print".
		return Pattern.compile("(?<![\\p{L}\\p{N}_])" + Pattern.quote(keyword) + "(?![\\p{L}\\p{N}_])");
	}
}
