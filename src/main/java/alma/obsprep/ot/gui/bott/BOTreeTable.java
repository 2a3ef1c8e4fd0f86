/*
 * Specializes the generic tree table for business objects: the tree column draws each object by
 * getNameOrDefault() instead of its own string form, and the three columns get fixed preferred
 * widths.
 */
package alma.obsprep.ot.gui.bott;

import alma.hla.runtime.obsprep.bo.BusinessObject;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Tree table of a business object (see BOTTModel); the tree shows each object by its name.
 */
public class BOTreeTable extends JTreeTable {

	private static final long serialVersionUID = 1L;

	public BOTreeTable(BOTTModel model) {
		super(model);
		tree.setCellRenderer(new DefaultTreeCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getTreeCellRendererComponent(JTree t, Object value, boolean sel, boolean expanded,
					boolean leaf, int row, boolean hasFocus) {
				Object shown = (value instanceof BusinessObject) ? ((BusinessObject) value).getNameOrDefault() : value;
				return super.getTreeCellRendererComponent(t, shown, sel, expanded, leaf, row, hasFocus);
			}
		});
		// The widths 250, 150 and 600 go, in that order, to the Object, Class and Properties
		// columns of BOTTModel.
		getColumnModel().getColumn(0).setPreferredWidth(250);
		getColumnModel().getColumn(1).setPreferredWidth(150);
		getColumnModel().getColumn(2).setPreferredWidth(600);
	}
}
