package tools;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer of the highlight table: column 0 holds the row's colour in hex and is filled with it,
 * the keywords in column 1 are written in it.
 */
public class CustomTableCellRenderer extends DefaultTableCellRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		Color color;
		try {
			color = Color.decode("0x" + table.getValueAt(row, 0));
		} catch (NumberFormatException e) {
			return this;
		}
		setBackground(column == 0 ? color : Color.WHITE);
		setForeground(column == 0 ? Color.BLACK : color);
		return this;
	}
}
