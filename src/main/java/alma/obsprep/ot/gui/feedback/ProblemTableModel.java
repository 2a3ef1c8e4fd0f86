/*
 * Adapts the inherited problem list to Swing's TableModel, with one row per problem in list order
 * and three read-only columns. A listener registered in the constructor turns list changes into
 * whole-table refreshes.
 */
package alma.obsprep.ot.gui.feedback;

import alma.obsprep.ot.valdef.DefaultProblemListModel;
import alma.obsprep.ot.valdef.ProblemListEvent;
import alma.obsprep.problems.Problem;

import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * A problem list shown as a table: severity, description and suggestion of each problem. Changes
 * of the list reach the table on the event dispatch thread, as validations run in other threads.
 */
public class ProblemTableModel extends DefaultProblemListModel implements TableModel {

	private static final String[] COLUMNS = { " ", "Description", "Suggestion" };

	private final EventListenerList tableListeners = new EventListenerList();

	public ProblemTableModel() {
		addProblemListListener(e -> {
			// Interval start and finish events are skipped; any other event, whatever its kind,
			// refreshes all rows.
			if (e.getType() != ProblemListEvent.INTERVAL_START && e.getType() != ProblemListEvent.INTERVAL_FINISH) {
				SwingUtilities.invokeLater(() -> {
					// A TableModelEvent with only a source means every row may have changed, so
					// views reread all cells. The event is built inside the runnable, at dispatch
					// time.
					TableModelEvent te = new TableModelEvent(this);
					for (TableModelListener l : tableListeners.getListeners(TableModelListener.class)) {
						l.tableChanged(te);
					}
				});
			}
		});
	}

	public int getRowCount() {
		return getSize();
	}

	public int getColumnCount() {
		return COLUMNS.length;
	}

	public String getColumnName(int column) {
		return COLUMNS[column];
	}

	public Class<?> getColumnClass(int column) {
		return String.class;
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}

	/**
	 * The row index is the problem's index in the list. Column 0 gives the severity, column 1 the
	 * description, and any other index the suggestion.
	 */
	public Object getValueAt(int row, int column) {
		Problem p = getProblemAt(row);
		switch (column) {
		case 0:
			return p.getSeverity();
		case 1:
			return p.getDescription();
		default:
			return p.getSuggestion();
		}
	}

	public void setValueAt(Object value, int row, int column) {
	}

	public void addTableModelListener(TableModelListener l) {
		tableListeners.add(TableModelListener.class, l);
	}

	public void removeTableModelListener(TableModelListener l) {
		tableListeners.remove(TableModelListener.class, l);
	}
}
