/*
 * Table model over a TimingConstraintsListModel that keeps no rows of its own: the row count and
 * each cell are read from the list model on every call, so the table follows it. setValueAt writes
 * the note, or a start or end time the date format accepts, into the row's TemporalParameters and
 * fires a cell update only when something was written.
 */
package alma.obsprep.ot.editors.sciencegoals;

import alma.obsprep.bo.obsproject.TemporalParameters;
import alma.obsprep.ot.models.sciencegoals.TimingConstraintsListModel;

import java.text.ParseException;

import javax.swing.table.AbstractTableModel;

/**
 * Table of the timing constraints of a science goal: start, end, allowed margin and note. Start,
 * end and note can be edited; a time that cannot be read is not taken.
 */
public class TimingConstraintTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private static final String[] COLUMNS = { "Start time", "End time", "Allowed margin", "Note" };

	private final TimingConstraintsListModel model;

	public TimingConstraintTableModel(TimingConstraintsListModel model) {
		this.model = model;
	}

	public int getRowCount() {
		return model.getTemporalParametersCount();
	}

	public int getColumnCount() {
		return COLUMNS.length;
	}

	@Override
	public String getColumnName(int column) {
		return COLUMNS[column];
	}

	public Object getValueAt(int row, int column) {
		TemporalParameters tp = model.getTemporalParameters(row);
		switch (column) {
		case 0:
			return tp.getStartTime();
		case 1:
			return tp.getEndTime();
		case 2:
			// The margin column is read-only here; the list editor's margin editor changes it.
			return tp.getAllowedMargin();
		default:
			// Column 3, and any other index, gives the note.
			return tp.getNote();
		}
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return column != 2;
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		TemporalParameters tp = model.getTemporalParameters(row);
		// A null value becomes the empty string; other values are trimmed before use.
		String s = value == null ? "" : value.toString().trim();
		if (column == 3) {
			tp.setNote(s);
		} else {
			try {
				// Only checks the text; the parsed date is dropped and the text itself is stored.
				// A text the format rejects returns at once, with no change and no event.
				TemporalParameters.dateTimeFormat.parse(s);
			} catch (ParseException e) {
				return;
			}
			if (column == 0) {
				tp.setStartTime(s);
			} else {
				tp.setEndTime(s);
			}
		}
		// Tells the table to redraw the cell it just wrote.
		fireTableCellUpdated(row, column);
	}
}
