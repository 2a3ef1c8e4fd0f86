package alma.obsprep.services.generator.refactored.targetcreator;

import alma.common.horizonsparser.HorizonParser.ParsedEphemerisLine;
import alma.common.horizonsparser.HorizonParser.UnableToParseEphemerisDataException;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.util.Log;
import alma.hla.runtime.obsprep.util.Log.Logger;
import alma.obsprep.bo.enumerations.Antenna;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.Rectangle;
import alma.obsprep.bo.obsproject.SinglePoint;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.bo.obsproject.data.AbstractTargetParametersData;
import alma.obsprep.bo.schedblock.FieldSource;
import alma.obsprep.bo.schedblock.PointingPattern;
import alma.obsprep.bo.schedblock.RectanglePattern;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.bo.schedblock.SpectralSpec.FilteringCriteria;
import alma.obsprep.bo.schedblock.SpectralSpec.IncompleteCorrelatorSetupFoundException;
import alma.obsprep.ot.editors.spatialvisual.RectangleMosaic;
import alma.obsprep.ot.editors.spatialvisual.subform.MosaicParameters;
import alma.obsprep.services.experts.SchedBlockExpert;
import alma.obsprep.services.generator.WizardSBGenerationException;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGenerationContext;
import alma.obsprep.util.OTHorizonParser;
import alma.obsprep.util.OTLoggerAdapter;
import alma.valuetypes.Angle;
import alma.valuetypes.AngularVelocity;
import alma.valuetypes.Frequency;
import alma.valuetypes.Latitude;
import alma.valuetypes.Longitude;
import alma.valuetypes.SkyCoordinates;
import alma.valuetypes.UserAngle;
import alma.valuetypes.Velocity;

import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Utility class that converts an instance of {@link TargetParameters} into an instance of {@link FieldSource}.
 * 
 */
public class TargetParametersFieldSourceWorker {
	
	/**
	 * Direction of a PA conversion. NoConversionRequired returns the PA untouched.
	 */
	public enum SystemRotationConversion { NoConversionRequired, GalacticToICRS, ICRSToGalactic } ;
	
	/**
	 * Arrays for which a rectangle pattern is converted into a pointing mosaic.
	 * The TP array is not listed here and keeps its rectangle pattern.
	 */
	private static final Collection<RequestedArray> arraysForWhichRectanglesAreConvertedToPointingMosaic = 
		        ImmutableList.of(RequestedArray.TWELVE_M, RequestedArray.ACA, RequestedArray.SEVEN_M);

	/**
	 * Utility method that generates a single {@link FieldSource} instance, generating the right
	 * data whilst taking into account the constraints or requirements of the current array
	 * being set up.
	 * 
	 * @param tp the {@link TargetParameters} user data (never null)
	 * @param requestedArray the current requested array (never null)
	 * @param spectralSpec the user-defined spectral specification for the current array (never null)
	 * @param sbContext the general SBGeneration context (never null)
	 * @return a {@link FieldSource} instance (never null)
	 */
	public static FieldSource getFieldSource(final TargetParameters tp, final RequestedArray requestedArray, 
			                                 final SpectralSpec spectralSpec, final SBGenerationContext sbContext) {
		// Validation checks: check user-definable values in the target parameters here only 
		validate(tp);
		
		// General setup.
		final FieldSource fieldSource = FieldSource.createFieldSource();
		// The atmospheric reference is derived from the field source, so the field source must be
		// fully set up first.
		setupFieldSource(tp, fieldSource, requestedArray, spectralSpec, sbContext);
		
		// Also find and set the atmospheric reference, if required
		fieldSource.addReference(FieldSourceWorkerUtils.getAtmosphericReference(spectralSpec, fieldSource));
		return fieldSource;
	}
	
	/**
	 * Method that checks that the possible values for the OT can be interpreted by
	 * the XML generation process. This way, we limit the risk of failing during the
	 * generation - if we fail for other reasons, we'll have a stack dump, which is
	 * more constructive than any cryptic message that may not clarify much...
	 * 
	 * @param tp the target parameters to check
	 */
	private static void validate(final TargetParameters tp) {
		// Validation also changes tp, naming each single point. Only MULTIPLEPOINTS and
		// SINGLERECTANGLE pass; any other type, including null, throws.
		final String targetParametersType = tp.getType();
		// Reject in the case of multiple fieldsources not given as a SINGLEPOINT
		if (TargetParameters.TYPE_F_MULTIPLEPOINTS.equals(targetParametersType)) {
			// Each point must be a single point or the arraycount and fieldcount have been screwed.
			if (tp.getFieldSinglePointCount() != tp.getFieldCount()) {
				// Unrecoverable problem
				final String msg = "Only SinglePoint is allowed for this field type : " + targetParametersType;
				throw new WizardSBGenerationException(msg);
			}
			// Name each of the points.
			int fieldCount = 0;
			final String fieldName = tp.getSourceName() + "-";
			for (final SinglePoint fieldSinglePoint : tp.getFieldSinglePoint()) {
				// Pre-increment numbers the points from 1: source "Src" gives "Src-1", "Src-2",
				// and so on.
				fieldSinglePoint.getCentre().setFieldName(fieldName + (++fieldCount));
			}
		} else if (TargetParameters.TYPE_F_SINGLERECTANGLE.equals(targetParametersType)) {
			// Field 0 must be a Rectangle; otherwise the cast fails.
			final Rectangle fieldRectangle = (Rectangle) tp.getField(0);
			// Reject if the dimensions are either zero or negative. 
			if (fieldRectangle.getLong().getContentInDefaultUnits() <= 0 ||
				fieldRectangle.getShort().getContentInDefaultUnits() <= 0 ||
				fieldRectangle.getSpacing().getContentInDefaultUnits() <= 0)  {
				// A zero or negative long side, short side or spacing is rejected here rather than
				// during generation.
				throw new WizardSBGenerationException("Mapping rectangle definition is invalid. Check your science goal");

			}
		} else {
			// Other types are unsupported
			throw new WizardSBGenerationException("Unknown TargetParameter type : " + targetParametersType);
		}

	}
	
