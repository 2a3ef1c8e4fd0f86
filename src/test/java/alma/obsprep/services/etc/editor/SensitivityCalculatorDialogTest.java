/*
 * Checks the sensitivity calculator dialog's static helpers. goal builds a science goal at a
 * frequency. timeOnSource turns that goal into an on-source time for an array, a water vapour
 * octile index counted from 0 and an antenna count. sensitivity converts a time back into a
 * sensitivity. InitServices.initModelSupportClasses runs once before any test.
 */
package alma.obsprep.services.etc.editor;

import static org.junit.Assert.*;

import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.ot.gui.toplevel.InitServices;
import alma.obsprep.services.etc.ObservingTimeCalculator;
import alma.valuetypes.Sensitivity;
import alma.valuetypes.Time;
import org.junit.BeforeClass;
import org.junit.Test;

public class SensitivityCalculatorDialogTest {

	@BeforeClass
	public static void data() {
		InitServices.initModelSupportClasses();
	}

	private static double seconds(double ghz) throws Exception {
		// Fixes octile index 3 and 43 antennas and returns seconds, so only the frequency varies
		// between calls.
		return SensitivityCalculatorDialog.timeOnSource(SensitivityCalculatorDialog.goal(ghz, 7500, -23, 1.0), Array.ARRAY_12M, 3, 43)
				.getContentInUnits(Time.UNIT_S);
	}

	@Test
	public void timeForASensitivityAndBack() throws Exception {
		double t100 = seconds(100);
		assertTrue(t100 > 0.01 && t100 < 3600);
		assertTrue(seconds(345) > 2 * t100);
		Sensitivity back = SensitivityCalculatorDialog.sensitivity(SensitivityCalculatorDialog.goal(100, 7500, -23, 1.0),
				Array.ARRAY_12M, 3, 43, Time.createTimeSec(t100));
		// Feeding the 100 GHz time back through sensitivity must give 1.0 mJy within 1e-6, so the
		// two conversions invert each other.
		assertEquals(1.0, back.getContentInUnits(Sensitivity.UNIT_MJY), 1e-6);
		// fewer antennas and wetter air need longer
		assertTrue(SensitivityCalculatorDialog.timeOnSource(SensitivityCalculatorDialog.goal(100, 7500, -23, 1.0), Array.ARRAY_12M, 3, 20)
				.getContentInUnits(Time.UNIT_S) > 4 * t100);
		assertTrue(SensitivityCalculatorDialog.timeOnSource(SensitivityCalculatorDialog.goal(345, 7500, -23, 1.0), Array.ARRAY_12M, 6, 43)
				.getContentInUnits(Time.UNIT_S) > seconds(345));
	}

	@Test
	public void aGoalsOwnEstimateTakesTheWaterVapourColumnOfItsFrequency() throws Exception {
		ScienceGoal g = SensitivityCalculatorDialog.goal(200, 7500, -23, 1.0);
		// The calculator gets the goal and 43 antennas but no octile, so it must choose the octile
		// from the goal's frequency itself.
		double own = new ObservingTimeCalculator(new ObservingTimeCalculator.Builder().scienceGoal(g).antennas(43))
				.singlePointOnSourceTime(Array.ARRAY_12M, g.getTargetParameters()[0], false).getContentInUnits(Time.UNIT_S);
		// 163 to 211 GHz take the 5th octile
		assertEquals(SensitivityCalculatorDialog.timeOnSource(g, Array.ARRAY_12M, 4, 43).getContentInUnits(Time.UNIT_S), own, 1e-9 * own);
	}

	@Test
	public void frequencyOutsideEveryBandIsRefused() {
		try {
			// 120 GHz is in no receiver band, so the call throws an exception whose message names
			// the frequency.
			seconds(120);
			fail();
		} catch (Exception e) {
			assertEquals("No receiver for 120.0 GHz", e.getMessage());
		}
	}
}
