/*
 * Stacks five sub-editors over the full width, each on its own sub-model of the rectangle model:
 * centre coordinates, then long side, short side, position angle and spacing, each as a value with
 * its unit. Below them come the Nyquist spacing button and labels with the pointing counts. The
 * 7-m count is enabled or disabled as the model reports ACA_ENABLED_FID, and finalizeUserEdits is
 * passed on to every sub-editor.
 */
package alma.obsprep.ot.editors.obsproject;

import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.ot.boEditors.EditorWithGridBagLayout;
import alma.obsprep.ot.editors.valuetypes.CoordsEditor;
import alma.obsprep.ot.models.obsproject.RectangleModel;
import alma.valuetypes.Angle;
import alma.valuetypes.UserAngle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Editor of a rectangular field: centre, sides, position angle and pointing spacing, with the
 * number of pointings it takes for the 12-m and 7-m arrays.
 */
public class RectangleEditor extends EditorWithGridBagLayout {

	private static final long serialVersionUID = 1L;

	public static final FieldID NPOINTINGS12M_FID = new FieldID("RectangleEditor.nPointings12m");
	public static final FieldID NPOINTINGS7M_FID = new FieldID("RectangleEditor.nPointings7m");
	public static final FieldID ACA_ENABLED_FID = new FieldID("RectangleEditor.acaEnabled");
	public static final FieldID NYQUIST_FID = new FieldID("RectangleEditor.nyquist");

	private static final String[] ANGLE_UNITS = { Angle.UNIT_ARCSEC, Angle.UNIT_ARCMIN, Angle.UNIT_DEG };

	/**
	 * Kept so finalizeUserEdits can reach the sub-editors, which work on their own models.
	 */
	private final Editor[] parts;

	/**
	 * Kept to enable or disable the 7-m count when ACA changes.
	 */
	private final JLabel pointings7m;

	public RectangleEditor(RectangleModel model) {
		super(model);
		parts = new Editor[] { new CoordsEditor(model.getCoordsModel()),
				new PairEditor(model.getLongModel(), "Length (long side)", RectangleModel.LONG_VALUE, RectangleModel.LONG_UNIT, ANGLE_UNITS),
				new PairEditor(model.getShortModel(), "Width (short side)", RectangleModel.SHORT_VALUE, RectangleModel.SHORT_UNIT, ANGLE_UNITS),
				new PairEditor(model.getPALongModel(), "Position angle", RectangleModel.PA_LONG_VALUE, RectangleModel.PA_LONG_UNIT,
						new String[] { Angle.UNIT_DEG, Angle.UNIT_RAD }),
				new PairEditor(model.getSpacingModel(), "Spacing", RectangleModel.SPACING_VALUE, RectangleModel.SPACING_UNIT,
						new String[] { UserAngle.USERUNIT_ARCSEC, UserAngle.USERUNIT_FRACTION_OF_MAIN_BEAM }) };
		for (Editor e : parts) {
			addWide(e);
		}
		addRow(null, bind(NYQUIST_FID, new JButton("Set spacing to Nyquist")));
		addRow("Pointings (12-m)", bind(NPOINTINGS12M_FID, new JLabel()));
		pointings7m = bind(NPOINTINGS7M_FID, new JLabel());
		addRow("Pointings (7-m)", pointings7m);
	}

	@Override
	public void modelChanged(Model m, FieldID id, Object value) {
		super.modelChanged(m, id, value);
		// FieldIDs are compared by identity, so only the constant itself matches; a null or
		// non-Boolean value leaves the label as it is.
		if (id == ACA_ENABLED_FID && value instanceof Boolean) {
			pointings7m.setEnabled((Boolean) value);
		}
	}

	@Override
	public void finalizeUserEdits() {
		super.finalizeUserEdits();
		// Pending edits of the sub-editors are finished here, after this editor's own.
		for (Editor e : parts) {
			e.finalizeUserEdits();
		}
	}

	/** One value with its unit, edited through its own sub-model. */
	private static class PairEditor extends EditorWithGridBagLayout {
		private static final long serialVersionUID = 1L;

		/**
		 * One row: the label, a ten-column text field for the value and a combo of the given
		 * units.
		 */
		PairEditor(Model model, String label, FieldID value, FieldID unit, String[] units) {
			super(model);
			addRow(label, bind(value, new JTextField(10)), bind(unit, new JComboBox<String>(units)));
		}
	}
}
