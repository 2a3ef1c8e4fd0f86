/*
 * A dialog for picking several spectral lines. The filtered catalogue's table feeds a chosen-lines
 * list through the Add and Remove buttons. A shared filter control panel is reset and wired to
 * this dialog, its catalogue and the chosen table. Every exit goes through complete: OK publishes
 * a copy of the chosen lines if the validator accepts them, and Cancel or closing the window
 * publish nothing. After the window closes, the catalogue's lists are disposed.
 */
package alma.obsprep.services.experts.spectralline.gui;

import alma.common.sensitivitycalculatorcore.lookup.BasicReceiverBand;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.ot.models.sciencegoals.SelectedSpectralLineValidatorInterface;
import alma.obsprep.services.experts.spectralline.SpectralLine;
import alma.valuetypes.Frequency;
import alma.valuetypes.Velocity;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.swing.EventTableModel;
import ca.odell.glazedlists.swing.TableComparatorChooser;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;

/**
 * Dialog for choosing several lines: the filtered catalogue on top, the chosen lines below. OK
 * publishes the chosen lines and completes the publisher; Cancel and closing only complete it.
 * With spectral setup parameters the lines are bound to that setup's basebands; without them they
 * are unconstrained (e.g. an overlay).
 */
public class MultiLineSelectorDialog extends LineSelectorDialog {

	private static final long serialVersionUID = 1L;

	private final FilteredCatalogue catalogue;
	/**
	 * Starts with the lines passed in; since it is an event list, every change shows at once in
	 * the chosen table.
	 */
	private final EventList<SpectralLine> chosen = new BasicEventList<SpectralLine>();
	private final Optional<SpectralSetupParameters> ssp;
	private final JTable availableTable = new JTable();
	private final JTable chosenTable = new JTable();
	/**
	 * Shared instance, so the constructor resets its picker, setup, velocity and filters for this
	 * dialog.
	 */
	private final FilteredCatalogueControlPanel filterControlPanel = FilteredCatalogueControlPanel.getInstance();
	private SelectedSpectralLineValidatorInterface validator;

	public MultiLineSelectorDialog(Frame parent, EventList<SpectralLine> lines, List<SpectralLine> selectedLines, Velocity rv,
			boolean modal, Optional<SpectralSetupParameters> ssp, Optional<Frequency> suggested) {
		super(parent);
		this.ssp = ssp;
		this.catalogue = new FilteredCatalogue(lines);
		chosen.addAll(selectedLines);
		setTitle("Choose Spectral Lines");
		setModal(modal);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				// Closing by the window frame counts as a cancel.
				complete(null);
			}

