/*
 * Tests OTLOsolutions, which picks an LO1 sky frequency and per-baseband LO2 settings for given
 * baseband centres. solve sets the centres with a default Velocity and computes solutions. The
 * tests then read the preferred LO1, each baseband's IF and its sideband. Setups that no tuning
 * fits must fail with the solver's message, and SpectralTuning.describe must show the same results
 * in HTML.
 */
package alma.obsprep.services.losolutions;

import static org.junit.Assert.*;

import alma.Control.TuningParameters;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.valuetypes.Frequency;
import alma.valuetypes.Velocity;
import org.junit.Test;

public class OTLOsolutionsTest {

	private static OTLOsolutions solve(double... ghz) throws LOSolutionException {
		Frequency[] f = new Frequency[ghz.length];
		for (int i = 0; i < f.length; i++) f[i] = Frequency.createFrequencyGHZ(ghz[i]);
		OTLOsolutions s = OTLOsolutions.createOTLOsolutions();
		s.setBasebandCenterFrequencies(f, Velocity.createVelocity());
		s.computeSolutions();
		return s;
	}

	private static double[] ifsGHz(OTLOsolutions s, TuningParameters t) {
		double[] ret = new double[t.LO2.length];
		// Hz to rounded MHz to GHz, after subtracting 3 GHz from the LO2 frequency. For example,
		// an LO2 of 10e9 Hz gives 7.0.
		for (int i = 0; i < ret.length; i++) ret[i] = Math.round((s.getLO2Freq(t.LO2[i]) - 3e9) / 1e6) / 1e3;
		return ret;
	}

	@Test
	public void band3SolutionKeepsEveryBasebandInsideTheIF() throws Exception {
		OTLOsolutions s = solve(97, 99, 109, 111);
		// LO1 sits at 104 GHz, midway between 99 and 109, so the IFs are the distances |f - 104|:
		// 7, 5, 5, 7.
		assertEquals(104.0, s.getPreferredLO1FrequencySky().getContentInGHz(), 1e-6);
		// Called again because solve does not keep the TuningParameters that computeSolutions
		// returns.
		TuningParameters t = s.computeSolutions();
		assertArrayEquals(new double[] { 7, 5, 5, 7 }, ifsGHz(s, t), 1e-6);
		assertEquals("LSB", OTLOsolutionsTest.sideband(t, 0));
		assertEquals("USB", OTLOsolutionsTest.sideband(t, 3));
	}

	@Test
	public void band9DoubleSidebandSolutionUsesBothSidebands() throws Exception {
		OTLOsolutions s = solve(650, 660);
		// 650 and 660 lie 5 GHz on either side of 655, one in each sideband.
		assertEquals(655.0, s.getPreferredLO1FrequencySky().getContentInGHz(), 1e-6);
		TuningParameters t = s.computeSolutions();
		assertArrayEquals(new double[] { 5, 5 }, ifsGHz(s, t), 1e-6);
		assertEquals("LSB", sideband(t, 0));
		assertEquals("USB", sideband(t, 1));
	}

	@Test
	public void setupsThatNoTuningFitsAreRefusedWithTheSolversMessage() {
		try {
			// Both pairs must be refused with the same message, which names band 3.
			solve(85, 115);
			fail();
		} catch (LOSolutionException e) {
			assertEquals("No LO1 in band 3 places all basebands in the IF range", e.getMessage());
		}
		try {
			solve(100, 120);
			fail();
		} catch (LOSolutionException e) {
			assertEquals("No LO1 in band 3 places all basebands in the IF range", e.getMessage());
		}
	}

	@Test
	public void spectralTuningOfAGoalShowsLO1AndBasebandsOrTheSolversMessage() {
		ScienceGoal goal = ScienceGoal.createScienceGoal();
		double[] centres = { 97, 99, 109, 111 };
		for (int i = 0; i < centres.length; i++) {
			goal.getSpectralSetupParameters().addScienceSpectralWindow(i, 0,
					ScienceSpectralWindow.createScienceSpectralWindow(centres[i], "", 1875, 1));
		}
		String html = SpectralTuning.describe(goal);
		// Rows number basebands from 1, so the second centre, 99 GHz, is row 2, shown in LSB with
		// IF 5.000.
		assertTrue(html, html.contains("LO1 (sky): <b>104.000 GHz</b> in band 3"));
		assertTrue(html, html.contains("<tr><td>2</td><td>99.000</td><td>LSB</td><td>5.000</td><td>8.000</td></tr>"));
		// Adding an 85 GHz window makes the setup unsolvable. describe then puts the solver's
		// message into the HTML instead of throwing.
		goal.getSpectralSetupParameters().addScienceSpectralWindow(4, 0, ScienceSpectralWindow.createScienceSpectralWindow(85, "", 1875, 1));
		html = SpectralTuning.describe(goal);
		assertTrue(html, html.contains("No tuning fits: No LO1 in band 3 places all basebands in the IF range"));
	}

	static String sideband(TuningParameters t, int i) {
		// Only the USB value reads as "USB"; every other sideband value reads as "LSB".
		return t.LO2[i].skyFreqSideband.value() == alma.Control.SkyFreqSideband._USB ? "USB" : "LSB";
	}
}
