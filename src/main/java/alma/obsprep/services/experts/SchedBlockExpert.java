package alma.obsprep.services.experts;

import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.Rectangle;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.SinglePoint;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.bo.schedblock.Range;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGeneratorTemplate;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.Latitude;
import alma.valuetypes.Longitude;
import alma.valuetypes.SkyCoordinates;
import alma.valuetypes.Time;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;

/**
 * Rules for the scheduling blocks of a goal: their nominal length, the hour angles they may run
 * at, the field they cover and the 12-m configurations recommended.
 */
public class SchedBlockExpert {

	/** The nominal execution time of one SB. */
	public static final Time NOMINAL_SB_LENGTH = Time.createTime(50.0, Time.UNIT_MIN);
	/** Latitude of the array (deg). */
	public static final double SITE_LATITUDE_DEG = -23.029;
	/** Lowest elevation (deg) observed. */
	public static final double MIN_ELEVATION_DEG = 20.0;
	/** Hour angles are kept within this many degrees (4 h) of transit. */
	static final double MAX_HOUR_ANGLE_DEG = 60.0;

	/** The 12-m configurations recommended for a goal. */
	public static class RequiredConfigurations {
		private final Configuration best12mExtConfig;
		private final Configuration best12mCompactConfig;

		RequiredConfigurations(Configuration best12mExtConfig, Configuration best12mCompactConfig) {
			this.best12mExtConfig = best12mExtConfig;
			this.best12mCompactConfig = best12mCompactConfig;
		}

		public Configuration getBest12mExtConfig() {
			return best12mExtConfig;
		}

		/** Null when no compact configuration is needed. */
		public Configuration getBest12mCompactConfig() {
			return best12mCompactConfig;
		}
	}

	private final ScienceGoal goal;

	private SchedBlockExpert(ScienceGoal goal) {
		this.goal = goal;
	}

	public static SchedBlockExpert getInstance(ScienceGoal goal) {
		return new SchedBlockExpert(goal);
	}

	/** Declination (deg, J2000) of the target's source; NaN when there is no target. */
	public static double getDeclinationDeg(TargetParameters tp) {
		if (tp == null || tp.getSourceCoordinates() == null || !tp.getSourceCoordinates().isAbsoluteCoordinates()) {
			return Double.NaN;
		}
		// The y coordinate of the J2000 point is the declination.
		return tp.getSourceCoordinates().getAbsoluteSkyPointInJ2000Deg().y;
	}

	/** Elevation (deg) of a source of that declination at transit; 90 for NaN. */
	public static double getTransitElevationDeg(double declinationDeg) {
		// For example, declination +30 gives 90 - 53.029 = 36.971. This goes negative for
		// declinations above +66.971, which never rise.
		return Double.isNaN(declinationDeg) ? 90.0 : 90.0 - Math.abs(declinationDeg - SITE_LATITUDE_DEG);
	}

	/**
	 * The hour angle (deg) at which a source of the declination sets below the elevation; 180
	 * when it never does, negative when it never rises that high.
	 */
	public static double getHourAngleAtElevationDeg(double declinationDeg, double elevationDeg) {
		double phi = Math.toRadians(SITE_LATITUDE_DEG);
		double dec = Math.toRadians(declinationDeg);
		// From sin(el) = sin(lat) sin(dec) + cos(lat) cos(dec) cos(H). At a pole declination the
		// denominator is near zero, and the branches below catch the huge quotient.
		double cosH = (Math.sin(Math.toRadians(elevationDeg)) - Math.sin(phi) * Math.sin(dec)) / (Math.cos(phi) * Math.cos(dec));
		// The source stays above the elevation all day.
		if (cosH <= -1) {
			return 180.0;
		}
		// The source never reaches the elevation.
		if (cosH >= 1) {
			return -1.0;
		}
		return Math.toDegrees(Math.acos(cosH));
	}

	/**
	 * The hour angles (deg) the goal's SBs may run at: symmetric about transit, where the key
	 * source is above the minimum elevation, and at most 4 h away; [0, 0] for a source that never
	 * rises that high.
	 */
	public Collection<Range> calcHourAngleRange() {
		double dec = getDeclinationDeg(goal.getSoleTargetParameters());
		// A NaN declination gets the full 4 h. For example, declination -23 reaches 20 deg at 77.1
		// deg, which is capped to 60.
		double h = Double.isNaN(dec) ? MAX_HOUR_ANGLE_DEG : Math.min(MAX_HOUR_ANGLE_DEG, getHourAngleAtElevationDeg(dec, MIN_ELEVATION_DEG));
		// The -1 for a source that never rises high enough becomes [0, 0].
		h = Math.max(0, h);
		return Collections.singletonList(new Range(-h, h));
	}

