/*
 * Builds a three-row calibrator catalogue from text, queries it, and applies the matches with
 * CalibratorSelection.setCalibrator to check which calibrators the goal keeps and for which use.
 */
package alma.obsprep.ot.gui.toplevel;

import static org.junit.Assert.*;

import alma.obsprep.bo.obsproject.CalibrationSetupParameters;
import alma.obsprep.bo.obsproject.CalibrationTargetParameters;
import alma.obsprep.bo.obsproject.QuerySource;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.services.calibration.CalType;
import alma.obsprep.services.calibration.CalibratorCatalogue;

import java.io.StringReader;
import java.util.List;

import org.junit.Test;

public class CalibratorSelectionTest {

	@Test
	public void aPickedCalibratorReplacesTheGoalsCalibratorOfItsKind() throws Exception {
		// Rows give name, ra, dec, flux and index after a comment header; FAR lies at 40, far from
		// the query position of 10, 0.
		CalibratorCatalogue catalogue = new CalibratorCatalogue(new StringReader("# name,ra,dec,flux,index\n"
				+ "FAINT,10.0,1.0,0.2,0.0\n" + "BRIGHT,12.0,0.0,3.0,0.0\n" + "FAR,40.0,0.0,9.0,0.0\n"));
		// Only FAINT and BRIGHT come back, in that order, as the source names asserted below show.
		List<CalibratorCatalogue.Match> found = catalogue.query(10.0, 0.0, 15.0, CalType.Phase, 100.0, 0);
		assertEquals(2, found.size());
		ScienceGoal sg = ScienceGoal.createScienceGoal();
		CalibratorSelection.setCalibrator(sg, CalType.Phase, found.get(0).calibrator);
		CalibratorSelection.setCalibrator(sg, CalType.Delay, found.get(0).calibrator);
		// A second Phase pick replaces the first; FAINT stays only as the earlier Delay pick.
		CalibratorSelection.setCalibrator(sg, CalType.Phase, found.get(1).calibrator);

		CalibrationSetupParameters csp = sg.getCalibrationSetupParameters();
		// Any manual pick switches the selection to user-defined.
		assertEquals(CalibrationSetupParameters.SELECTION_USER, csp.getSelection());
		CalibrationTargetParameters[] set = csp.getCalibrationTargetParameters();
		assertEquals(2, set.length);
		// The Delay pick is stored with the check intended use.
		assertEquals(QuerySource.INTENDEDUSE_CHECK, set[0].getIntendedUse());
		assertEquals("FAINT", set[0].getSourceName());
		assertEquals("Phase", set[1].getIntendedUse());
		assertEquals("BRIGHT", set[1].getSourceName());
		assertEquals(12.0, set[1].getSourceCoordinates().getAbsoluteSkyPointInJ2000Deg().x, 1e-9);
	}
}
