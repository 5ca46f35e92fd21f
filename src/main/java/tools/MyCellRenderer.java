package tools;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows each font family name of the font dialog in its own font.
 */
public class MyCellRenderer extends DefaultListCellRenderer {

	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		if (value != null)
			setFont(new Font(value.toString(), Font.PLAIN, 12));
		return this;
	}
}
