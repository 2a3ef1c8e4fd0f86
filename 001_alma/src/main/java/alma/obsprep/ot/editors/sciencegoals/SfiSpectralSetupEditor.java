package alma.obsprep.ot.editors.sciencegoals;

import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.ot.boEditors.EditorWithGridBagLayout;
import alma.obsprep.ot.editors.spectralvisual.ScienceViewSpectralVisualEditor;
import alma.obsprep.ot.models.sciencegoals.SpectralSetupParametersModel;

import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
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

	private final DefaultTableModel windows = new DefaultTableModel(new Object[] { "Centre frequency", "Bandwidth" }, 0) {
		private static final long serialVersionUID = 1L;

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};

	private final ScienceViewSpectralVisualEditor visualEditor;

	public SfiSpectralSetupEditor(SpectralSetupParametersModel model) {
		super(model);
		addRow("Type", bind(FID_TYPE, new JComboBox<String>(new String[] { SpectralSetupParameters.TYPE_FULL,
				SpectralSetupParameters.TYPE_CONTINUUM, SpectralSetupParameters.TYPE_SCAN })));
		addRow("Polarisation", bind(FID_POLARISATION, new JComboBox<String>(new String[] {
				SpectralSetupParameters.POLARISATION_DOUBLE, SpectralSetupParameters.POLARISATION_FULL })));
		addRow("Receiver band", bind(FID_RECEIVERBAND, new JLabel()));
		addRow("Representative frequency (sky)", bind(FID_REPRESENTATIVE_FREQUENCY, new JLabel()));
		JTable table = new JTable(windows);
		table.setName("SfiSpectralSetupEditor.windowTable");
		addGroup("Science spectral windows").addWide(new JScrollPane(table));
		visualEditor = new ScienceViewSpectralVisualEditor(model);
		addGroup("Spectral view").addWide(visualEditor);
		addFiller();
	}

	@Override
	public void modelChanged(Model m, FieldID id, Object value) {
		// A stored value missing from a list (e.g. a type this editor does not offer) is added.
		if ((id == FID_TYPE || id == FID_POLARISATION) && value != null) {
			DefaultComboBoxModel<?> items = (DefaultComboBoxModel<?>) ((JComboBox<?>) getField(id)).getModel();
			if (items.getIndexOf(value) < 0) {
				((JComboBox<String>) getField(id)).addItem(value.toString());
			}
		}
		super.modelChanged(m, id, value);
		if (id == FID_WINDOWS) {
			windows.setRowCount(0);
			for (Object o : (List<?>) value) {
				ScienceSpectralWindow w = (ScienceSpectralWindow) o;
				windows.addRow(new Object[] { w.getCenterFrequency(), w.getEffectiveBandwidth() });
			}
		}
	}
}
