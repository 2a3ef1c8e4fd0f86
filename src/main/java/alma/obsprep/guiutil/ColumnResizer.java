/*
 * Sets each column's preferred width in a JTable to the widest rendered component in that column,
 * header included.
 */
package alma.obsprep.guiutil;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Sizes table columns to their contents.
 */
public final class ColumnResizer {

	private ColumnResizer() {
	}

	/**
	 * Sets the preferred width of each column to the widest of its header and cells.
	 */
	public static void adjustColumnPreferredWidths(JTable table) {
		for (int col = 0; col < table.getColumnCount(); col++) {
			TableColumn column = table.getColumnModel().getColumn(col);
			// Falls back to the table header's default renderer; with no header and no column
			// renderer, the width starts at zero.
			TableCellRenderer hr = column.getHeaderRenderer() != null ? column.getHeaderRenderer()
					: table.getTableHeader() != null ? table.getTableHeader().getDefaultRenderer() : null;
			int width = 0;
			if (hr != null) {
				width = hr.getTableCellRendererComponent(table, column.getHeaderValue(), false, false, -1, col)
						.getPreferredSize().width;
			}
			for (int row = 0; row < table.getRowCount(); row++) {
				Component c = table.prepareRenderer(table.getCellRenderer(row, col), row, col);
				width = Math.max(width, c.getPreferredSize().width);
			}
			// Adds the intercell spacing and four pixels: a header of 50, cells of 30 and 72 and a
			// spacing of 1 give 72 + 1 + 4 = 77.
			column.setPreferredWidth(width + table.getIntercellSpacing().width + 4);
		}
	}
}
