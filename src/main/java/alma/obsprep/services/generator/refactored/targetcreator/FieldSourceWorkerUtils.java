package alma.obsprep.services.generator.refactored.targetcreator;

import alma.obsprep.bo.enumerations.Antenna;
import alma.obsprep.bo.obsproject.CalibrationTargetParameters;
import alma.obsprep.bo.obsproject.QuerySource;
import alma.obsprep.bo.obsproject.TargetWithIntent;
import alma.obsprep.bo.schedblock.FieldPattern;
import alma.obsprep.bo.schedblock.FieldSource;
import alma.obsprep.bo.schedblock.PointingPattern;
import alma.obsprep.bo.schedblock.RectanglePattern;
import alma.obsprep.bo.schedblock.Reference;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.services.generator.refactored.ObsType;
import alma.valuetypes.Angle;
import alma.valuetypes.Latitude;
import alma.valuetypes.Longitude;
import alma.valuetypes.SkyCoordinates;
import alma.valuetypes.Time;

/**
 * Helpers shared by the field source workers: calibrator field sources and reference
 * (off-source) positions.
 */
public class FieldSourceWorkerUtils {

	/** Sub-scan duration of an atmospheric or total power reference. */
	public static final double REFERENCE_SUBSCAN_SEC = 5.0;

	/**
	 * Static helpers only; never instantiated.
	 */
	private FieldSourceWorkerUtils() {
	}

	/**
	 * The atmospheric calibration position of a field source: on source (zero offset) for a
	 * single field, else off the pattern in longitude by half its extent plus two primary beams
	 * at the highest frequency of the spectral spec.
	 */
	public static Reference getAtmosphericReference(SpectralSpec spectralSpec, FieldSource fieldSource) {
		double offsetArcsec = 0.0;
		FieldPattern pattern = fieldSource.getFieldPattern();
		double extentArcsec = patternHalfExtentArcsec(pattern);
		// A single field or an unrecognised pattern gives 0, so the reference stays on source.
		if (extentArcsec > 0.0) {
			// For example, a 120 x 60 arcsec rectangle with no spectral spec gives 60 + 2 * 60 =
			// 180 arcsec.
			offsetArcsec = extentArcsec + 2.0 * beamArcsec(spectralSpec);
		}
		return createReference(offsetArcsec, 0.0);
	}

	/** A reference offset by the given amounts (arcsec) from the field centre. */
	public static Reference createReference(double longitudeOffsetArcsec, double latitudeOffsetArcsec) {
		SkyCoordinates offset = SkyCoordinates.createOffsetCoordinates();
		offset.setLongitude(Longitude.createLongitude(longitudeOffsetArcsec, Longitude.UNIT_ARCSEC));
		offset.setLatitude(Latitude.createLatitude(latitudeOffsetArcsec, Latitude.UNIT_ARCSEC));
		Reference reference = Reference.createReference();
		reference.setReferenceCoordinates(offset);
		reference.setSubScanDuration(Time.createTimeSec(REFERENCE_SUBSCAN_SEC));
		return reference;
	}

	/** Half the largest extent of a mosaic or rectangle, 0 for a single field. */
	public static double patternHalfExtentArcsec(FieldPattern pattern) {
		if (pattern instanceof RectanglePattern) {
			RectanglePattern r = (RectanglePattern) pattern;
			return 0.5 * Math.max(r.getLongitudeLength().getContentInUnits(Angle.UNIT_ARCSEC),
					r.getLatitudeLength().getContentInUnits(Angle.UNIT_ARCSEC));
		}
		// Only offset phase centres count, each as its radial distance; an offset of (30, 40)
		// arcsec gives 50. Absolute centres are skipped, and a single pointing gives 0.
		if (pattern instanceof PointingPattern && ((PointingPattern) pattern).getNumberOfPointings() > 1) {
			double max = 0.0;
			for (SkyCoordinates c : ((PointingPattern) pattern).getPhaseCenterCoordinates()) {
				if (!c.isAbsoluteCoordinates()) {
					double lon = c.getLongitude().getContentInUnits(Longitude.UNIT_ARCSEC);
					double lat = c.getLatitude().getContentInUnits(Latitude.UNIT_ARCSEC);
					max = Math.max(max, Math.sqrt(lon * lon + lat * lat));
				}
			}
			return max;
		}
		return 0.0;
	}

	/** The 12-m primary beam at the highest frequency of the spec; 60 arcsec when unknown. */
	public static double beamArcsec(SpectralSpec spectralSpec) {
		try {
			if (spectralSpec != null) {
				return Antenna.ANTENNA_12M.getBeamSize(spectralSpec.getFilteredSpectralWindow(
						SpectralSpec.FilteringCriteria.HIGHESTFREQUENCY)).getContentInUnits(Angle.UNIT_ARCSEC);
			}
		} catch (SpectralSpec.IncompleteCorrelatorSetupFoundException e) {
			// fall through to the default
		}
		// Used for a null spec and for an incomplete correlator setup.
		return 60.0;
	}

	/**
	 * The field source of a calibrator: a catalogue query for a query source, or the fixed
	 * source of a user-defined calibrator.
	 */
	public static FieldSource getCalibratorFieldSource(TargetWithIntent intent, ObsType obsType, SpectralSpec spectralSpec) {
		FieldSource fs = FieldSource.createFieldSource();
		// Only the first letter keeps its case and underscores become spaces, so a name like AB_CD
		// gives "Ab cd".
		String label = obsType.name().charAt(0) + obsType.name().substring(1).toLowerCase().replace('_', ' ');
		if (intent instanceof QuerySource) {
			fs.setName(label + " calibrator query");
			fs.setSourceName("query");
			fs.setQuerySource((QuerySource) intent);
		} else {
			// Any intent that is not a query source must be calibration target parameters, or this
			// cast throws.
			CalibrationTargetParameters ctp = (CalibrationTargetParameters) intent;
			fs.setName(label + " calibrator:");
			fs.setSourceName(ctp.getSourceName());
			fs.setSourceCoordinates(ctp.getSourceCoordinates().deepCopy().getICRSSkyCoordinates());
		}
		fs.setFieldPattern(PointingPattern.createPointingPattern());
		((PointingPattern) fs.getFieldPattern()).addPhaseCenterCoordinates(SkyCoordinates.createOffsetCoordinates());
		// The pattern must be set before this call, since the reference offset is sized from the
		// field source's pattern; with no pattern yet it would always come out on source.
		fs.addReference(getAtmosphericReference(spectralSpec, fs));
		return fs;
	}
}
