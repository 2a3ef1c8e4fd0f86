/*
 * Loads both help sets from ObservingToolController.Heap and checks that their IDs resolve. It
 * then copies entries from StandardLibrary into a new project, both a calibration setup into a
 * chosen goal and a whole goal into the proposal.
 */
package alma.obsprep.ot.gui.toplevel;

import static org.junit.Assert.*;

import alma.obsprep.bo.obsproject.CalibrationSetupParameters;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproposal.ObsProposal;

import java.util.Map;

import javax.help.HelpSet;

import org.junit.Test;

public class HelpAndLibraryTest {

	@Test
	public void manualsLoadAndMapTheHelpIdsOfTheScienceGoalEditor() {
		ObservingToolController.Heap heap = new ObservingToolController.Heap();
		HelpSet rm = heap.getReferenceManualHS();
		assertNotNull(rm.getHomeID());
		for (String page : new String[] { "General", "Field Setup", "Spectral Setup", "Calibration Setup",
				"Control and Performance", "Technical Justification" }) {
			// Each science goal editor page has an ID of this form in the reference manual.
			String id = "TOC-Phase 1 and Phase 2 Science Goals-" + page;
			assertTrue(id, rm.getCombinedMap().isValidID(id, rm));
		}
		HelpSet um = heap.getUserManualHS();
		// The user manual's home ID must also resolve.
		assertTrue(um.getCombinedMap().isValidID(um.getHomeID().id, um));
	}

	@Test
	public void libraryCalibrationSetupIsCopiedIntoTheSelectedGoal() throws Exception {
		Map<String, ObsProject> library = StandardLibrary.load();
		// Uses the first goal of the library's "Calibration setups" project as the source.
		ScienceGoal libraryGoal = library.get("Calibration setups").getObsProposal().getAbstractScienceGoalScienceGoal()[0];
		CalibrationSetupParameters libraryCsp = libraryGoal.getCalibrationSetupParameters();
		assertTrue(libraryCsp.getCalibrationTargetParametersCount() > 0);

		ObsProject p = ObsProject.createObsProject();
		ObsProposal q = ObsProposal.createObsProposal();
		p.setObsProposal(q);
		ScienceGoal sg = ScienceGoal.createScienceGoal();
		q.addAbstractScienceGoal(sg);
		// Copying a calibration setup into a selected goal returns that goal and gives it a
		// separate, user-defined copy.
		assertSame(sg, StandardLibrary.copyInto(libraryCsp, p, sg));
		assertTrue(sg.getCalibrationSetupParameters().isUserDefinedCalibration());
		assertNotSame(libraryCsp, sg.getCalibrationSetupParameters());
		assertEquals(libraryCsp.getCalibrationTargetParameters(0).getSourceName(),
				sg.getCalibrationSetupParameters().getCalibrationTargetParameters(0).getSourceName());

		// A whole goal with no target is appended to the proposal, which is returned; the proposal
		// then has two goals.
		assertSame(q, StandardLibrary.copyInto(libraryGoal, p, null));
		assertEquals(2, q.getAbstractScienceGoalScienceGoal().length);
		// A calibration setup with no goal to receive it is not copied, and null is returned.
		assertNull(StandardLibrary.copyInto(libraryCsp, p, null));
	}
}