	// General setup of the field source from the target parameters.
	private static void setupFieldSource(final TargetParameters tp, final FieldSource fs, final RequestedArray requestedArray,
							 final SpectralSpec ss, final SBGenerationContext sbContext) { 
		fs.setName("Primary:");

		fs.setSourceName(tp.gettrueSourceName());
		// Backlink for the if-and-when needed
		fs.setTargetParameters(tp);
		
		BusinessObject tempParam = null;
		if ((tempParam = tp.gettrueSourceCoordinates()) != null) {
			// The coordinates are copied and then taken in ICRS, so tp's coordinates are not
			// altered here.
			fs.setSourceCoordinates(((SkyCoordinates) (tempParam.deepCopy())).getICRSSkyCoordinates());
		}
		
		if ((tempParam = tp.gettruePmRA()) != null) {
			fs.setPMRA((AngularVelocity)tempParam.deepCopy());
		}

		if ((tempParam = tp.gettruePmDec()) != null) {
			fs.setPMDec((AngularVelocity)tempParam.deepCopy());
		}

		if ((tempParam = tp.gettrueParallax()) != null) {
			fs.setParallax((Angle)tempParam.deepCopy());
		}

		fs.setNonSiderealMotion(tp.gettrueNonSiderealMotion());
		String solarSystemObject;
		if ((solarSystemObject = tp.getSolarSystemObject()) != null) {
			fs.setSolarSystemObject(solarSystemObject);
			// The solar system object name is used only when no source name was given.
			if (fs.gettrueSourceName().equals("")) {
				fs.setSourceName(solarSystemObject);
			}
		}

		String sourceEphemeris;
		// The ephemeris is used only when non-sidereal motion is flagged.
		if ((sourceEphemeris = tp.gettrueSourceEphemeris()) != null && tp.gettrueNonSiderealMotion()) {
			fs.setSourceEphemeris(sourceEphemeris);
			if (tp.getSolarSystemObject() != null && 
				tp.getSolarSystemObject().equals(TargetParameters.SOLARSYSTEMOBJECT_SUN)) {

				// Only the Sun passes its source name to the ephemeris initialisation.
				fs.initialiseFieldSourceAttributesWithEphemerisData(Optional.of(tp.getSourceName()));
				// Interferometric observations use EPHEMERIS as
				// solar system object
				if (requestedArray.isInterferometeric()) {
					// This overrides the solar system object set above.
					fs.setSolarSystemObject(AbstractTargetParametersData.SOLARSYSTEMOBJECT_EPHEMERIS);
				}
			} else {
				fs.initialiseFieldSourceAttributesWithEphemerisData(Optional.empty());
			}
			// This is the last fallback, applied only if neither the user nor the solar system
			// object supplied a name.
			if (fs.gettrueSourceName().equals("")) {
				fs.setSourceName("Ephemeris Object");
			}
		}
			
		if ((tempParam = tp.gettrueSourceVelocity()) != null) {
			fs.setSourceVelocity((Velocity)tempParam.deepCopy());
		}
		
		// Heliocentric is relabelled barycentric; only the reference system changes, not the
		// velocity value.
		if (fs.getSourceVelocity().getReferenceSystem() == Velocity.REFERENCESYSTEM_HEL) {
			fs.getSourceVelocity().setReferenceSystem(Velocity.REFERENCESYSTEM_BAR);
		}
		
		// Now, the pattern.
		try {
			// The checked correlator exception is rewrapped as WizardSBGenerationException, which
			// needs no throws clause, so getFieldSource can declare none.
			setupFieldPattern(tp, fs, requestedArray, ss, sbContext);
		} catch (IncompleteCorrelatorSetupFoundException e) {
			throw new WizardSBGenerationException("Unable to set up field source : " + e.getLocalizedMessage());
		}
	}
	

