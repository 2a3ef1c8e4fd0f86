/*
 * Builds the spectral setup form: type and polarisation lists, read-only labels for receiver band
 * and representative frequency, a table of science spectral windows, add and remove buttons,
 * catalogue line choosers and a visual view over the same model. The table never stores what the
 * user types: its setValueAt only sends a FID_WINDOW_CELL edit, and rows change only when the
 * model publishes FID_WINDOWS and modelChanged rebuilds them. Lines picked in the chooser come
 * back under FID_SPECTRAL_LINE or FID_REST_FREQUENCIES through the publishers created for them.
 */
package alma.obsprep.ot.editors.sciencegoals;

import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.ot.boEditors.EditorWithGridBagLayout;
import alma.obsprep.ot.editors.spectralvisual.ScienceViewSpectralVisualEditor;
import alma.obsprep.ot.models.sciencegoals.SpectralSetupParametersModel;
import alma.valuetypes.Frequency;
import alma.obsprep.services.experts.spectralline.SpectralLine;
import alma.obsprep.services.experts.spectralline.SpectralLineCatalogue;
import alma.obsprep.services.experts.spectralline.SpectralLineChooser;
import alma.obsprep.services.experts.spectralline.gui.CatalogueSpectralLineChooser;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import static alma.obsprep.ot.models.valuetypes.AbstractValueUnitPairModel.format;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Editor of the spectral setup of a science goal: type, polarisation, the science spectral
 * windows and their visual view.
 */
public class SfiSpectralSetupEditor extends EditorWithGridBagLayout {

	private static final long serialVersionUID = 1L;

	public static final FieldID FID_TYPE = new FieldID("SfiSpectralSetupEditor.type");
	public static final FieldID FID_POLARISATION = new FieldID("SfiSpectralSetupEditor.polarisation");
	public static final FieldID FID_RECEIVERBAND = new FieldID("SfiSpectralSetupEditor.receiverBand");
	public static final FieldID FID_WINDOWS = new FieldID("SfiSpectralSetupEditor.windows");
	public static final FieldID FID_REPRESENTATIVE_FREQUENCY = new FieldID("SfiSpectralSetupEditor.representativeFrequency");
	public static final FieldID FID_ADD_WINDOW = new FieldID("SfiSpectralSetupEditor.addWindow");
	/** Edited with the row of the window to remove. */
	public static final FieldID FID_REMOVE_WINDOW = new FieldID("SfiSpectralSetupEditor.removeWindow");
	/** Edited with {row, column, value} of a window table cell. */
	public static final FieldID FID_WINDOW_CELL = new FieldID("SfiSpectralSetupEditor.windowCell");
	/** A line chosen from the catalogue for a window, and lines chosen as the windows' rest frequencies. */
	public static final FieldID FID_SPECTRAL_LINE = new FieldID("SfiSpectralSetupEditor.spectralLine");
	public static final FieldID FID_REST_FREQUENCIES = new FieldID("SfiSpectralSetupEditor.restFrequencies");

	/**
	 * One chooser serves both line buttons.
	 */
	private final SpectralLineChooser lineChooser = new CatalogueSpectralLineChooser();

	/** The windows' centre (GHz, rest frame), bandwidth and resolution (MHz), and which one is representative. */
	private final DefaultTableModel windows = new DefaultTableModel(new Object[] { "Centre frequency (GHz)", "Bandwidth (MHz)",
			"Resolution (MHz)", "Representative" }, 0) {
		private static final long serialVersionUID = 1L;

		@Override
		public Class<?> getColumnClass(int column) {
			// Boolean makes the JTable draw column 3 as a check box; the other columns show the
			// formatted strings as text.
			return column == 3 ? Boolean.class : Object.class;
		}

		@Override
		public void setValueAt(Object value, int row, int column) {
			// super.setValueAt is not called, so the cell keeps its old text until the model
			// republishes the windows; typing "230" in row 0, column 0 sends {0, 0, "230"}.
			edit(FID_WINDOW_CELL, new Object[] { Integer.valueOf(row), Integer.valueOf(column), value });
		}
	};

	private final ScienceViewSpectralVisualEditor visualEditor;

	public SfiSpectralSetupEditor(SpectralSetupParametersModel model) {
		super(model);
		addRow("Type", bind(FID_TYPE, new JComboBox<String>(new String[] { SpectralSetupParameters.TYPE_FULL,
				SpectralSetupParameters.TYPE_CONTINUUM, SpectralSetupParameters.TYPE_SCAN })));
		addRow("Polarisation", bind(FID_POLARISATION, new JComboBox<String>(new String[] {
				SpectralSetupParameters.POLARISATION_SINGLE, SpectralSetupParameters.POLARISATION_DOUBLE,
				SpectralSetupParameters.POLARISATION_FULL })));
		addRow("Receiver band", bind(FID_RECEIVERBAND, new JLabel()));
		addRow("Representative frequency (sky)", bind(FID_REPRESENTATIVE_FREQUENCY, new JLabel()));
		JTable table = new JTable(windows);
		table.setName("SfiSpectralSetupEditor.windowTable");
		// This Swing client property ends an open cell edit when the table loses focus, so the
		// typed value reaches setValueAt and is sent to the model.
		table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		JButton remove = new JButton("Remove spectral window");
		remove.addActionListener(e -> {
			// With no selected row getSelectedRow gives -1 and nothing is sent.
			if (table.getSelectedRow() >= 0) {
				edit(FID_REMOVE_WINDOW, Integer.valueOf(table.getSelectedRow()));
			}
		});
		GroupPanel windowGroup = addGroup("Science spectral windows");
		windowGroup.addWide(new JScrollPane(table));
		windowGroup.addRow(null, bind(FID_ADD_WINDOW, new JButton("Add spectral window")), remove);
		windowGroup.addRow(null, lineButtons(model, table));
		// Built over the same model, so it shows the windows the table lists.
		visualEditor = new ScienceViewSpectralVisualEditor(model);
		addGroup("Spectral view").addWide(visualEditor);
		addFiller();
	}

