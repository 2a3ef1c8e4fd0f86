package alma.obsprep.ot.gui.feedback;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;

/**
 * Single selection in a problem table, with stepping to the next or previous problem.
 */
public class ProblemTableSelectionModel extends DefaultListSelectionModel {

	private static final long serialVersionUID = 1L;

	private final ProblemTableModel model;

	public ProblemTableSelectionModel(ProblemTableModel model) {
		this.model = model;
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	/**
	 * The row (view index) after the selected one, going down or up and wrapping around; without
	 * a selection the first (down) or last row; -1 if the table is empty.
	 */
	public int nextIndexInCycle(boolean down) {
		int n = model.getRowCount();
		if (n == 0) {
			return -1;
		}
		// Under single selection the minimum index is the only selected one. It is -1 when nothing
		// is selected.
		int i = getMinSelectionIndex();
		if (i < 0) {
			return down ? 0 : n - 1;
		}
		// Adding n keeps the left operand non-negative, since % in Java keeps the sign. With 5
		// rows, going up from 0 gives 4, and going down from 4 gives 0.
		return down ? (i + 1) % n : (i - 1 + n) % n;
	}
}
