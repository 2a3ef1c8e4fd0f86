/*
 * Lays out a target's source name with a Resolve button, solar system object, coordinate system,
 * longitude, latitude and velocity with its unit as rows. The coordinate rows use SkyCoordsModel's
 * field IDs but are bound to this editor's model. Resolve hands the model the text in the name
 * field and a new name server resolver.
 */
package alma.obsprep.ot.editors.sciencegoals;

import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.ot.boEditors.EditorWithGridBagLayout;
import alma.obsprep.ot.models.sciencegoals.AbstractTargetModel;
import alma.obsprep.ot.models.valuetypes.SkyCoordsModel;
import alma.obsprep.util.GUIUtilities;
import alma.obsprep.util.astro.NameServerResolver;
import alma.valuetypes.SkyCoordinates;
import alma.valuetypes.Speed;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Editor of the source part of a target: name, coordinates, velocity and solar system object.
 */
public abstract class AbstractTargetEditor extends EditorWithGridBagLayout {

	private static final long serialVersionUID = 1L;

	public static final FieldID FID_SOURCENAME = new FieldID("AbstractTargetEditor.sourceName");
	public static final FieldID FID_SOURCEVELOCITY_VALUE = new FieldID("AbstractTargetEditor.sourceVelocity.value");
	public static final FieldID FID_SOURCEVELOCITY_UNIT = new FieldID("AbstractTargetEditor.sourceVelocity.unit");
	public static final FieldID FID_SOLARSYSTEMOBJECT = new FieldID("AbstractTargetEditor.solarSystemObject");

	public AbstractTargetEditor(AbstractTargetModel model) {
		super(model);
		JTextField name = bind(FID_SOURCENAME, new JTextField(20));
		JButton resolve = new JButton("Resolve");
		resolve.setName("AbstractTargetEditor.resolve");
		resolve.addActionListener(e -> {
			// The field's current text is used, not a value taken from the model; a non-null
			// result is a failure message, shown as a warning over this editor.
			String failure = model.resolveSourceName(new NameServerResolver(), name.getText());
			if (failure != null) {
				GUIUtilities.warning(this, failure);
			}
		});
		addRow("Source name", name, resolve);
		// Shown only, in a label.
		addRow("Solar system object", bind(FID_SOLARSYSTEMOBJECT, new JLabel()));
		addRow("Coordinate system", bind(SkyCoordsModel.FID_SYS, new JComboBox<String>(new String[] {
				SkyCoordinates.SYSTEM_ICRS, SkyCoordinates.SYSTEM_J2000, SkyCoordinates.SYSTEM_GALACTIC })));
		addRow("Longitude", bind(SkyCoordsModel.FID_LON, new JTextField(14)));
		addRow("Latitude", bind(SkyCoordsModel.FID_LAT, new JTextField(14)));
		// Velocity value in one column, its unit (km/s or m/s) in the next.
		addRow("Velocity", bind(FID_SOURCEVELOCITY_VALUE, new JTextField(10)),
				bind(FID_SOURCEVELOCITY_UNIT, new JComboBox<String>(new String[] { Speed.UNIT_KM_S, Speed.UNIT_M_S })));
	}
}