	/**
	 * "Select line": a catalogue line for the selected window (else the first), filtered by the
	 * setup's tuning; "Set rest frequencies": one line per window.
	 */
	private JPanel lineButtons(final SpectralSetupParametersModel model, final JTable table) {
		final JButton pickLine = new JButton("Select line...");
		pickLine.setName("SfiSpectralSetupEditor.selectLineButton");
		pickLine.addActionListener(e -> {
			SpectralSetupParameters ssp = model.getSpectralSetupParameters();
			if (ssp != null) {
				// Disabled while the chooser is open, so a second click cannot open another one;
				// the button is handed to the publisher created for the result.
				pickLine.setEnabled(false);
				// The chosen row is stored before the chooser opens, so the line that comes back
				// can be put on that window; with no selection this is -1.
				model.setLineWindow(table.getSelectedRow());
				lineChooser.chooseSingleLine(lineChooser.createPublisher(this, FID_SPECTRAL_LINE, pickLine),
						ssp.getSourceVelocity(), ssp.getLO1Frequency(), null, false);
			}
		});
		final JButton restFrequencies = new JButton("Set rest frequencies...");
		restFrequencies.setName("SfiSpectralSetupEditor.restFrequenciesButton");
		restFrequencies.addActionListener(e -> {
			SpectralSetupParameters ssp = model.getSpectralSetupParameters();
			if (ssp != null) {
				restFrequencies.setEnabled(false);
				List<SpectralLine> initial = new ArrayList<SpectralLine>();
				// Gathers the catalogue lines already used as rest frequencies: a line is taken
				// when its id equals a window's splatalog id, and contains keeps each line once.
				// Every window scans the whole root catalogue, so the cost is windows times
				// catalogue size.
				for (ScienceSpectralWindow w : ssp.getScienceSpectralWindow()) {
					for (SpectralLine l : SpectralLineCatalogue.getInstance().getRootCatalogue()) {
						if (w.hasSplatalogId() && l.getLineId() == w.getSplatalogId() && !initial.contains(l)) {
							initial.add(l);
						}
					}
				}
				lineChooser.chooseMultipleLinesForRestFrequencies(lineChooser.createPublisher(this, FID_REST_FREQUENCIES, restFrequencies),
						ssp.getSourceVelocity(), initial, ssp, model);
			}
		});
		// Left-aligned, 4 pixels between the buttons and no vertical gap.
		JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		p.add(pickLine);
		p.add(restFrequencies);
		return p;
	}

	@Override
	public void modelChanged(Model m, FieldID id, Object value) {
		// A stored value missing from a list (e.g. a type this editor does not offer) is added.
		if ((id == FID_TYPE || id == FID_POLARISATION) && value != null) {
			// The casts hold for FID_TYPE and FID_POLARISATION, which the constructor binds to
			// combo boxes built on a String array, and so backed by a DefaultComboBoxModel.
			DefaultComboBoxModel<?> items = (DefaultComboBoxModel<?>) ((JComboBox<?>) getField(id)).getModel();
			if (items.getIndexOf(value) < 0) {
				((JComboBox<String>) getField(id)).addItem(value.toString());
			}
		}
		// Runs after the missing item is added, so the list already holds the value when the base
		// class shows it.
		super.modelChanged(m, id, value);
		if (id == FID_WINDOWS) {
			// All rows are dropped and rebuilt in list order, so row i is window i, the index that
			// FID_WINDOW_CELL and FID_REMOVE_WINDOW edits carry.
			windows.setRowCount(0);
			for (Object o : (List<?>) value) {
				ScienceSpectralWindow w = (ScienceSpectralWindow) o;
				// Centre in GHz, bandwidth and resolution in MHz; the representative flag compares
				// by identity with the setup's representative window, so only that very object is
				// ticked.
				windows.addRow(new Object[] { format(w.getCenterFrequency().getContentInGHz()),
						format(w.getBandWidth().getContentInUnits(Frequency.UNIT_MHZ)),
						format(w.getSpectralResolution().getContentInUnits(Frequency.UNIT_MHZ)),
						Boolean.valueOf(w == ((SpectralSetupParametersModel) getModel()).getSpectralSetupParameters().getRepresentativeWindow()) });
			}
		}
	}
}