	// Setting up of the field pattern, depending on the pattern type of the target parameters.
	private static void setupFieldPattern(TargetParameters tp, FieldSource fs, 
			                              final RequestedArray requestedArray,
			                              final SpectralSpec spectralSpec,
			                              final SBGenerationContext sbContext)
		                                  throws IncompleteCorrelatorSetupFoundException {
		
		// Argument checks
		if (sbContext == null) {
			throw new NullPointerException("Illegal argument. The argument cannot be null: sbContext");
		} else if (tp == null) {
			throw new NullPointerException("Illegal argument. The argument cannot be null: tp");
		} else if (fs == null) {
			throw new NullPointerException("Illegal argument. The argument cannot be null: fs");			
	    } else if (requestedArray == null) {
			throw new NullPointerException("Illegal argument. The argument cannot be null: requestedArray");			
	    } else if (spectralSpec == null) {
			throw new NullPointerException("Illegal argument. The argument cannot be null: ss");			
	    }
		
		//	 If the Field Source is for a non-sidereal object and a SourceEphemeris exists
		// Process the Ephemeris and use its values for the source positions, etc.
		if (tp.getNonSiderealMotion() && !StringUtils.isEmpty(tp.getSourceEphemeris())) {
			// Any IO, parse or null failure is swallowed, and tp's source coordinates then stay as
			// they were. This block changes tp itself, not the field source, and the pattern setup
			// below reads tp's source coordinates as the offset origin.
			try {
				// Get a simple logger for the OTHorizonParser. 
				final Logger localLoggerRef = Log.logger(TargetParametersFieldSourceWorker.class);
				final OTHorizonParser horizonParser = 
					    new OTHorizonParser(new OTLoggerAdapter(localLoggerRef, TargetParametersFieldSourceWorker.class.getName(), null), 
					    		            tp.getSourceEphemeris());
				assert horizonParser != null;
				// An empty parse result leaves the coordinates untouched.
				final List<ParsedEphemerisLine> decodedHorizons = horizonParser.parseEphemeris(); 
				if (decodedHorizons.size() > 0) {
					final ParsedEphemerisLine parsedHorizon = decodedHorizons.get(0);
					// Take the sky coords from the first ephemeris line
					SkyCoordinates coords = tp.getSourceCoordinates();
					// Declination goes to latitude and right ascension to longitude, both in
					// radians. The system is forced to ICRS and the type to absolute, whatever
					// they were before.
					coords.setLatitude(Latitude.createLatitude(parsedHorizon.declination, Latitude.UNIT_RAD));
					coords.setLongitude(Longitude.createLongitude(parsedHorizon.rightAscension, Longitude.UNIT_RAD));
					coords.setSystem(SkyCoordinates.SYSTEM_ICRS);
					coords.setType(SkyCoordinates.TYPE_ABSOLUTE);
				}
			} catch (IOException ioe) {
				// Not much that can be done here.
			} catch (UnableToParseEphemerisDataException utpe) {
				// Nor here.
			} catch(NullPointerException utpe) {
				// Nor here.
			}
		}

		// Dispatch on the pattern type
		if (tp.isPointingPattern()) {
			// Pointing pattern
			configureFieldPatternForPointingPattern(tp, fs, requestedArray, spectralSpec, sbContext);
		} else if (tp.isRectanglePattern()) {
			// Rectangle pattern
			configureFieldPatternForRectanglePattern(tp, fs, requestedArray, spectralSpec);
		}
	}

	/**
	 *
	 * @param tp the TargetParameters, cannot be null
	 * @param fieldSource the FieldSource, cannot be null
	 * @param requestedArray the requested array
	 * @param spectralSpec the spectral specification, cannot be null
	 */
	private static void configureFieldPatternForRectanglePattern(TargetParameters tp, FieldSource fieldSource,
																 final RequestedArray requestedArray,
																 final SpectralSpec spectralSpec) {
		// Rectangle patterns are more complex, and therefore have their own
		// sub-method setup. Generate the rectangle pattern here.
		final RectanglePattern rectPatt = RectanglePattern.createRectanglePattern();
		// The pattern must be set on the field source first, because setupStandardPointingMosaic
		// reads it back from there as a RectanglePattern.
		fieldSource.setFieldPattern(rectPatt);
		// The rectangle pattern is filled before any conversion, since the pointing mosaic is
		// built from it.
		setupRectanglePattern(tp, rectPatt, requestedArray, spectralSpec);

		// For the arrays listed in the static initialisation above, the rectangle pattern
		// is turned into a pointing mosaic.
		if (arraysForWhichRectanglesAreConvertedToPointingMosaic.contains(requestedArray)) {
			// Convert the pattern to a pointing pattern. Note: we don't touch the original TP.
			setupStandardPointingMosaic(tp, fieldSource, requestedArray);
		}
	}
	
