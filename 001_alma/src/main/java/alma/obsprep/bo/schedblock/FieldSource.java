package alma.obsprep.bo.schedblock;

import alma.common.horizonsparser.HorizonParser.ParsedEphemerisLine;
import alma.common.horizonsparser.HorizonParser.UnableToParseEphemerisDataException;
import alma.entity.xmlbinding.schedblock.FieldSourceT;
import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.bo.schedblock.data.FieldSourceData;
import alma.obsprep.util.OTHorizonParser;
import alma.obsprep.util.OTLoggerAdapter;
import alma.valuetypes.Latitude;
import alma.valuetypes.Longitude;
import alma.valuetypes.SkyCoordinates;
import alma.valuetypes.Speed;
import alma.valuetypes.Velocity;

import java.io.IOException;
import java.util.List;
import java.util.Optional;

/**
 * A field source of a scheduling block: the source observed (position, motion, velocity, or the
 * calibrator query that finds it), its field pattern and its reference positions.
 */
public class FieldSource extends FieldSourceData {

	private static final long serialVersionUID = 1L;

	/** The science goal's target parameters this field source was made from; not stored. */
	private transient TargetParameters targetParameters = null;

	public FieldSource(FieldSourceT castorObject) {
		super(castorObject);
	}

	public TargetParameters getTargetParameters() {
		return targetParameters;
	}

	public void setTargetParameters(TargetParameters targetParameters) {
		this.targetParameters = targetParameters;
	}

	/**
	 * Takes the source position (ICRS) and radial velocity (the range rate) from the first line of
	 * the source ephemeris, after setting the source name if one is given. An ephemeris that
	 * cannot be read leaves the position and velocity as they were.
	 */
	public void initialiseFieldSourceAttributesWithEphemerisData(Optional<String> name) {
		if (name.isPresent()) {
			setSourceName(name.get());
		}
		List<ParsedEphemerisLine> lines;
		try {
			lines = new OTHorizonParser(new OTLoggerAdapter(Log.logger(FieldSource.class), FieldSource.class.getName(), null),
					gettrueSourceEphemeris()).parseEphemeris();
		} catch (IOException | UnableToParseEphemerisDataException | NumberFormatException e) {
			Log.logger(FieldSource.class).warning("Unable to read the source ephemeris: " + e);
			return;
		}
		if (lines.isEmpty()) {
			return;
		}
		ParsedEphemerisLine first = lines.get(0);
		SkyCoordinates coords = SkyCoordinates.createSkyCoordinates();
		coords.setSystem(SkyCoordinates.SYSTEM_ICRS);
		coords.setLongitude(Longitude.createLongitude(first.rightAscension, Longitude.UNIT_RAD));
		coords.setLatitude(Latitude.createLatitude(first.declination, Latitude.UNIT_RAD));
		setSourceCoordinates(coords);
		Velocity velocity = getSourceVelocity();
		velocity.setCenterVelocity(Speed.createSpeed(first.deltaDot, Speed.UNIT_M_S));
		setSourceVelocity(velocity);
	}
}
