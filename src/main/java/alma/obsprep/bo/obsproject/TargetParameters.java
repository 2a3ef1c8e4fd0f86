package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.TargetParametersT;
import alma.obsprep.bo.annotations.SpatialDocument;
import alma.obsprep.bo.annotations.SpatialPartOfSpatialDocument;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.data.TargetParametersData;
import alma.obsprep.bo.schedblock.PointingPattern;
import alma.obsprep.ot.editors.spatialvisual.SpatialVisualParameters;
import alma.obsprep.services.experts.RectangleAreaExpert;
import alma.obsprep.services.generator.refactored.ObsType;
import alma.valuetypes.Frequency;
import alma.valuetypes.SkyCoordinates;

/**
 * A science target of a science goal. Its field is either several single pointings
 * (TYPE_F_MULTIPLEPOINTS), given as positions or as offsets from the source, or one rectangle
 * mapped as a mosaic (TYPE_F_SINGLERECTANGLE).
 */
public class TargetParameters extends TargetParametersData
		implements TargetWithIntent, SpatialDocument, SpatialPartOfSpatialDocument {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so it is null after deserialisation. getSpatialVisualParameters makes it again on
	 * demand.
	 */
	private transient SpatialVisualParameters spatialVisualParameters = null;

	public TargetParameters(TargetParametersT castorObject) {
		super(castorObject);
	}

	/**
	 * A new target is one pointing on the source.
	 */
	@Override
	protected void initAsNew() {
		super.initAsNew();
		// A new target starts as the pointing type, whatever the stored default is.
		setType(TYPE_F_MULTIPLEPOINTS);
		setIsMosaic(false);
		SinglePoint p = SinglePoint.createSinglePoint();
		// An offset centre is measured from the source, so it keeps pointing at the source when
		// the source coordinates change.
		p.setCentre(SkyCoordinates.createOffsetCoordinates());
		addField(p);
	}

	public ObsType getObsType() {
		return ObsType.SCIENCE;
	}

	public SpatialPartOfSpatialDocument getSpatialPartOfSpatialDocument() {
		return this;
	}

	/**
	 * The goal this target belongs to, or null.
	 */
	public ScienceGoal getScienceGoal() {
		// An instanceof test against a null parent is false, so a detached target gets null here.
		return (getParent() instanceof ScienceGoal) ? (ScienceGoal) getParent() : null;
	}

	/**
	 * The position of this target in its goal, or -1.
	 */
	public int getIndex() {
		ScienceGoal sg = getScienceGoal();
		// Members are compared by identity, so an equal copy held in the goal does not match. With
		// no goal the loop does not run and -1 is returned.
		for (int i = 0; sg != null && i < sg.getTargetParametersCount(); i++) {
			if (sg.getTargetParameters(i) == this) {
				return i;
			}
		}
		return -1;
	}

	public boolean isPointingPattern() {
		return TYPE_F_MULTIPLEPOINTS.equals(getType());
	}

	public boolean isRectanglePattern() {
		return TYPE_F_SINGLERECTANGLE.equals(getType());
	}

	/**
	 * The number of pointings the array needs for the field: one per single point, or those
	 * mapping the rectangles.
	 */
	public int getNumberOfPointings(Array array) {
		// An empty rectangle list gives 0. Every other type counts the single points.
		if (isRectanglePattern()) {
			int n = 0;
			for (Rectangle r : getFieldRectangle()) {
				n += RectangleAreaExpert.getInstance(r).getNumberOfPointings(array);
			}
			return n;
		}
		return getFieldSinglePointCount();
	}

	/**
	 * The single points as a pointing pattern (copies of their centres).
	 */
	public PointingPattern getPointingPattern() {
		PointingPattern pp = PointingPattern.createPointingPattern();
		for (SinglePoint p : getFieldSinglePoint()) {
			// The centres are copied, so editing the pattern leaves this target's points
			// unchanged.
			pp.addPhaseCenterCoordinates(p.getCentre().deepCopy());
		}
		pp.setIsMosaic(getIsMosaic());
		return pp;
	}

	/**
	 * The centre of the field: the centre of the rectangle if it is a position, else the source.
	 */
	public SkyCoordinates getFieldCenterCoordinates() {
		Rectangle[] r = getFieldRectangle();
		// Only the first rectangle is looked at. An offset centre, or a rectangle type with no
		// rectangle, falls back to the source.
		if (isRectanglePattern() && r.length > 0 && r[0].getCentre().isAbsoluteCoordinates()) {
			return r[0].getCentre().deepCopy();
		}
		return getSourceCoordinates().deepCopy();
	}

	/**
	 * The representative frequency of the goal as observed for this source (0 outside a goal).
	 */
	public Frequency getSingleFrequency() {
		ScienceGoal sg = getScienceGoal();
		if (sg == null) {
			return Frequency.createFrequency();
		}
		SpectralSetupParameters ssp = sg.getSpectralSetupParameters();
		Frequency rep = ssp.getRepresentativeFrequency();
		// A sky frequency is taken as it is. Otherwise it is Doppler shifted by this source's
		// velocity. Both branches return an object the caller may change.
		return ssp.getIsSkyFrequency() ? rep.deepCopy() : getSourceVelocity().dopplerShift(rep);
	}

	/**
	 * A target holding the name, ICRS position and velocity of tp.
	 */
	public static TargetParameters getPointingSourceInICRS(TargetParameters tp) {
		TargetParameters ret = createTargetParameters();
		ret.setSourceName(tp.getSourceName());
		// The coordinates are converted from a copy, so tp's coordinates are left alone.
		ret.setSourceCoordinates(tp.getSourceCoordinates().deepCopy().getICRSSkyCoordinates());
		ret.setSourceVelocity(tp.getSourceVelocity().deepCopy());
		return ret;
	}

	/**
	 * What the spatial views show an image of for this target.
	 */
	public SpatialVisualParameters getSpatialVisualParameters() {
		// One object is reused and refreshed on each call. The coordinates are handed over without
		// deepCopy.
		if (spatialVisualParameters == null) {
			spatialVisualParameters = new SpatialVisualParameters();
		}
		spatialVisualParameters.setSourceName(getSourceName());
		spatialVisualParameters.setSourceCoordinates(getSourceCoordinates());
		return spatialVisualParameters;
	}
}
