package alma.obsprep.bo.schedblock;

import alma.common.horizonsparser.HorizonParser.ParsedEphemerisLine;
import alma.common.horizonsparser.HorizonParser.UnableToParseEphemerisDataException;
import alma.entity.xmlbinding.obsproject.ObsProjectRefT;
import alma.entity.xmlbinding.schedblock.FieldSourceT;
import alma.hla.runtime.obsprep.bo.EntityPartProxy;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.util.UnknownEntityPartException;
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

	/** The science goal's target parameters this field source was made from (a stored link). */
	private EntityPartProxy<TargetParameters> targetParametersProxy = null;

	public FieldSource(FieldSourceT castorObject) {
		super(castorObject);
	}

	/** The target parameters this field source was made from; null if none or not loaded. */
	public TargetParameters getTargetParameters() {
		// An unresolvable link gives null, just as no link does. Callers cannot tell the two cases
		// apart.
		try {
			return (targetParametersProxy == null) ? null : targetParametersProxy.getEntityPart();
		} catch (UnknownEntityPartException e) {
			return null;
		}
	}

	public void setTargetParameters(TargetParameters targetParameters) {
		// Null clears both the stored reference and the proxy.
		ObsProjectRefT ref = (targetParameters == null) ? null : targetParameters.getEntityPartReference();
		getCastorObject().setTargetParametersRef(ref);
		targetParametersProxy = (ref == null) ? null : new EntityPartProxy<TargetParameters>(ref);
		if (ref != null) {
			// The proxy is bound to the given object at once, so it never needs resolving.
			targetParametersProxy.setReference(targetParameters);
		}
	}

	/**
	 * Binds the stored link to the target parameters at once if they are known, else leaves it to
	 * be resolved.
	 */
	@Override
	public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		ObsProjectRefT ref = getCastorObject().getTargetParametersRef();
		if (ref != null) {
			targetParametersProxy = new EntityPartProxy<TargetParameters>(ref);
			// Links that cannot be resolved yet are handed back through referrers, to be resolved
			// once all objects are loaded.
			if (!targetParametersProxy.resolve(referencedObjects)) {
				referrers.add(targetParametersProxy);
			}
		}
	}

	/**
	 * Takes the source position (ICRS) and radial velocity (the range rate) from the first line of
	 * the source ephemeris, after setting the source name if one is given. An ephemeris that
	 * cannot be read leaves the position and velocity as they were.
	 */
	public void initialiseFieldSourceAttributesWithEphemerisData(Optional<String> name) {
		// The name is set before parsing, so it is kept even when the ephemeris cannot be read.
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
		// An empty ephemeris changes nothing and logs nothing.
		if (lines.isEmpty()) {
			return;
		}
		ParsedEphemerisLine first = lines.get(0);
		SkyCoordinates coords = SkyCoordinates.createSkyCoordinates();
		coords.setSystem(SkyCoordinates.SYSTEM_ICRS);
		// The first line's right ascension and declination are taken as radians.
		coords.setLongitude(Longitude.createLongitude(first.rightAscension, Longitude.UNIT_RAD));
		coords.setLatitude(Latitude.createLatitude(first.declination, Latitude.UNIT_RAD));
		setSourceCoordinates(coords);
		// The existing velocity is kept and only its centre velocity is replaced by the range
		// rate, taken as m/s.
		Velocity velocity = getSourceVelocity();
		velocity.setCenterVelocity(Speed.createSpeed(first.deltaDot, Speed.UNIT_M_S));
		setSourceVelocity(velocity);
	}
}
