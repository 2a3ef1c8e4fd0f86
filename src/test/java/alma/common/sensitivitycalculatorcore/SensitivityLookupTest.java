/*
 * Checks the lookup tables the sensitivity calculator reads: atmosphere rows interpolated by
 * frequency, the table of whole rows bracketing a frequency range, receiver bands found by
 * frequency, number or name, receiver temperatures, antenna beam formatting and array
 * capabilities. The class setup points the atmosphere table at the config/otData directory and
 * calls getInstance once before any test runs, so every test reads the same loaded table.
 */
package alma.common.sensitivitycalculatorcore;

import static org.junit.Assert.*;

import alma.common.sensitivitycalculatorcore.capabilities.BasicAlmaArrayCapabilities;
import alma.common.sensitivitycalculatorcore.enumerations.BasicAntenna;
import alma.common.sensitivitycalculatorcore.enumerations.BasicArray;
import alma.common.sensitivitycalculatorcore.enumerations.ReceiverType;
import alma.common.sensitivitycalculatorcore.exceptions.InvalidFrequencyException;
import alma.common.sensitivitycalculatorcore.lookup.AtmosphereTable;
import alma.common.sensitivitycalculatorcore.lookup.BasicReceiverBand;
import alma.common.sensitivitycalculatorcore.lookup.ReceiverTemperature;
import java.io.File;
import org.junit.BeforeClass;
import org.junit.Test;

public class SensitivityLookupTest {

	@BeforeClass
	public static void tables() {
		// The path is set before the first getInstance call, so that call finds the directory
		// already chosen.
		AtmosphereTable.setConfigPath(new File("config/otData"));
		AtmosphereTable.getInstance();
	}

	@Test
	public void atmosphereLookupInterpolatesBetweenRows() {
		// Just above 100 GHz and at 101 GHz give two neighbouring rows. 100.5 lies halfway between
		// them, so its tau and sky temperature equal the mean of the two only if lookup
		// interpolates linearly. The static and the instance forms of lookup are both used, and
		// the test expects them to read one table.
		AtmosphereTable.Data lo = AtmosphereTable.lookup(100.0 + 1e-9, 3);
		AtmosphereTable.Data mid = AtmosphereTable.getInstance().lookup(100.5, 3);
		AtmosphereTable.Data hi = AtmosphereTable.lookup(101.0, 3);
		assertEquals((lo.getTau() + hi.getTau()) / 2, mid.getTau(), 1e-6);
		assertEquals((lo.getTsky() + hi.getTsky()) / 2, mid.getTsky(), 1e-4);
		// A frequency beyond the table gives null, not an exception or an extrapolated row.
		assertNull(AtmosphereTable.lookup(2000.0, 3));
	}

	@Test
	public void dataTableBracketsTheRangeAndNamesItsRowFrequencies() {
		// The range 101.2 to 103.7 is widened to whole rows, 101 to 104. That gives four rows
		// (101, 102, 103, 104), and the last row's frequency equals getMaxF.
		AtmosphereTable.DataTable t = AtmosphereTable.getInstance().lookup(101.2, 103.7, 0);
		assertEquals(101.0, t.getMinF(), 1e-6);
		assertEquals(104.0, t.getMaxF(), 1e-6);
		assertEquals(4, t.size());
		assertEquals(t.getMaxF(), t.getF(t.size() - 1), 1e-6);
		// Row 0 of the range table carries the same tau as a point lookup at its frequency.
		assertEquals(t.getTau(0), AtmosphereTable.lookup(101.0, 0).getTau(), 1e-6);
	}

	@Test
	public void receiverBandsByFrequencyNumberAndName() throws Exception {
		// assertSame requires lookup by frequency, by number and by name to return one shared band
		// object, not an equal copy.
		BasicReceiverBand b7 = BasicReceiverBand.getReceiverBand(345.0);
		assertEquals("ALMA_RB_07", b7.getName());
		assertSame(b7, BasicReceiverBand.getReceiverBand(7));
		assertSame(b7, BasicReceiverBand.getReceiverBand("ALMA_RB_07"));
		assertEquals(283.0, b7.getLOMin(), 0);
		assertEquals(365.0, b7.getLOMax(), 0);
		// Band 9 is expected to be double-sideband, 84 GHz is expected to fall in band 2, and 345
		// GHz is expected to have a receiver temperature of 75.
		assertEquals(ReceiverType.DSB, BasicReceiverBand.getReceiverBand(9).getReceiverType());
		assertEquals("ALMA_RB_02", BasicReceiverBand.getReceiverBandName(84.0));
		assertEquals(75.0, ReceiverTemperature.getReceiverTemperature(345.0), 0);
	}

	/**
	 * 120 GHz lies in no receiver band, so the temperature lookup must throw instead of returning
	 * a value.
	 */
	@Test(expected = InvalidFrequencyException.class)
	public void frequencyOutsideEveryBandIsRejected() throws Exception {
		ReceiverTemperature.getReceiverTemperature(120.0);
	}

	@Test
	public void antennaBeamAndArrayCapabilities() {
		assertEquals("58.229 arcsec", BasicAntenna.ANTENNA_12M.formatBeamSize(100.0));
		// 36π is π·6², the area of a dish 12 m across.
		assertEquals(36 * Math.PI, BasicAntenna.ANTENNA_12M.getApertureArea(), 1e-9);
		BasicAlmaArrayCapabilities c = BasicAlmaArrayCapabilities.getInstance();
		assertEquals(43, c.getNumAntennas(BasicArray.ARRAY_12M));
		assertEquals(10, c.getAvailableReceiverBands().length);
		assertEquals(0.03, c.getMinBaseline(), 0);
	}
}
