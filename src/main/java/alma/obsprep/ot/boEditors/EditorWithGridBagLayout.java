package alma.obsprep.ot.boEditors;

import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.Model;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * An editor laid out in rows on a GridBagLayout: each row a label and its widgets. Rows can be
 * grouped in titled GroupPanels, which also carry the help ID of their part of the editor.
 */
public abstract class EditorWithGridBagLayout extends Editor {

	private static final long serialVersionUID = 1L;

	/**
	 * The next free row. Every add method takes one, so rows come out in call order.
	 */
	private int rows = 0;

	public EditorWithGridBagLayout(Model model) {
		super(model);
		setLayout(new GridBagLayout());
	}

	/** Adds a row of a label (may be null) and widgets. */
	protected void addRow(String label, JComponent... widgets) {
		addRow(this, rows++, label, widgets);
	}

	/** Adds a component over the whole width. */
	protected void addWide(JComponent c) {
		addWide(this, rows++, c);
	}

	/** Adds a new group with title (may be null) over the whole width. */
	protected GroupPanel addGroup(String title) {
		GroupPanel g = new GroupPanel(title);
		addWide(g);
		return g;
	}

	/** Adds an empty row that takes the remaining height, keeping the rows at the top. */
	protected void addFiller() {
		GridBagConstraints c = constraints(0, rows++);
		// Only the filler takes extra height, so rows added after it sit below the gap.
		c.weighty = 1.0;
		add(new JPanel(), c);
	}

	static void addRow(Container p, int row, String label, JComponent... widgets) {
		int x = 0;
		if (label != null) {
			JLabel l = new JLabel(label);
			if (widgets.length > 0) {
				// Only the first widget is linked to the label.
				l.setLabelFor(widgets[0]);
			}
			p.add(l, constraints(x, row));
		}
		// The label column is kept even without a label, so widgets always start in column 1 and
		// line up with labelled rows.
		x++;
		for (JComponent w : widgets) {
			GridBagConstraints c = constraints(x++, row);
			// Widgets share the extra width, while the label column keeps its natural width.
			c.weightx = 1.0;
			p.add(w, c);
		}
	}

	static void addWide(Container p, int row, JComponent w) {
		GridBagConstraints c = constraints(0, row);
		// REMAINDER makes the component span to the last column of the grid.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx = 1.0;
		p.add(w, c);
	}

	private static GridBagConstraints constraints(int x, int y) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = x;
		c.gridy = y;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		// Every cell gets the same gaps: 2 px above and below, 4 px left and right.
		c.insets = new Insets(2, 4, 2, 4);
		return c;
	}

	/**
	 * A titled group of rows inside an editor.
	 */
	public static class GroupPanel extends JPanel {

		private static final long serialVersionUID = 1L;

		/**
		 * Each group counts its own rows, since it lays them out on its own grid apart from the
		 * editor's.
		 */
		private int rows = 0;

		public GroupPanel(String title) {
			super(new GridBagLayout());
			if (title != null) {
				setBorder(BorderFactory.createTitledBorder(title));
			}
		}

		public void addRow(String label, JComponent... widgets) {
			EditorWithGridBagLayout.addRow(this, rows++, label, widgets);
		}

		public void addWide(JComponent c) {
			EditorWithGridBagLayout.addWide(this, rows++, c);
		}
	}
}