	/*
	 * The method configures the field pattern for the PointingPattern cases: so we fill up the given pattern
	 * with data phase-centre coordinates extracted from the Target Parameters.
	 * 
	 * @param tp the TargetParameters, cannot be null
	 * @param fieldSource the FieldSource, cannot be null
	 * @param requestedArray the requested array
	 * @param spectralSpec the spectral specification, cannot be null
	 * @param sbContext the SB generation context, cannot be null
	 */
	private static void configureFieldPatternForPointingPattern(TargetParameters tp,
																FieldSource fieldSource,
										                        final RequestedArray requestedArray,
										                        final SpectralSpec spectralSpec,
										                        final SBGenerationContext sbContext) 
	                                                            throws IncompleteCorrelatorSetupFoundException {
		// Pointing pattern. Search first considers the case of single point
		final PointingPattern pp = PointingPattern.createPointingPattern();
		fieldSource.setFieldPattern(pp);

		// The minimum bounding box is used for a 7m mosaic that is not part of a stand-alone ACA goal
		boolean useMinRec7m = RequestedArray.SEVEN_M.equals(requestedArray) && tp.getIsMosaic()
				&& !sbContext.getGoal().isStandAloneACA();
		// Only a 7m mosaic that is not part of a stand-alone ACA goal gets the bounding-box grid.
		// A 7m single point or stand-alone ACA goes through setupPointingPattern.
		if (useMinRec7m) {
			// We generate the new minimum-bounding-box rectangle. The math to do this is moved to a separate
			// method for cosmetic reasons. General workflow: we generate the rectangle(s) to pass
			// them off as inputs to the following methods, which in turn will generate new pointing patterns
			// from the filled-in rectangles.
			setupMinBoundingBoxACA7mPointingPattern(tp, pp, spectralSpec);
			// The system is aligned after all pointings have been added.
			pp.matchSystemToOrigin();

		} else if (RequestedArray.TP.equals(requestedArray)) {
			// The TP array gets a rectangle pattern built from the bounding rectangle of the mosaic.
			final RectanglePattern rectPatt = RectanglePattern.createRectanglePattern();
			// For TP the pointing pattern set above is replaced, so the field source ends with a
			// rectangle pattern.
			fieldSource.setFieldPattern(rectPatt);

			// The bounding rectangle is tied to the highest frequency, the same one that sets the
			// TP orthogonal step.
			final Rectangle fRect = SchedBlockExpert.getBoundingRectangle(tp);
			assert fRect != null;
			// We do have the reference frequency to tie it to the SPw at hand
			final Frequency highestFrequency = spectralSpec.getFilteredSpectralWindow(FilteringCriteria.HIGHESTFREQUENCY);
			assert highestFrequency != null;
			fRect.setReferenceFrequency(highestFrequency);
			// This calls the rectangle-based overload directly, so no backlink to tp is set on
			// this rectangle.
			setupRectanglePattern(fRect, rectPatt, RequestedArray.TP, spectralSpec, tp);

		} else {
			// All other configurations are driven in the standard way.
			setupPointingPattern(tp, pp);
			pp.matchSystemToOrigin();
		}
	}
	
	/**
	 * Fills the given pointing pattern from the minimum bounding box (rectangle) of the original 
	 * 12m mosaic request, extended by a 12m beam and sampled at the 7m Nyquist spacing.
	 * Pointings not close to any 12m pointing are then removed.
	 *
	 * @param tp the relevant TargetParameters instance
	 * @param pointingPattern the pointing pattern to fill
	 * @param spectralSpec the spectral specification giving the lowest frequency
	 */
	private static void setupMinBoundingBoxACA7mPointingPattern(final TargetParameters tp, 
			                                                    final PointingPattern pointingPattern,
			                                                    final SpectralSpec spectralSpec) {
		if (tp == null) {
			throw new NullPointerException("Illegal argument. The argument cannot be null: tp");
		} else if (pointingPattern == null) {
			throw new NullPointerException("Illegal argument. The argument cannot be null: pp");
		} else if (!tp.getIsMosaic()) {
			throw new IllegalArgumentException("The target parameters are expected to be a custom mosaic");
		} else if (spectralSpec == null) {
			throw new NullPointerException("Illegal argument. The argument cannot be null: spectralSpec");
		}

		// This rectangle is changed in place below: its sides, array, reference frequency and
		// spacing.
		final Rectangle eightMeterRectangle = SchedBlockExpert.getBoundingRectangle(tp);
		// Print the raw settings of the rectangle, for later study
		Log.logger(SchedBlockExpert.class).fine("Raw 12-m rectangle bounding points: " + eightMeterRectangle);
		// Spectrally, what we want for this is the lowest frequency we can get from the current SPW
		// definitions
		Frequency lowestFrequency = null;
		// Get the low frequency used to estimate the beams
		try {
			// The lowest frequency gives the longest wavelength and so the widest beams. Both the
			// spacing and the one-beam extension below therefore take their largest value.
			lowestFrequency = spectralSpec.getFilteredSpectralWindow(FilteringCriteria.LOWESTFREQUENCY);
		} catch (IncompleteCorrelatorSetupFoundException e) {
			throw new WizardSBGenerationException(e);
		}
		assert lowestFrequency != null;

		// Nyquist step (lambda / D of the 7m antenna, divided by sqrt(3)) in arcsec
		final Angle theta07m = Angle.createAngle();
		// lambda / D in radians. At 100 GHz, lambda ≈ 3.0 mm, and with D = 7 m this is about
		// 4.28e-4 rad ≈ 88.3 arcsec. Dividing by sqrt(3) below gives about 51.0 arcsec.
		theta07m.setContent(lowestFrequency.getWavelengthM()/Antenna.ANTENNA_7M.getDiameter());
		theta07m.setUnit(Angle.UNIT_RAD);
		theta07m.convertToUnit(Angle.UNIT_ARCSEC);
		final UserAngle nyquistSpacing = UserAngle.createUserAngle(theta07m.divide(Math.sqrt(3)));
		nyquistSpacing.setAntenna(Antenna.ANTENNA_7M);
		nyquistSpacing.setObservingFrequency(lowestFrequency);

		// Each side grows by one 12m beam at the lowest frequency. The latitude length becomes the
		// short side and the longitude length the long side, whichever is larger.
		final Angle extendedLatitude =
				eightMeterRectangle.getLatitudeLength().plus(Antenna.ANTENNA_12M.getBeamSize(lowestFrequency));
		final Angle extendedLongitude =
				eightMeterRectangle.getLongitudeLength().plus(Antenna.ANTENNA_12M.getBeamSize(lowestFrequency));
		eightMeterRectangle.setShort(extendedLatitude);
		eightMeterRectangle.setLong(extendedLongitude);
		eightMeterRectangle.setArray(Array.ARRAY_7M);
		// Tied to the lowest frequency in the current configuration, 
		// the same one used for the spacing.
		eightMeterRectangle.setReferenceFrequency(lowestFrequency);
		Log.logger(TargetParametersFieldSourceWorker.class).fine(
				String.format("Nyquist spacing for 7m at %s is %s or %s arcsec", 
						lowestFrequency.toString(),
						nyquistSpacing.getContentInUnits(UserAngle.USERUNIT_FRACTION_OF_MAIN_BEAM),
						nyquistSpacing.getContentInUnits(UserAngle.USERUNIT_ARCSEC)));
		eightMeterRectangle.setSpacing(UserAngle.createUserAngle((Angle)nyquistSpacing));
		// Generate the pattern from the rectangle directly.
		final PointingPattern eightMeterPointingPattern = new RectangleMosaic(eightMeterRectangle, Antenna.ANTENNA_7M).getPointingPattern(tp.getFieldCenterCoordinates());
		// An empty pattern gets a single offset pointing
		if (eightMeterPointingPattern.getPhaseCenterCoordinatesCount() == 0) {
			// This guarantees at least one pointing before trimming, although trimming may still
			// remove it.
			eightMeterPointingPattern.addPhaseCenterCoordinates(SkyCoordinates.createOffsetCoordinates());
		}
		// Add them all
		final SkyCoordinates[] coordinates = eightMeterPointingPattern.getPhaseCenterCoordinates();
		for (final SkyCoordinates c: coordinates) {
			pointingPattern.addPhaseCenterCoordinates(c);
		}

		// Make the pattern aware that it is a mosaic
		// (rectangle pattern also sets this)
		if (pointingPattern != null) {
			pointingPattern.setIsMosaic(tp.getIsMosaic());
		}

		// Once we have the pointing pattern defined, strip redundant pointings from it.
		eliminateRedundant7mPointingsFromPointingPattern(tp, pointingPattern, lowestFrequency);

	}