	/**
	 * The ratio of the execution time of an SB to its time on source: more calibration for
	 * polarisation, solar, spectral scan and multiple tuning SBs.
	 */
	public static double getNominalExecutionTimeToTOSRatio(EnumSet<SBGeneratorTemplate.SBGenerationSchema> schema) {
		// Extra calibration takes the largest ratio that applies rather than adding them.
		// Polarisation with spectral scan gives 2.5.
		double ratio = 1.5;
		if (schema.contains(SBGeneratorTemplate.SBGenerationSchema.POLARISATION)
				|| schema.contains(SBGeneratorTemplate.SBGenerationSchema.SOLAR)) {
			ratio = Math.max(ratio, 2.5);
		}
		if (schema.contains(SBGeneratorTemplate.SBGenerationSchema.SPECTRAL_SCAN)
				|| schema.contains(SBGeneratorTemplate.SBGenerationSchema.SPECTRAL_SCAN_MULTIPLE_SB)
				|| schema.contains(SBGeneratorTemplate.SBGenerationSchema.MULTIPLE_TUNING)) {
			ratio = Math.max(ratio, 2.0);
		}
		return ratio;
	}

	/**
	 * The configurations recommended for the goal at the frequency: the best extended one for
	 * the desired resolution and, when the largest angular scale exceeds its maximum recoverable
	 * scale, its compact partner.
	 */
	public static RequiredConfigurations getRecommended12mConfigurations(ScienceGoal goal, Frequency frequency)
			throws InvalidConfigurationParametersException {
		PerformanceParameters pp = goal.getPerformanceParameters();
		// This throws when the desired resolution lies outside every 12-m configuration.
		Configuration ext = Configuration.getBestConfiguration(pp.getDesiredAngularResolution(), frequency, RequestedArray.TWELVE_M, goal);
		double las = pp.getDesiredLargestScale() == null ? 0 : pp.getDesiredLargestScale().getContentInUnits(Angle.UNIT_ARCSEC);
		// The comparison is strict. When no partner exists (C43-1 to C43-3), compact stays null
		// even though the scale is exceeded.
		Configuration compact = las > ext.getMaximumRecoverableScale(frequency.getContentInGHz()) ? ext.getCompactPartner().orElse(null) : null;
		return new RequiredConfigurations(ext, compact);
	}

	/**
	 * A new rectangle bounding the target's field: a copy of its rectangle, or the box around its
	 * pointings (offsets from the source), long side along the larger extent.
	 */
	public static Rectangle getBoundingRectangle(TargetParameters tp) {
		Rectangle[] rects = tp.getFieldRectangle();
		if (rects != null && rects.length > 0) {
			// Only the first rectangle is used. It is copied so callers can change it without
			// touching the target.
			return rects[0].deepCopy();
		}
		// With no single points the box is zero-sized at offset 0, 0.
		double minX = 0, maxX = 0, minY = 0, maxY = 0;
		boolean first = true;
		for (SinglePoint p : tp.getFieldSinglePoint()) {
			SkyCoordinates c = p.getCentre();
			if (c.isAbsoluteCoordinates()) {
				// Absolute pointings are turned into offsets from the source, so every pointing is
				// in the same frame.
				c = c.getOffsetCoordinates(tp.getSourceCoordinates());
			}
			double x = c.getLongitude().getContentInUnits(Angle.UNIT_ARCSEC);
			double y = c.getLatitude().getContentInUnits(Angle.UNIT_ARCSEC);
			minX = first ? x : Math.min(minX, x);
			maxX = first ? x : Math.max(maxX, x);
			minY = first ? y : Math.min(minY, y);
			maxY = first ? y : Math.max(maxY, y);
			first = false;
		}
		Rectangle r = Rectangle.createRectangle();
		SkyCoordinates centre = SkyCoordinates.createOffsetCoordinates();
		centre.setLongitude(Longitude.createLongitude((minX + maxX) / 2, Angle.UNIT_ARCSEC));
		centre.setLatitude(Latitude.createLatitude((minY + maxY) / 2, Angle.UNIT_ARCSEC));
		r.setCentre(centre);
		// A square box counts as east-west, so it gets a position angle of 90.
		boolean eastWest = (maxX - minX) >= (maxY - minY);
		r.setLong(Angle.createAngle(Math.max(maxX - minX, maxY - minY), Angle.UNIT_ARCSEC));
		r.setShort(Angle.createAngle(Math.min(maxX - minX, maxY - minY), Angle.UNIT_ARCSEC));
		r.setPALong(Angle.createAngle(eastWest ? 90.0 : 0.0, Angle.UNIT_DEG));
		return r;
	}
}
