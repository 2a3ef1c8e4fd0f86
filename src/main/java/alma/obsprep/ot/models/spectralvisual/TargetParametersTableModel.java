/*
 * Exposes a science goal's targets as a two-column Swing table (source name and centre velocity)
 * and publishes the list of targets. The AbstractTableModel keeps no rows of its own: each call
 * reads the currently bound goal through getScienceGoal(). publish() is the point where tables
 * showing it are told to reload.
 */
package alma.obsprep.ot.models.spectralvisual;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;

import javax.swing.table.AbstractTableModel;

/**
 * Model of the table of a science goal's targets (name and velocity) shown beside the spectral
 * visual panel.
 */
public class TargetParametersTableModel extends Model {

	public static final FieldID FID_TARGETS = new FieldID("TargetParametersTableModel.targets");

	private static final String[] COLUMNS = { "Source", "Velocity" };

	private final AbstractTableModel tableModel = new AbstractTableModel() {
		private static final long serialVersionUID = 1L;

		// With no goal bound there are zero rows, so getValueAt is not called for any row.
		public int getRowCount() {
			ScienceGoal sg = getScienceGoal();
			return sg == null ? 0 : sg.getTargetParametersCount();
		}

		public int getColumnCount() {
			return COLUMNS.length;
		}

		@Override
		public String getColumnName(int column) {
			return COLUMNS[column];
		}

		public Object getValueAt(int row, int column) {
			// Row i is target i in the goal's order; column 0 gives the source name, column 1 the
			// centre velocity.
			TargetParameters tp = getScienceGoal().getTargetParameters(row);
			return column == 0 ? tp.getSourceName() : tp.getSourceVelocity().getCenterVelocity();
		}
	};

	public TargetParametersTableModel(Object document) {
		super(document);
	}

	public ScienceGoal getScienceGoal() {
		return document instanceof ScienceGoal ? (ScienceGoal) document : null;
	}

	public AbstractTableModel getTableModel() {
		return tableModel;
	}

	@Override
	public void publish() {
		// Fired even with no goal bound, so a table that showed the previous goal's rows reloads
		// and empties.
		tableModel.fireTableDataChanged();
		if (getScienceGoal() != null) {
			publish(FID_TARGETS, getScienceGoal().getTargetParameters());
		}
	}

	@Override
	public Object update(Editor editor, FieldID fieldID, Object newValue) {
		return newValue;
	}
}