	/**
	 * Eliminate pointings from the 7m pointing pattern that are farther than half a 7m beam
	 * from every pointing of the configured pointing pattern.
	 *
	 * @param targetParameters the target parameters holding the configured pointing pattern
	 * @param pointingPattern the 7m pointing pattern to trim
	 * @param lowestSPWCentralFrequency the frequency used for the 7m beam width
	 */
	private static void eliminateRedundant7mPointingsFromPointingPattern(final TargetParameters targetParameters,
																		 final PointingPattern pointingPattern,
			                                                             final Frequency lowestSPWCentralFrequency) {
		// Get to it incrementally: check on the arguments
		if (pointingPattern == null) {
			throw new NullPointerException("Illegal argument - the argument pointingPattern cannot be null");
		} else if (targetParameters == null) {
			throw new NullPointerException("Illegal argument - the argument targetParameters cannot be null");
		} else if (lowestSPWCentralFrequency == null) {
			throw new NullPointerException("Illegal argument - the argument lowestSPWCentralFrequency cannot be null");			
		} else if (!targetParameters.getIsMosaic()) {
			throw new IllegalArgumentException("The target parameters should be a custom mosaic");
		}

		// Ok, generate the angle corresponding to the 7m beamwidth for this specific central frequency
		final UserAngle theta07m = UserAngle.createUserAngle(1.0, UserAngle.USERUNIT_FRACTION_OF_MAIN_BEAM, lowestSPWCentralFrequency);
		theta07m.setAntenna(Antenna.ANTENNA_7M);
		// In arcsec for easy calculations
		final double beamWidth7mRadius = theta07m.getContentInUnits(UserAngle.UNIT_ARCSEC)/2D;
		assert beamWidth7mRadius > 0; 
		final double maxSeparationFrom12mPointing = beamWidth7mRadius;
		Log.logger(TargetParametersFieldSourceWorker.class).fine(String.format("beamWidth7mRadius=%g maxSeparationFrom12mPointing=%g", beamWidth7mRadius, maxSeparationFrom12mPointing));

		// Cycle through all the fresh 7m pointing pattern points; those not within reach of
		// any configured pointing are collected for removal
		final List<SkyCoordinates> pointingsToRemove = new ArrayList<> (150);
		for (final SkyCoordinates patternPointing: pointingPattern.getPhaseCenterCoordinates()) {
			SkyCoordinates skyCoordinates = patternPointing;
			// Absolute positions become offsets from tp's source coordinates, so both sets are
			// compared in the same frame.
			if (skyCoordinates.isAbsoluteCoordinates()) {
				skyCoordinates = skyCoordinates.getOffsetCoordinates(targetParameters.getSourceCoordinates());
			}
			// Speed up access
			final double alFromCenterArcsec = skyCoordinates.getLatitude().getContentInUnits(Latitude.UNIT_ARCSEC);
			final double asFromCenterArcsec = skyCoordinates.getLongitude().getContentInUnits(Longitude.UNIT_ARCSEC);

			boolean withinReachOf12mPointing = false;
			// If the configured pattern has no pointings, nothing is ever within reach and every
			// 7m pointing is removed.
			for (final SkyCoordinates configuredPointingPatternPoint: targetParameters.getPointingPattern().getPhaseCenterCoordinates()) {
				SkyCoordinates patternPointingCoordinates = configuredPointingPatternPoint;
				if (patternPointingCoordinates.isAbsoluteCoordinates()) {
					patternPointingCoordinates = patternPointingCoordinates.getOffsetCoordinates(targetParameters.getSourceCoordinates());
				}
				final double patternAlFromCenterArcsec = patternPointingCoordinates.getLatitude().getContentInUnits(Latitude.UNIT_ARCSEC);
				final double patternAsFromCenterArcsec = patternPointingCoordinates.getLongitude().getContentInUnits(Longitude.UNIT_ARCSEC);
				// This is a flat distance between offsets, with no cos(dec) factor. For example,
				// offsets (30, 40) and (0, 0) are 50 arcsec apart and kept only if the 7m beam
				// radius is at least 50.
				final double separationInArcsec = 
						Math.sqrt(
								Math.pow(patternAsFromCenterArcsec - asFromCenterArcsec, 2) +
								Math.pow(patternAlFromCenterArcsec - alFromCenterArcsec, 2));
				if (separationInArcsec <= maxSeparationFrom12mPointing) {
					withinReachOf12mPointing = true;
					break;
				}
			}
			if (withinReachOf12mPointing) {
				continue;
			}
			pointingsToRemove.add(patternPointing);
		}

		// Removal waits until the scan is done, so the pattern is not changed while its pointings
		// are being walked.
		for (final SkyCoordinates skyCoordinates: pointingsToRemove) {
			pointingPattern.removePhaseCenterCoordinates(skyCoordinates);
		}

		// At this point, we should have the trimmed-down list of pointing coordinates in the 7m pointing pattern.
		Log.logger(TargetParametersFieldSourceWorker.class).fine(
				String.format("%d pointings in the 7m pointing pattern: %d have been removed)", 
						pointingPattern.getNumberOfPointings(),
						pointingsToRemove.size()));

	}

