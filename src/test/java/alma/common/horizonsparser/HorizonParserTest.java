/*
 * Tests HorizonParser on Horizons-style ephemeris text: a bundled Mars table, an inline table with
 * Julian dates and decimal degrees, angle and angular velocity unit conversions, and the rejection
 * of unknown units and a table with no end marker.
 */
package alma.common.horizonsparser;

import static org.junit.Assert.*;

import alma.entity.xmlbinding.valuetypes.AngularVelocityT;
import alma.entity.xmlbinding.valuetypes.DoubleWithUnitT;
import java.io.InputStream;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.logging.Logger;
import org.junit.Test;

public class HorizonParserTest {

	private static final Logger LOG = Logger.getLogger("test");

	private static String mars() {
		InputStream in = HorizonParserTest.class.getResourceAsStream("/mars.txt");
		// The \A delimiter matches only at the start of the input, so next() returns the whole
		// resource as one token.
		return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
	}

	private static Calendar utc(int y, int mon, int d, int h) {
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// clear() zeroes every field, milliseconds included, so the epoch value from
		// getTimeInMillis matches exactly to the millisecond.
		c.clear();
		c.set(y, mon, d, h, 0);
		return c;
	}

	@Test
	public void parsesEveryRowWithTimePositionAndDistance() throws Exception {
		String text = mars();
		HorizonParser p = new HorizonParser(LOG, text);
		List<HorizonParser.ParsedEphemerisLine> rows = p.parseEphemeris();
		assertEquals(3, rows.size());
		HorizonParser.ParsedEphemerisLine last = rows.get(2);
		assertEquals(utc(2026, Calendar.DECEMBER, 12, 2).getTimeInMillis(), last.timeStamp.getTimeInMillis());
		// Right ascension 16h 35m 23.71s is 16.58992 hours, and 15 degrees per hour gives about
		// 248.8488 degrees.
		assertEquals(15 * (16 + 35 / 60.0 + 23.71 / 3600), Math.toDegrees(last.rightAscension), 1e-9);
		// Declination -22° 01' 59.1" is about -22.03308 degrees; the minus sign applies to the
		// whole sum.
		assertEquals(-(22 + 1 / 60.0 + 59.1 / 3600), Math.toDegrees(last.declination), 1e-9);
		// delta is given in AU and expected in metres; a tolerance of 1 allows for rounding at
		// that scale.
		assertEquals(2.33719189921548 * HorizonParser.AU_TO_METERS, last.delta, 1);
		assertEquals(-3455.4113, last.deltaDot, 1e-6);
		assertEquals(60.0, p.getStepSize(text).getValue(), 0);
		assertEquals(HorizonParser.HorizonsUnit.MINUTES, p.getStepSize(text).getUnits());
		assertEquals("ALMA Center of Array", p.getCenterSiteName(text));
		assertEquals("Mars", p.getSourceName(text));
		// The English month names are read whatever the machine's language is.
		Locale locale = Locale.getDefault();
		// French is set only for this call, and the finally block restores the previous default
		// even when the assertion fails.
		Locale.setDefault(Locale.FRENCH);
		try {
			assertEquals(last.timeStamp.getTimeInMillis(), new HorizonParser(LOG, text).parseEphemeris().get(2).timeStamp.getTimeInMillis());
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void julianDatesAndDecimalDegreesInKilometres() throws Exception {
		// The "RA format : DEG" header and the JDUT date column make the parser read decimal
		// degrees and Julian dates instead of sexagesimal values and calendar dates.
		String text = "RA format       : DEG\n"
				+ " Date_________JDUT   R.A._(J2000.0)_DEC.            delta\n"
				+ "****\n$$SOE\n"
				+ " 2461386.500000000   248.8014   -22.0173      349640000.0\n"
				+ " 2461386.750000000   248.9014   -22.1173      349650000.0\n"
				+ "$$EOE\n";
		List<HorizonParser.ParsedEphemerisLine> rows = new HorizonParser(LOG, text).parseEphemeris();
		// JD 2461386.5 is midnight UTC on 12 December 2026, so 2461386.75 is a quarter day later,
		// at 06:00.
		assertEquals(utc(2026, Calendar.DECEMBER, 12, 6).getTimeInMillis(), rows.get(1).timeStamp.getTimeInMillis());
		assertEquals(248.9014, Math.toDegrees(rows.get(1).rightAscension), 1e-9);
		// The test expects this delta column in kilometres, converted to metres: 349650000.0
		// becomes 3.4965e11.
		assertEquals(349650000.0e3, rows.get(1).delta, 1);
	}

	@Test
	public void angleAndAngularVelocityConversions() {
		DoubleWithUnitT a = new DoubleWithUnitT();
		a.setContent(3600);
		a.setUnit("arcsec");
		// 3600 arcseconds is one degree, π/180 or about 0.01745 radians.
		assertEquals(Math.PI / 180, HorizonParser.convertAngleToRadians(a), 1e-15);
		a.setUnit("rad");
		assertEquals(3600, HorizonParser.convertAngleToRadians(a), 0);
		AngularVelocityT v = new AngularVelocityT();
		v.setContent(2);
		v.setUnit("deg/s");
		// 2 degrees per second is 2π/180, about 0.0349 radians per second.
		assertEquals(2 * Math.PI / 180, HorizonParser.convertAngularVelocityToRadiansPerSecond(v), 1e-15);
	}

	@Test
	public void rejectsUnknownUnitsAndMissingMarkers() throws Exception {
		try {
			HorizonParser.HorizonsUnit.getEnum("fortnights");
			fail();
		} catch (IllegalArgumentException expected) {
		}
		try {
			// The constructor taking only a logger parses nothing, so getStepSize is tried on its
			// own line of text, and the unknown unit surfaces as
			// UnableToParseEphemerisDataException.
			new HorizonParser(LOG).getStepSize("Step-size       : 5 fortnights\n");
			fail();
		} catch (HorizonParser.UnableToParseEphemerisDataException expected) {
		}
		try {
			// The failure is expected from the constructor, so the text is checked when the parser
			// is built, before parseEphemeris is ever called.
			new HorizonParser(LOG, mars().replace("$$EOE", ""));
			fail();
		} catch (HorizonParser.UnableToParseEphemerisDataException expected) {
		}
	}
}
