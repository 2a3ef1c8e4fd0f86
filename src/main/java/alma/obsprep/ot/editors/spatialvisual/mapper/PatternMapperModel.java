package alma.obsprep.ot.editors.spatialvisual.mapper;

import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.valuetypes.Angle;
import alma.valuetypes.SkyCoordinates;

import java.util.ArrayList;
import java.util.List;

import jsky.image.gui.MainImageDisplay;

/**
 * Model of a pattern drawn over a sky image: its positions (absolute, or offsets from the target
 * centre) and the orientation of the image they are drawn on.
 */
public class PatternMapperModel extends Model {

	private final FieldID patternFID;
	private List<SkyCoordinates> pattern = new ArrayList<SkyCoordinates>();
	private MainImageDisplay.CoordSystemType imageCoordinateSystem = null;
	/**
	 * Until an image is set: no coordinate system, rotation 0, not flipped.
	 */
	private Angle imageRotation = Angle.createAngle(0, Angle.UNIT_DEG);
	private boolean imageFlipped = false;

	public PatternMapperModel(FieldID patternFID) {
		// A pattern model has no document.
		super(null);
		this.patternFID = patternFID;
	}

	public FieldID getPatternFID() {
		return patternFID;
	}

	public List<SkyCoordinates> getPattern() {
		return pattern;
	}

	public void setPattern(List<SkyCoordinates> pattern) {
		// Stores a copy, so later changes to the caller's list do not affect it; nothing is
		// published until publish().
		this.pattern = new ArrayList<SkyCoordinates>(pattern);
	}

	public MainImageDisplay.CoordSystemType getImageCoordinateSystem() {
		return imageCoordinateSystem;
	}

	public void setImageCoordinateSystem(MainImageDisplay.CoordSystemType imageCoordinateSystem) {
		this.imageCoordinateSystem = imageCoordinateSystem;
	}

	public Angle getImageRotation() {
		return imageRotation;
	}

	public void setImageRotation(Angle imageRotation) {
		this.imageRotation = imageRotation;
	}

	public boolean isImageFlipped() {
		return imageFlipped;
	}

	public void setImageFlipped(boolean imageFlipped) {
		this.imageFlipped = imageFlipped;
	}

	/** Publishes the positions (a copy of the list) under the pattern's FieldID. */
	@Override
	public void publish() {
		// Subscribers get a copy, so a later setPattern cannot change a list they hold.
		publish(patternFID, new ArrayList<SkyCoordinates>(pattern));
	}

	@Override
	public Object update(Editor editor, FieldID id, Object value) {
		return value;
	}
}
