/*
 * Sets each column's preferred width to the widest of its header and its first 200 rendered cells,
 * plus a fixed margin.
 */
package alma.obsprep.services.experts.spectralline.gui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Sizes a table's columns to fit their header and (at most the first 200 rows of) their cells.
 */
public class TableColumnResizer {

	/**
	 * Caps the rows measured so large catalogue tables stay quick to size; a wider cell further
	 * down may be clipped.
	 */
	private static final int MAX_ROWS = 200;
	private static final int MARGIN = 8;

	public static void resize(JTable table) {
		for (int c = 0; c < table.getColumnCount(); c++) {
			TableColumn column = table.getColumnModel().getColumn(c);
			TableCellRenderer hr = column.getHeaderRenderer() != null ? column.getHeaderRenderer()
					: table.getTableHeader().getDefaultRenderer();
			// Row -1 is passed because this measures the header rather than a data cell.
			int width = hr.getTableCellRendererComponent(table, column.getHeaderValue(), false, false, -1, c)
					.getPreferredSize().width;
			for (int r = 0; r < Math.min(MAX_ROWS, table.getRowCount()); r++) {
				// prepareRenderer gives the component the cell's real value, so its preferred
				// width matches the text shown.
				Component comp = table.prepareRenderer(table.getCellRenderer(r, c), r, c);
				width = Math.max(width, comp.getPreferredSize().width);
			}
			// Only the preferred width is set: for example, a widest cell of 92 px gives 100 px.
			column.setPreferredWidth(width + MARGIN);
		}
	}
}