			public void windowClosed(java.awt.event.WindowEvent evt) {
				// Runs after dispose, which complete always calls, so every exit path detaches the
				// catalogue's lists.
				catalogue.dispose();
			}
		});

		filterControlPanel.setSpectralLinePicker(this);
		filterControlPanel.setSpectralSetupParameters(ssp);
		filterControlPanel.setVelocity(rv);
		filterControlPanel.clearHideObservableLineFilters();

		availableTable.setModel(catalogue.getTableModel(rv));
		// The selection model sits on the filtered list, so selected rows index the filtered view,
		// which is what catalogue.get expects.
		availableTable.setSelectionModel(catalogue.getSelectionModel());
		availableTable.getTableHeader().setReorderingAllowed(false);
		EventTableModel<SpectralLine> chosenModel = new EventTableModel<SpectralLine>(chosen, new AvailableLinesTableFormat(rv));
		chosenTable.setModel(chosenModel);
		chosenTable.getTableHeader().setReorderingAllowed(false);
		filterControlPanel.registerTable(chosenTable);
		filterControlPanel.controlCatalogue(catalogue);
		if (!isBasebandUnconstrained()) {
			// The sideband filter copies the lines, so it is given them again on every change.
			filterControlPanel.setLinesInOtherBasebands(chosen);
			// Each change to the chosen list hands the lines over again.
			chosen.addListEventListener(e -> filterControlPanel.setLinesInOtherBasebands(chosen));
			filterControlPanel.enableHideNonObservableLinesCheckBox(true);
		}
		// Sorts by column 2 and breaks ties with column 0; the header lets the user re-sort by
		// several columns, with undo.
		TableComparatorChooser.install(availableTable, catalogue.getSorted(), TableComparatorChooser.MULTIPLE_COLUMN_MOUSE_WITH_UNDO,
				new AvailableLinesTableFormat(rv)).fromString("column 2, column 0");
		for (JTable t : new JTable[] { availableTable, chosenTable }) {
			// Both tables use the same table format, so the same column indices get the frequency,
			// temperature and dipole renderers.
			t.getColumnModel().getColumn(2).setCellRenderer(TableCellRendererFactory.getTableCellRenderer(TableCellRendererFactory.Units.FREQUENCY));
			t.getColumnModel().getColumn(3).setCellRenderer(TableCellRendererFactory.getTableCellRenderer(TableCellRendererFactory.Units.FREQUENCY));
			t.getColumnModel().getColumn(4).setCellRenderer(TableCellRendererFactory.getTableCellRenderer(TableCellRendererFactory.Units.TEMPERATURE));
			t.getColumnModel().getColumn(6).setCellRenderer(TableCellRendererFactory.getTableCellRenderer(TableCellRendererFactory.Units.DEBYE_SQUARED));
		}
		// Without a suggestion the band is the setup's representative one.
		if (!suggested.isPresent() && ssp.isPresent()) {
			// With no suggestion, the setup's representative frequency with sky offset stands in.
			suggested = Optional.of(ssp.get().getRepresentativeFrequencyWithSkyOffset());
		}
		if (suggested.isPresent()) {
			try {
				// The band range is narrowed to the single band holding the frequency, so band 3
				// gives the range 3 to 3.
				int band = BasicReceiverBand.getReceiverBand(suggested.get().getContentInGHz()).getNumber();
				filterControlPanel.setAlmaBandRange(band, band);
			} catch (IllegalArgumentException e) {
				// outside every band: the frequency filter stays as it is
			}
		}
		layoutComponents();
		// Column widths are fitted after pack, once the table is laid out.
		TableColumnResizer.resize(availableTable);
	}

	/** Checks the chosen lines on OK; a refusal keeps the dialog open. */
	public void setValidator(SelectedSpectralLineValidatorInterface validator) {
		this.validator = validator;
	}

	/** True when no spectral setup constrains where the lines may go. */
	public boolean isBasebandUnconstrained() {
		// Decided once, from whether spectral setup parameters were given.
		return !ssp.isPresent();
	}

	private void layoutComponents() {
		JButton add = new JButton("Add");
		add.addActionListener(e -> {
			// The rows index the filtered view; a line already chosen is skipped, so the chosen
			// list has no duplicates.
			for (int row : availableTable.getSelectedRows()) {
				SpectralLine l = catalogue.get(row);
				if (!chosen.contains(l)) {
					chosen.add(l);
				}
			}
		});
		JButton remove = new JButton("Remove");
		remove.addActionListener(e -> {
			int[] rows = chosenTable.getSelectedRows();
			// Removing from the highest row down keeps the lower indices valid; with rows 1 and 3,
			// row 3 goes first and then row 1.
			for (int i = rows.length - 1; i >= 0; i--) {
				chosen.remove(rows[i]);
			}
		});
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> {
			// With no validator, any choice is accepted; a non-null message refuses the choice and
			// leaves the dialog open.
			String refused = validator == null ? null : validator.validateSelection(chosen);
			if (refused != null) {
				JOptionPane.showMessageDialog(this, refused, getTitle(), JOptionPane.WARNING_MESSAGE);
			} else {
				// A copy is published, so later edits to the chosen list don't reach the receiver.
				complete(new ArrayList<SpectralLine>(chosen));
			}
		});
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> complete(null));

		JPanel addRemove = new JPanel(new FlowLayout(FlowLayout.CENTER));
		addRemove.add(add);
		addRemove.add(remove);
		JPanel okCancel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		okCancel.add(ok);
		okCancel.add(cancel);

		JScrollPane availableScroll = new JScrollPane(availableTable);
		availableScroll.setBorder(BorderFactory.createTitledBorder("Transitions matching your filter settings"));
		JScrollPane chosenScroll = new JScrollPane(chosenTable);
		chosenScroll.setBorder(BorderFactory.createTitledBorder("Selected transitions"));
		JPanel tables = new JPanel(new GridLayout(2, 1));
		tables.add(availableScroll);
		tables.add(chosenScroll);
		JPanel centre = new JPanel(new BorderLayout());
		centre.add(tables, BorderLayout.CENTER);
		centre.add(addRemove, BorderLayout.SOUTH);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(filterControlPanel, BorderLayout.WEST);
		getContentPane().add(centre, BorderLayout.CENTER);
		getContentPane().add(okCancel, BorderLayout.SOUTH);
		pack();

		// Fixed component names let other code find these widgets by name.
		availableTable.setName("MultiLineSelectorDialog.availableTable");
		chosenTable.setName("MultiLineSelectorDialog.selectedTable");
		add.setName("MultiLineSelectorDialog.addButton");
		remove.setName("MultiLineSelectorDialog.removeButton");
		ok.setName("MultiLineSelectorDialog.okButton");
		cancel.setName("MultiLineSelectorDialog.cancelButton");
	}

	/** Publishes the lines (unless null) and completes, once. */
	private void complete(List<SpectralLine> lines) {
		// Dispose comes first, which triggers windowClosed and so disposes the catalogue.
		dispose();
		if (publisher != null) {
			if (lines != null) {
				publisher.publish(lines);
			}
			publisher.complete();
			// Clearing the publisher makes any later call, such as closing the window after OK, do
			// nothing.
			publisher = null;
		}
	}
}