	/*
	 * Fills the pointing pattern with the single points of the target parameters,
	 * as offsets from the source coordinates.
	 */
	private static void setupPointingPattern(final TargetParameters tp, PointingPattern pp) {
		// Argument checks
		if (tp == null) {
			throw new NullPointerException("Illegal argument. The argument cannot be null: tp");
		}
		if (pp == null) {
			throw new NullPointerException("Illegal argument. The argument cannot be null: pp");
		}		// Fields translate 1-to-1 into phase center coordinates
		// If each field name and field number have been filled, it will remain.
		for (final SinglePoint singlePoint: tp.getFieldSinglePoint()) {
			// The centre is copied, so tp's points are not changed. Absolute centres become
			// offsets from tp's source coordinates, which the ephemeris step may have replaced.
			SkyCoordinates centre = singlePoint.getCentre().deepCopy();
			if (centre.isAbsoluteCoordinates()) {
				centre = centre.getOffsetCoordinates(tp.getSourceCoordinates());
			}
			pp.addPhaseCenterCoordinates(centre);
		}

		// Copy the mosaic flag from the TP
		if (pp != null) {
			pp.setIsMosaic(tp.getIsMosaic());
		}
	}

	/*
	 * The method extracts the rectangle data from the TargetParameters and fills in the passed in RectanglePattern
	 * corresponding to the provided RequestedArray.
	 * 
	 * @param tp the TargetParameters, cannot be null
	 * @param rectPatt the RectanglePattern, cannot be null
	 * @param requestedArray the requested array
	 * @param spectralSpec the spectral specification
	 */
	private static void setupRectanglePattern(final TargetParameters tp, final RectanglePattern rectPatt, 
			                                  final RequestedArray requestedArray, 
			                                  final SpectralSpec spectralSpec) {
		
		// Only the first rectangle is used.
		final Rectangle fRect = tp.getFieldRectangle()[0];
		// Backlink for the if-and-when needed
		fRect.setTargetParameters(tp);
		setupRectanglePattern(fRect, rectPatt, requestedArray, spectralSpec, tp);
	
	}
		
