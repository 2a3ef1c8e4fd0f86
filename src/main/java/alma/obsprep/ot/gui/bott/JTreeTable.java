package alma.obsprep.ot.gui.bott;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * A table whose first column is a tree: each row is a visible node of the tree, the other
 * columns show values of that node. Clicking the first column expands or collapses the node.
 */
public class JTreeTable extends JTable {

	private static final long serialVersionUID = 1L;

	/**
	 * A tree whose nodes have values in columns; column 0 is the tree itself.
	 */
	public interface TreeTableModel extends TreeModel {

		int getColumnCount();

		String getColumnName(int column);

		Object getValueAt(Object node, int column);
	}

	/**
	 * This one tree keeps the expansion state, and it is also the renderer of column 0. Table row
	 * n is always tree row n.
	 */
	protected final TreeRenderer tree;

	public JTreeTable(TreeTableModel model) {
		tree = new TreeRenderer(model);
		setModel(new Adapter(model));
		// Column 0 reports TreeTableModel.class as its class, so this renderer is used for that
		// column only.
		setDefaultRenderer(TreeTableModel.class, tree);
		setShowGrid(false);
		// The tree is painted shifted by row times row height, so tree and table must use the same
		// row height. Otherwise rows drift apart further down.
		tree.setRowHeight(getRowHeight());
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				int row = rowAtPoint(e.getPoint());
				// Any click in column 0 toggles the row, not only a click on the handle. A click
				// below the last row gives -1 and is ignored.
				if (row >= 0 && columnAtPoint(e.getPoint()) == 0) {
					if (tree.isExpanded(row)) {
						tree.collapseRow(row);
					} else {
						tree.expandRow(row);
					}
				}
			}
		});
	}

	public JTree getTree() {
		return tree;
	}

	/** The tree node shown in row. */
	public Object getNodeForRow(int row) {
		// Null for a row outside the tree's visible rows.
		TreePath p = tree.getPathForRow(row);
		return p == null ? null : p.getLastPathComponent();
	}

	private class Adapter extends AbstractTableModel implements TreeExpansionListener {

		private static final long serialVersionUID = 1L;

		private final TreeTableModel model;

		Adapter(TreeTableModel model) {
			this.model = model;
			// The table rows follow the tree's expanded rows. Each expand or collapse reloads the
			// whole table, because rows are inserted or removed in the middle.
			tree.addTreeExpansionListener(this);
		}

		public int getRowCount() {
			return tree.getRowCount();
		}

		public int getColumnCount() {
			return model.getColumnCount();
		}

		public String getColumnName(int column) {
			return model.getColumnName(column);
		}

		public Class<?> getColumnClass(int column) {
			// TreeTableModel.class only marks column 0, so that it matches the default renderer
			// registered in the constructor.
			return column == 0 ? TreeTableModel.class : Object.class;
		}

		public Object getValueAt(int row, int column) {
			Object node = getNodeForRow(row);
			// The tree renderer ignores this value and paints from its row number. The node is
			// returned so column 0 still has a value.
			return column == 0 ? node : model.getValueAt(node, column);
		}

		public void treeExpanded(TreeExpansionEvent event) {
			fireTableDataChanged();
		}

		public void treeCollapsed(TreeExpansionEvent event) {
			fireTableDataChanged();
		}
	}

	/** The tree, painted row by row as the renderer of the first column. */
	protected class TreeRenderer extends JTree implements TableCellRenderer {

		private static final long serialVersionUID = 1L;

		private int visibleRow;

		TreeRenderer(TreeModel model) {
			super(model);
		}

		@Override
		public void setBounds(int x, int y, int w, int h) {
			// Whatever cell bounds are given, the tree is placed at y 0 with the full table
			// height, so every row exists to be painted. paint then shifts it.
			super.setBounds(x, 0, w, JTreeTable.this.getHeight());
		}

		@Override
		public void paint(Graphics g) {
			// Moves the tree up so the wanted row lands in the cell. For example, row 3 at a row
			// height of 16 moves it 48 pixels up.
			g.translate(0, -visibleRow * getRowHeight());
			super.paint(g);
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			// One component serves every row, so the row is stored here just before the table
			// paints the cell.
			setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
			visibleRow = row;
			return this;
		}
	}
}
