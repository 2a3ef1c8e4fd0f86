package alma.obsprep.util;

import alma.common.horizonsparser.HorizonParser;

import java.io.IOException;
import java.util.logging.Logger;

/**
 * The ephemeris parser as used by the OT.
 */
public class OTHorizonParser extends HorizonParser {

	public OTHorizonParser(Logger logger, String ephemeris) throws IOException, UnableToParseEphemerisDataException {
		// Adds nothing. The parent constructor's exceptions pass through as they are.
		super(logger, ephemeris);
	}
}
