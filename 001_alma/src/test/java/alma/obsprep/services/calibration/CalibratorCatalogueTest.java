package alma.obsprep.services.calibration;

import static org.junit.Assert.*;

import alma.obsprep.bo.obsproject.QuerySource;
import alma.valuetypes.Angle;
import alma.valuetypes.Latitude;
import alma.valuetypes.Longitude;
import alma.valuetypes.SkyCoordinates;

import java.io.StringReader;
import java.util.List;

import org.junit.Test;

public class CalibratorCatalogueTest {

	private static final CalibratorCatalogue CATALOGUE;
	static {
		try {
			CATALOGUE = new CalibratorCatalogue(new StringReader("# name,ra,dec,flux,index\n"
					+ "FAR,20.0,0.0,5.0,0.0\n" + "NEAR,10.0,2.0,0.3,0.0\n" + "NEAR_BRIGHT,10.0,-2.0,3.0,0.0\n"
					+ "CLOSEST,11.0,0.0,0.2,-1.0\n" + "OUTSIDE,50.0,0.0,9.0,0.0\n"));
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	private static String[] names(List<CalibratorCatalogue.Match> found) {
		return found.stream().map(m -> m.calibrator.name).toArray(String[]::new);
	}

	@Test
	public void queryListsCalibratorsNearestFirstBrighterFirstOnTies() {
		List<CalibratorCatalogue.Match> found = CATALOGUE.query(10.0, 0.0, 15.0, CalType.Phase, 100.0, 0);
		assertArrayEquals(new String[] { "CLOSEST", "NEAR_BRIGHT", "NEAR", "FAR" }, names(found));
		assertEquals(1.0, found.get(0).distanceDeg, 1e-6);
		assertEquals(2, CATALOGUE.query(10.0, 0.0, 15.0, CalType.Phase, 100.0, 2).size());
	}

	@Test
	public void kindAndFrequencySetTheLeastFlux() {
		assertArrayEquals(new String[] { "NEAR_BRIGHT", "FAR" }, names(CATALOGUE.query(10.0, 0.0, 15.0, CalType.Bandpass, 100.0, 0)));
		// CLOSEST has 0.2 Jy at 100 GHz and 0.08 at 250 GHz: too faint for a phase calibrator there.
		assertArrayEquals(new String[] { "NEAR_BRIGHT", "NEAR", "FAR" }, names(CATALOGUE.query(10.0, 0.0, 15.0, CalType.Phase, 250.0, 0)));
	}

	@Test
	public void generatorQueryIsAnsweredWithinItsRadiusAndCount() {
		QuerySource q = QuerySource.createQuerySource(QuerySource.INTENDEDUSE_CHECK);
		SkyCoordinates c = SkyCoordinates.createSkyCoordinates();
		c.setSystem(SkyCoordinates.SYSTEM_J2000);
		c.setLongitude(Longitude.createLongitude(10.0, Angle.UNIT_DEG));
		c.setLatitude(Latitude.createLatitude(0.0, Angle.UNIT_DEG));
		q.setQueryCenter(c);
		q.setSearchRadius(Angle.createAngle(2.5, Angle.UNIT_DEG));
		q.setMaxSources(2);
		assertArrayEquals(new String[] { "CLOSEST", "NEAR_BRIGHT" }, names(CATALOGUE.query(q, 100.0)));
	}
}