	/*
	 * 	Generic handler for the rectangle pattern: fills it from the given rectangle.
	 *  The target parameters supply the data that does not end up in the rectangle itself.
	 * 
	 */
	private static void setupRectanglePattern(Rectangle fRect, final RectanglePattern rectPatt, 
			                                  final RequestedArray requestedArray, 
			                                  final SpectralSpec spectralSpec,
			                                  final TargetParameters targetParameters) {
		
		// For TP, the rectangle and the scan direction are specific
		final boolean TParrayRequested = RequestedArray.TP.equals(requestedArray);
		if (TParrayRequested) {
			// For TP the user rectangle is swapped for the TP array rectangle. Scanning runs along
			// the longer side, and equal sides scan in longitude.
			fRect = fRect.getTPArrayRectangle(spectralSpec);
			if (fRect.getLong().isGreaterThanOrEqualTo(fRect.getShort())) {
				rectPatt.setScanDirection(RectanglePattern.SCANDIRECTION_LONGITUDE);
			} else {
				rectPatt.setScanDirection(RectanglePattern.SCANDIRECTION_LATITUDE);
			}
		}
		SkyCoordinates centreCoords = fRect.getCentre().deepCopy();
		// The centre takes the system of the source coordinates.
		centreCoords.setSystem(targetParameters.getSourceCoordinates().getSystem());
		rectPatt.setPatternCenterCoordinates(centreCoords);

		// Scanning is always ICRS. A Galactic orientation is handled by the rotation angle set at
		// the end.
		rectPatt.setScanningCoordinateSystem(RectanglePattern.SCANNINGCOORDINATESYSTEM_ICRS);
		
		rectPatt.setOrientation(fRect.getPALong().deepCopy());
		if (TParrayRequested) {
			// Some special rules apply.
			Frequency firstFrequency = null;
			try {
				firstFrequency = spectralSpec.getSpectralSpec().getFilteredSpectralWindow(FilteringCriteria.HIGHESTFREQUENCY);
			} catch (IncompleteCorrelatorSetupFoundException e) {
				throw new WizardSBGenerationException(e);
			}
			// For TP the user spacing is ignored. The step is 0.31 of the 12m main beam at the
			// highest frequency, the smallest beam and so the tightest step.
			final UserAngle uAngle = UserAngle.createUserAngle(0.31, UserAngle.USERUNIT_FRACTION_OF_MAIN_BEAM, firstFrequency);
			uAngle.setAntenna(Antenna.ANTENNA_12M);
			
			final Angle orthoStep = Angle.createAngle();
			orthoStep.setContentAndUnit(uAngle.multiply(1).getContentInUnits(UserAngle.UNIT_ARCSEC), Angle.UNIT_ARCSEC);
			rectPatt.setOrthogonalStep(orthoStep);
		} else {
			final Angle orthoStep = Angle.createAngle();		
			orthoStep.setContentAndUnit(fRect.getSpacing().getContentInUnits(UserAngle.UNIT_ARCSEC), Angle.UNIT_ARCSEC);
			rectPatt.setOrthogonalStep(orthoStep);
		}
		
		// Here comes the conversion math - of course, we may be lucky and be requesting in the natural units..
		rectPatt.getLongitudeLength().setContent(fRect.getLong().getContentInUnits(Angle.UNIT_ARCSEC));
		rectPatt.getLongitudeLength().setUnit(Angle.UNIT_ARCSEC);
		rectPatt.getLatitudeLength().setContent(fRect.getShort().getContentInUnits(Angle.UNIT_ARCSEC));
		rectPatt.getLatitudeLength().setUnit(Angle.UNIT_ARCSEC);

		// Rotate the orientation if the source is Galactic
		performGalacticToICRSRectangleRotation(targetParameters, rectPatt, SystemRotationConversion.GalacticToICRS);
	}

	/**
	 * Sets the rotation angle of the rectangle pattern when the source coordinates are Galactic,
	 * converting the PA with the given conversion.
	 * @param targetParameters the target parameters
	 * @param rectPatt the rectangle pattern
	 * @param rotationConversion the conversion to apply
	 */
	private static void performGalacticToICRSRectangleRotation(final TargetParameters targetParameters,
															   final  RectanglePattern rectPatt, 
			                                                   final SystemRotationConversion rotationConversion) {

		if (targetParameters == null) {
			throw new NullPointerException("Illegal argument. The argument cannot be null: targetParameters");
		} else if (rectPatt == null) {
			throw new NullPointerException("Illegal argument. The argument cannot be null: rectPatt");			
		}
		
		// Test if the system is Galactic
		if (!targetParameters.getSourceCoordinates().isGalactic()) {
			// Bail out
			return;
		}
		
		// The rotation depends on the pointing source position in ICRS, not on the rectangle
		// centre.
		final SkyCoordinates pointingSource = TargetParameters.getPointingSourceInICRS(targetParameters).getSourceCoordinates();
		final double raDeg = pointingSource.getLongitude().getContentInDeg();
		final double decDeg = pointingSource.getLatitude().getContentInDeg();

		// Transform the PA angle
		double rectLongAngleInDeg = rectPatt.getOrientation().getContentInUnits(Angle.UNIT_DEG);		
		// Calling the static method => we can play through the main for debugging, if needed
		rectLongAngleInDeg = transformPABetweenCoordinateSystems(rectLongAngleInDeg, raDeg, decDeg, rotationConversion); 

		Log.logger(TargetParametersFieldSourceWorker.class).fine("Rectangle PA in Galactic " + 
				rectPatt.getOrientation().getContentInUnits(Angle.UNIT_DEG) + " converted to " + rectLongAngleInDeg + " degrees"); 
		// The orientation keeps its original PA; only the rotation angle carries the converted
		// value. Non-Galactic sources return early and get no rotation angle.
		rectPatt.setRotationAngle(Angle.createAngle(rectLongAngleInDeg, Angle.UNIT_DEG));

	}

