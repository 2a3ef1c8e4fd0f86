/*
 * Builds a three-row form in which each Swing control is bound to a field of the coordinates model
 * through its FieldID: a system choice, then text fields for longitude and latitude.
 */
package alma.obsprep.ot.editors.valuetypes;

import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.ot.boEditors.EditorWithGridBagLayout;
import alma.obsprep.ot.models.valuetypes.CoordsModel;
import alma.valuetypes.SkyCoordinates;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Editor of the centre coordinates of a field: system, longitude and latitude.
 */
public class CoordsEditor extends EditorWithGridBagLayout {

	private static final long serialVersionUID = 1L;

	public static final FieldID FID_COORDS_SYSTEM = new FieldID("Coords.system");
	public static final FieldID FID_COORDS_TYPE = new FieldID("Coords.type");
	public static final FieldID FID_COORDS_LONGITUDE = new FieldID("Coords.longitude");
	public static final FieldID FID_COORDS_LATITUDE = new FieldID("Coords.latitude");

	public CoordsEditor(CoordsModel model) {
		super(model);
		// Only these three systems can be picked here, and the box starts with its first entry,
		// ICRS, selected.
		addRow("System", bind(FID_COORDS_SYSTEM, new JComboBox<String>(new String[] { SkyCoordinates.SYSTEM_ICRS,
				SkyCoordinates.SYSTEM_J2000, SkyCoordinates.SYSTEM_GALACTIC })));
		addRow("Longitude", bind(FID_COORDS_LONGITUDE, new JTextField(12)));
		addRow("Latitude", bind(FID_COORDS_LATITUDE, new JTextField(12)));
	}
}
