/*
 * Lays out the timing constraints table, the buttons that change the list, and a margin editor for
 * the selected constraint. Table selection is passed to the list model as its current constraint,
 * which the margin editor works on through the model's allowed margin model. Add and delete call
 * publish afterwards, so the table and the count label refresh; move down only changes the
 * selection. finalizeUserEdits commits an open cell edit, then the margin.
 */
package alma.obsprep.ot.editors.sciencegoals;

import alma.obsprep.bo.obsproject.TemporalParameters;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.ot.boEditors.EditorWithGridBagLayout;
import alma.obsprep.ot.models.sciencegoals.TimingConstraintsListModel;
import alma.obsprep.ot.models.valuetypes.AbstractValueUnitPairModel;
import alma.obsprep.util.GUIUtilities;
import alma.valuetypes.Time;

import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * Editor of the list of timing constraints of a science goal, with the allowed margin of the
 * selected one.
 */
public class TimingConstraintsListEditor extends EditorWithGridBagLayout {

	private static final long serialVersionUID = 1L;

	/**
	 * Bound to a label, so the count is shown but not edited.
	 */
	public static final FieldID tpCountLabelFID = new FieldID("TimingConstraintsListEditor.count");
	/** Published with all the constraints, so one can be selected. */
	public static final FieldID TEMPORAL_PARAM_TABLE_FID = new FieldID("TimingConstraintsListEditor.table");

	private final JTable table;

	private final MarginEditor marginEditor;

	public TimingConstraintsListEditor(final TimingConstraintsListModel model) {
		super(model);
		table = new JTable(model.getTimingConstraintsTableModel());
		table.setName("TimingConstraintsListEditor.table");
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// With no selected row the current constraint is set to null.
		table.getSelectionModel().addListSelectionListener(e -> {
			int row = table.getSelectedRow();
			model.setCurrentTimingConstraint(row < 0 ? null : model.getTemporalParameters(row));
		});
		addWide(new JScrollPane(table));
		JButton add = new JButton("Add");
		add.addActionListener(e -> {
			model.addTemporalParameters(-1);
			// Makes the model send its values again, so the new row and the count appear.
			model.publish();
		});
		JButton delete = new JButton("Delete");
		delete.addActionListener(e -> {
			// Passes the selected row as it is, -1 when none is selected.
			model.deleteTemporalParameters(table.getSelectedRow());
			model.publish();
		});
		JButton down = new JButton("Move down");
		down.addActionListener(e -> {
			int row = table.getSelectedRow();
			model.downTemporalParameters(row);
			// The selection follows the moved row; with 5 rows and row 2 selected, row 3 becomes
			// selected, and the last row stays where it is.
			if (row >= 0 && row < model.getTemporalParametersCount() - 1) {
				table.setRowSelectionInterval(row + 1, row + 1);
			}
		});
		JButton importCsv = new JButton("Import from CSV...");
		importCsv.addActionListener(e -> {
			JFileChooser chooser = new JFileChooser();
			// Imports only when the user approves a file; cancelling does nothing.
			if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				importFile(chooser.getSelectedFile());
			}
		});
		addRow("Timing constraints", bind(tpCountLabelFID, new JLabel()), add, delete, down, importCsv);
		marginEditor = new MarginEditor(model.getAllowedMarginModel());
		addRow("Allowed margin (selected)", marginEditor);
	}

	@Override
	public void modelChanged(Model m, FieldID id, Object value) {
		super.modelChanged(m, id, value);
		// Selects the first constraint when none is selected yet.
		if (id == TEMPORAL_PARAM_TABLE_FID && value instanceof TemporalParameters[]
				&& ((TemporalParameters[]) value).length > 0 && table.getSelectedRow() < 0) {
			// Selecting row 0 fires the selection listener, which makes it the model's current
			// constraint.
			table.getSelectionModel().setSelectionInterval(0, 0);
		}
	}

	/**
	 * Asks whether the constraints of file replace the list or are added to it, and imports them;
	 * a file that cannot be imported is reported.
	 */
	public void importFile(File file) {
		TimingConstraintsListModel model = (TimingConstraintsListModel) getModel();
		String[] options = { "Replace the list", "Add to the list", "Cancel" };
		// An empty list skips the question and adds to the list. Answer 0 replaces and 1 adds;
		// Cancel (2) or closing the dialog (-1) imports nothing.
		int answer = model.getTemporalParametersCount() == 0 ? 1 : JOptionPane.showOptionDialog(this,
				"Import the time windows of " + file.getName(), "Import time windows", JOptionPane.DEFAULT_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
		if (answer == 0 || answer == 1) {
			try {
				model.importTimingConstraintsFromFile(file, answer == 0);
			} catch (IOException ex) {
				// The error message is shown to the user and the list is left as the model left
				// it.
				GUIUtilities.error(this, ex.getMessage());
			}
		}
	}

	@Override
	public void finalizeUserEdits() {
		super.finalizeUserEdits();
		// Commits an open cell edit, so the typed text goes through setValueAt before the margin
		// is finished.
		if (table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
		marginEditor.finalizeUserEdits();
	}

	/**
	 * Value field and unit list bound to the IDs the margin model gives; the units are days, hours
	 * and minutes.
	 */
	private static class MarginEditor extends EditorWithGridBagLayout {
		private static final long serialVersionUID = 1L;

		MarginEditor(AbstractValueUnitPairModel model) {
			super(model);
			addRow(null, bind(model.getValueFID(), new JTextField(6)),
					bind(model.getUnitFID(), new JComboBox<String>(new String[] { Time.UNIT_D, Time.UNIT_H, Time.UNIT_MIN })));
		}
	}
}