    /**
     * Utility method that transforms a position angle between the Galactic and the ICRS systems.
     *
     * @param paDeg the PA to transform in DEG (decimal degrees)
     * @param raDeg right ascension in decimal degrees
     * @param decDeg declination in decimal degrees
     * @param rotationConversion the direction of the conversion
     * @return The transformed PA in degrees
     */
	public static double transformPABetweenCoordinateSystems(double paDeg, double raDeg, double decDeg, SystemRotationConversion rotationConversion) {
		// Returns the input unchanged, before any trigonometry.
		if (rotationConversion.equals(SystemRotationConversion.NoConversionRequired)) {
			return paDeg;
		}
        // Position of the Galactic north pole in ICRS
        double galacticPoleAlphaDeg = 192.859480;
        // ICRS position of the north Galactic pole (RA 192.85948°, Dec 27.12825°), taken as fixed
        // constants.
        double galacticPoleDeltaDeg = 27.12825;

		// Galactic pole RA
		final double galacticPoleAlphaRad = Math.toRadians(galacticPoleAlphaDeg);
		// Galactic pole Dec
		final double galacticPoleDeltaRad = Math.toRadians(galacticPoleDeltaDeg);
		// Coordinate (RA, Dec)
        final double raRad = Math.toRadians(raDeg);
        final double decRad = Math.toRadians(decDeg);
		// Math.atan of a plain ratio, not Math.atan2, keeps the angle in (-90°, 90°), so paRotRad
		// always lies in (-180°, 0°). When diffRadAx is 0 the division gives ±Infinity and atan
		// gives ±90°; when both terms are 0 it gives NaN.
		final double diffRadAx = Math.cos(galacticPoleDeltaRad) * Math.sin(raRad - galacticPoleAlphaRad);
		final double diffRadAy =
				Math.sin(galacticPoleDeltaRad) * Math.cos(decRad) - Math.cos(galacticPoleDeltaRad) * Math.sin(decRad) * Math.cos(galacticPoleAlphaRad - raRad);
		final double paRotRad =
				Math.atan(diffRadAy / diffRadAx) - Math.toRadians(90.);
		// Rotate: Galactic to ICRS: +, ICRS to Galactic: -
		final int rotate = rotationConversion.equals(SystemRotationConversion.GalacticToICRS) ? 1 : -1;   
		// The result is not normalised and may be negative or exceed 360. For example, paDeg 100
		// with paRotRad -60° gives 40 for GalacticToICRS and 160 for ICRSToGalactic.
		return Math.toDegrees(Math.toRadians(paDeg) + (paRotRad * rotate));
	}
	
	/**
	 * Utility method that sets up the standard pointing mosaic from the given parameters and 
	 * the previously-set up rectangle pattern of the field source, using the UserAngle
	 * conversion rules for the spacing as is.
	 * 
	 * @param tp The target parameters whose rectangle should already be fully defined
	 * @param fs The field source that accommodates the pointing pattern
	 * @param requestedArray The active array being set up at the moment 
	 */
	private static void setupStandardPointingMosaic(final TargetParameters tp, final FieldSource fs, final RequestedArray requestedArray) {

		// The cast holds only after configureFieldPatternForRectanglePattern has set a
		// RectanglePattern.
		RectanglePattern fp = (RectanglePattern)fs.getFieldPattern();

		// Setup some mosaic params in there
		final MosaicParameters mP = fp.getMosaicParameters();
		mP.getFrequency().setContentAndUnit(tp.getSingleFrequency());
		mP.setAntenna(requestedArray.getAntenna());
		UserAngle userSpacing = tp.getFieldRectangle()[0].getSpacing().deepCopy();
		// A spacing not in the model unit, such as a fraction of the beam, needs an antenna to be
		// turned into arcsec, so the requested array's antenna is used.
		if (!userSpacing.inModelUnit()) {
			userSpacing.setAntenna(requestedArray.getAntenna());
		}
		mP.setSpacing(userSpacing.getContentInUnits(Angle.UNIT_ARCSEC));

		// The overlap is recomputed after frequency, antenna and spacing are set, since it depends
		// on them.
		mP.updateOverlap();
		// Disabling the too-many-pointings abort means large rectangles are always converted.
		final PointingPattern pointingPattern = new RectangleMosaic(fp, requestedArray.getAntenna()) {

			/**
			 * Never abort because of too many pointings.
			 */
			@Override
			public boolean abortsByTooManyPointings() {
				return false;
			}
		}.getPointingPattern();
		pointingPattern.setDerivedFromRectangle(true);
		// This is more logical
		if (pointingPattern != null) {
			pointingPattern.setIsMosaic(true);
		}
		
		// The rectangle pattern is replaced; the field source keeps only the derived pointing
		// pattern.
		fs.setFieldPattern(pointingPattern);
	}
	
	
	/**
	 * Prints a PA converted from Galactic to ICRS and back.
	 * @param arguments unused
	 */
	public static void main(String[] arguments) {
		// These values are passed in the RA and Dec positions. The second number printed should
		// equal 100 up to rounding.
		double galacticL = 269.78767782647594;
		double galacticB = -23.750156939233786;
		double iCRSAngleInDeg = transformPABetweenCoordinateSystems(100, galacticL, galacticB, SystemRotationConversion.GalacticToICRS);
		double galacticAngleInDf = transformPABetweenCoordinateSystems(iCRSAngleInDeg, galacticL, galacticB, SystemRotationConversion.ICRSToGalactic);
		System.out.println(iCRSAngleInDeg + " " + galacticAngleInDf);
		
	}

	
}
