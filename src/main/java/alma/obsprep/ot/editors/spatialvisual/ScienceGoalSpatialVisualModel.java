package alma.obsprep.ot.editors.spatialvisual;

import alma.obsprep.bo.annotations.SpatialPartOfSpatialDocument;
import alma.obsprep.bo.obsproject.Rectangle;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.bo.schedblock.FieldSource;
import alma.obsprep.bo.schedblock.Target;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.valuetypes.Angle;
import alma.valuetypes.SkyCoordinates;

import java.util.ArrayList;
import java.util.List;

/**
 * The spatial visual model of a science goal's target: the source position as the target centre,
 * the fields as pointings and the outline of the first rectangle as the region of interest.
 */
public class ScienceGoalSpatialVisualModel extends BaseSpatialVisualModel {

	public ScienceGoalSpatialVisualModel(TargetParameters target) {
		super(target);
	}

	/**
	 * The target shown for a science goal (its first target), a target, or a scheduling block's
	 * target or field source (the goal's target it was made from, else its own source); null for
	 * anything else.
	 */
	public static TargetParameters targetOf(Object bo) {
		if (bo instanceof ScienceGoal) {
			TargetParameters[] t = ((ScienceGoal) bo).getTargetParameters();
			// A science goal without targets gives null.
			return t.length > 0 ? t[0] : null;
		}
		if (bo instanceof TargetParameters) {
			return (TargetParameters) bo;
		}
		FieldSource fs = bo instanceof Target ? ((Target) bo).getFieldSource() : bo instanceof FieldSource ? (FieldSource) bo : null;
		// A field source with its own target parameters returns them; otherwise a new target is
		// built from its name and coordinates, not attached to the field source.
		if (fs == null || fs.getTargetParameters() != null) {
			return fs == null ? null : fs.getTargetParameters();
		}
		TargetParameters ret = TargetParameters.createTargetParameters();
		ret.setSourceName(fs.getSourceName());
		ret.setSourceCoordinates(fs.getSourceCoordinates().deepCopy());
		return ret;
	}

	public TargetParameters getTarget() {
		return (TargetParameters) document;
	}

	public SpatialPartOfSpatialDocument getSpatialPart() {
		return getTarget();
	}

	/** The source position (none if unset, i.e. an offset or 0,0) and the rectangle's outline. */
	@Override
	public void publish() {
		VisualModelHelper h = getVisualModelHelper();
		SkyCoordinates c = getTarget().getSourceCoordinates();
		// An absolute 0,0 counts as unset, so no centre is drawn and PatternMapper then skips the
		// offset positions.
		boolean set = c.isAbsoluteCoordinates() && (c.getLongitude().getContent() != 0 || c.getLatitude().getContent() != 0);
		h.getCenterMapperModel().createTargetCenter(set ? c.getICRSSkyCoordinates() : null);
		List<SkyCoordinates> outline = new ArrayList<SkyCoordinates>();
		Rectangle[] r = getTarget().getFieldRectangle();
		if (r.length > 0) {
			// Half lengths; the corners go round the rectangle in order, so the outline does not
			// cross itself.
			double l = r[0].getLong().getContentInUnits(Angle.UNIT_ARCSEC) / 2;
			double s = r[0].getShort().getContentInUnits(Angle.UNIT_ARCSEC) / 2;
			double pa = Math.toRadians(r[0].getPALong().getContentInUnits(Angle.UNIT_DEG));
			for (double[] k : new double[][] { { -1, -1 }, { 1, -1 }, { 1, 1 }, { -1, 1 } }) {
				double x = k[0] * l, y = k[1] * s;
				// Same rotation as RectangleMosaic, so the outline lines up with the mosaic
				// pointings.
				outline.add(RectangleMosaic.place(r[0].getCentre(), x * Math.sin(pa) + y * Math.cos(pa), x * Math.cos(pa) - y * Math.sin(pa)));
			}
		}
		h.getRoiMapperModel().setPattern(outline);
		// The centre is published first: the other mappers place offsets around the centre model's
		// target centre when their own patterns arrive.
		h.getCenterMapperModel().publish();
		h.getPointingMapperModel().importPattern();
		h.getPointingMapperModel().publish();
		h.getRoiMapperModel().publish();
	}

	@Override
	public Object update(Editor editor, FieldID id, Object value) {
		// Returns the value as given; nothing is written to the target.
		return value;
	}
}
