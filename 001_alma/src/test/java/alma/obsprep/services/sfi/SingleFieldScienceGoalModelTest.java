package alma.obsprep.services.sfi;

import static org.junit.Assert.*;

import alma.obsprep.bo.obsproject.CalibrationSetupParameters;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.services.sfi.SingleFieldScienceGoalModel.NonStandardMode;
import java.util.EnumSet;
import org.junit.Test;

public class SingleFieldScienceGoalModelTest {

	/** A band 3 goal in a proposal, with two 1.875 GHz windows. */
	private static ScienceGoal goal() {
		ObsProject p = ObsProject.createObsProject();
		ObsProposal q = ObsProposal.createObsProposal();
		p.setObsProposal(q);
		ScienceGoal sg = ScienceGoal.createScienceGoal();
		q.addAbstractScienceGoal(sg);
		SpectralSetupParameters ssp = sg.getSpectralSetupParameters();
		ssp.addScienceSpectralWindow(ScienceSpectralWindow.createScienceSpectralWindow(100.0, "", 1875, 1));
		ssp.addScienceSpectralWindow(ScienceSpectralWindow.createScienceSpectralWindow(102.0, "", 1875, 1));
		return sg;
	}

	@Test
	public void standardAndNonStandardModes() throws Exception {
		ScienceGoal sg = goal();
		assertEquals(EnumSet.noneOf(NonStandardMode.class), SingleFieldScienceGoalModel.establishNonStandardObservingModes(sg));

		sg.getSpectralSetupParameters().setPolarisation(SpectralSetupParameters.POLARISATION_FULL);
		sg.getCalibrationSetupParameters().setSelection(CalibrationSetupParameters.SELECTION_USER);
		assertEquals(EnumSet.of(NonStandardMode.FULL_POLARIZATION, NonStandardMode.USERDEFINED_CALIBRATION),
				SingleFieldScienceGoalModel.establishNonStandardObservingModes(sg));

		sg = goal();
		for (ScienceSpectralWindow w : sg.getSpectralSetupParameters().getScienceSpectralWindow()) {
			w.getBandWidth().setContent(250); // MHz: 0.5 GHz in all
		}
		assertEquals(EnumSet.of(NonStandardMode.BANDWIDTH_SWITCHING), SingleFieldScienceGoalModel.establishNonStandardObservingModes(sg));

		sg = goal();
		sg.getSpectralSetupParameters().getScienceSpectralWindow(0).getCenterFrequency().setContent(680.0);
		assertTrue(SingleFieldScienceGoalModel.establishNonStandardObservingModes(sg).contains(NonStandardMode.EXPERIMENTAL_RECEIVERBANDS));
	}
}
