/*
 * Tests SingleFieldScienceGoalModel, the model behind the science goal pages.
 * establishNonStandardObservingModes classifies a goal's setup. setDocument publishes a goal to
 * subscribed submodels. Calls to update(source, field ID, value), as a page would make them, write
 * into the goal. Export and import through ImpexFactory show that those writes persist. The goal()
 * fixture sits inside a proposal and project, so getObsProposal().getObsProject() reaches the
 * project to export.
 */
package alma.obsprep.services.sfi;

import static org.junit.Assert.*;

import alma.obsprep.bo.obsproject.CalibrationSetupParameters;
import alma.obsprep.bo.obsproject.CalibrationTargetParameters;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.ot.editors.obsproject.CalibrationSetupParametersEditor;
import alma.obsprep.ot.editors.sciencegoals.AbstractTargetEditor;
import alma.obsprep.ot.editors.sciencegoals.FieldSetupEditor;
import alma.obsprep.ot.editors.sciencegoals.SfiControlParameterEditor;
import alma.obsprep.ot.editors.sciencegoals.SfiSpectralSetupEditor;
import alma.obsprep.ot.editors.sciencegoals.SgNoteEditor;
import alma.obsprep.ot.editors.sciencegoals.TechnicalJustificationEditor;
import alma.obsprep.ot.gui.toplevel.InitServices;
import alma.obsprep.ot.persistence.ImpexFactory;
import alma.obsprep.services.sfi.SingleFieldScienceGoalModel.NonStandardMode;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.ot.editors.sciencegoals.EstimatedTimeInfoBuilder;
import alma.obsprep.ot.editors.sciencegoals.StandardTimeEstimate;
import alma.obsprep.services.etc.ObservingTimeCalculator;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.Longitude;
import alma.valuetypes.Time;
import alma.valuetypes.UserAngle;
import alma.valuetypes.UserSensitivity;
import java.io.File;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SingleFieldScienceGoalModelTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** A band 3 goal in a proposal, with two 1.875 GHz windows. */
	private static ScienceGoal goal() {
		ObsProject p = ObsProject.createObsProject();
		ObsProposal q = ObsProposal.createObsProposal();
		p.setObsProposal(q);
		ScienceGoal sg = ScienceGoal.createScienceGoal();
		// Adding the goal to a proposal already set on the project is what lets the tests walk
		// back from the goal to the project.
		q.addAbstractScienceGoal(sg);
		SpectralSetupParameters ssp = sg.getSpectralSetupParameters();
		ssp.addScienceSpectralWindow(ScienceSpectralWindow.createScienceSpectralWindow(100.0, "", 1875, 1));
		ssp.addScienceSpectralWindow(ScienceSpectralWindow.createScienceSpectralWindow(102.0, "", 1875, 1));
		return sg;
	}

	@Test
	public void standardAndNonStandardModes() throws Exception {
		ScienceGoal sg = goal();
		// Two full-width band 3 windows with default settings give the empty set: no non-standard
		// mode.
		assertEquals(EnumSet.noneOf(NonStandardMode.class), SingleFieldScienceGoalModel.establishNonStandardObservingModes(sg));

		sg.getSpectralSetupParameters().setPolarisation(SpectralSetupParameters.POLARISATION_FULL);
		sg.getCalibrationSetupParameters().setSelection(CalibrationSetupParameters.SELECTION_USER);
		// Full polarisation and user-selected calibration each add their own mode, and both are
		// reported together.
		assertEquals(EnumSet.of(NonStandardMode.FULL_POLARIZATION, NonStandardMode.USERDEFINED_CALIBRATION),
				SingleFieldScienceGoalModel.establishNonStandardObservingModes(sg));

		sg = goal();
		for (ScienceSpectralWindow w : sg.getSpectralSetupParameters().getScienceSpectralWindow()) {
			w.getBandWidth().setContent(250); // MHz: 0.5 GHz in all
		}
		// Narrowing both windows to 250 MHz marks bandwidth switching and nothing else.
		assertEquals(EnumSet.of(NonStandardMode.BANDWIDTH_SWITCHING), SingleFieldScienceGoalModel.establishNonStandardObservingModes(sg));

		sg = goal();
		sg.getSpectralSetupParameters().getScienceSpectralWindow(0).getCenterFrequency().setContent(680.0);
		// One window at 680 GHz is enough for EXPERIMENTAL_RECEIVERBANDS; contains ignores any
		// other modes reported with it.
		assertTrue(SingleFieldScienceGoalModel.establishNonStandardObservingModes(sg).contains(NonStandardMode.EXPERIMENTAL_RECEIVERBANDS));
	}

	@Test
	public void calibrationPageShowsTheCalibratorsOfTheGoal() {
		ScienceGoal sg = goal();
		CalibrationTargetParameters ctp = CalibrationTargetParameters.createCalibrationTargetParameters();
		ctp.setIntendedUse("Phase");
		ctp.setSourceName("J0132-1654");
		ctp.getSourceCoordinates().setLongitude(Longitude.createLongitude(23.18, Angle.UNIT_DEG));
		sg.getCalibrationSetupParameters().addCalibrationTargetParameters(ctp);
		SingleFieldScienceGoalModel m = new SingleFieldScienceGoalModel(null);
		Map<FieldID, Object> shown = new HashMap<FieldID, Object>();
		// Subscribing before setDocument captures the values published while the goal is loaded.
		// The map keeps the last value per field ID.
		m.getCalibrationSetupParametersModel().subscribe((x, id, v) -> shown.put(id, v));
		m.setDocument(sg);
		// Longitude 23.18 deg divided by 15 is 1.54533 h, which prints as 01:32:43.200. The
		// latitude was never set and shows +00:00:00.00.
		assertEquals("<html>Phase: J0132-1654 at ICRS 01:32:43.200 +00:00:00.00</html>", shown.get(CalibrationSetupParametersEditor.FID_CALIBRATORS));
	}

	@Test
	public void pagesWriteTheGoalAndItReopensWithTheirValues() throws Exception {
		ScienceGoal sg = goal();
		SingleFieldScienceGoalModel m = new SingleFieldScienceGoalModel(null);
		m.setDocument(sg);
		m.getSgNoteModel().update(null, SgNoteEditor.FID_NAME, "Hot core");
		m.getSgNoteModel().update(null, SgNoteEditor.FID_NOTE, "HCN first");
		m.getTechnicalJustificationModel().update(null, TechnicalJustificationEditor.FID_TEXT, "0.5 arcsec separates the cores");
		// The name is trimmed when stored: " Orion KL " reads back as "Orion KL".
		m.getSgFieldSetupModel().getTargetParametersModel().update(null, AbstractTargetEditor.FID_SOURCENAME, " Orion KL ");
		// FID_ADD_SOURCE adds a second target, and the next name edit lands on it, giving Orion KL
		// then Orion Bar.
		m.getSgFieldSetupModel().update(null, FieldSetupEditor.FID_ADD_SOURCE, null);
		m.getSgFieldSetupModel().getTargetParametersModel().update(null, AbstractTargetEditor.FID_SOURCENAME, "Orion Bar");
		// The added window becomes index 2. Cell edits address it by row, column and value: column
		// 1 takes its bandwidth in MHz and column 3 makes it representative.
		m.getSpectralSetupParametersModel().update(null, SfiSpectralSetupEditor.FID_ADD_WINDOW, null);
		m.getSpectralSetupParametersModel().update(null, SfiSpectralSetupEditor.FID_WINDOW_CELL, new Object[] { 2, 1, "937.5" });
		m.getSpectralSetupParametersModel().update(null, SfiSpectralSetupEditor.FID_WINDOW_CELL, new Object[] { 2, 3, Boolean.TRUE });
		// Removing window 0, at 100 GHz, leaves the 102 GHz window and the added one, hence a
		// count of 2.
		m.getSpectralSetupParametersModel().update(null, SfiSpectralSetupEditor.FID_REMOVE_WINDOW, 0);
		m.getCalibrationSetupParametersModel().update(null, CalibrationSetupParametersEditor.FID_USER_DEFINED, Boolean.TRUE);
		// The largest scale "10" is stored as 10 arcsec.
		m.getSfiControlParameterModel().update(null, SfiControlParameterEditor.FID_LAS, "10");
		m.getSfiControlParameterModel().update(null, SfiControlParameterEditor.FID_TIMECONSTRAINED, Boolean.TRUE);

		File f = new File(dir.getRoot(), "p" + ImpexFactory.PROJECT_FILE_EXTENSION);
		ImpexFactory.exportProject(sg.getObsProposal().getObsProject(), f);
		// Goal 0 of the reopened proposal is the edited goal, read back from the file.
		ScienceGoal back = (ScienceGoal) ImpexFactory.importProject(f).getObsProposal().getAbstractScienceGoal(0);
		assertEquals("Hot core", back.getName());
		assertEquals("HCN first", back.getNote());
		assertEquals("0.5 arcsec separates the cores", back.getTechnicalJustification());
		assertEquals(2, back.getTargetParametersCount());
		assertEquals("Orion KL", back.getTargetParameters(0).getSourceName());
		assertEquals("Orion Bar", back.getTargetParameters(1).getSourceName());
		SpectralSetupParameters ssp = back.getSpectralSetupParameters();
		assertEquals(2, ssp.getScienceSpectralWindowCount());
		// 104 GHz is the added window's centre, now representative after the cell edit.
		assertEquals(104.0, ssp.getRepresentativeFrequency().getContentInGHz(), 1e-9);
		assertEquals(937.5, ssp.getRepresentativeWindow().getBandWidth().getContentInUnits(Frequency.UNIT_MHZ), 1e-9);
		assertTrue(back.getCalibrationSetupParameters().isUserDefinedCalibration());
		assertEquals(10.0, back.getPerformanceParameters().getDesiredLargestScale().getContentInUnits(Angle.UNIT_ARCSEC), 1e-9);
		assertTrue(back.getPerformanceParameters().getIsTimeConstrained());
	}
	@Test
	public void bandwidthEnteredOnThePageIsTheOneOfTheEstimateAndSurvivesReopening() throws Exception {
		InitServices.initModelSupportClasses();
		ScienceGoal sg = goal();
		PerformanceParameters pp = sg.getPerformanceParameters();
		pp.setDesiredSensitivity(UserSensitivity.createUserSensitivity(1, UserSensitivity.UNIT_MJY));
		pp.setDesiredAngularResolution(UserAngle.createUserAngle(1, Angle.UNIT_ARCSEC));
		SingleFieldScienceGoalModel m = new SingleFieldScienceGoalModel(null);
		m.setDocument(sg);
		// the page sends the bandwidth's entries to the submodel that publishes its fields
		Model bw = m.getSfiControlParameterModel().getSubModels().get(0);
		// The unit is sent before the value, so "1.875" is read as GHz.
		bw.update(null, SfiControlParameterEditor.FID_SENSITIVITY_BW_UNIT, Frequency.UNIT_GHZ);
		bw.update(null, SfiControlParameterEditor.FID_SENSITIVITY_BW_VALUE, "1.875");
		ObservingTimeCalculator c = new ObservingTimeCalculator(new ObservingTimeCalculator.Builder().scienceGoal(sg));
		// Baseline on-source time with the bandwidth at 1.875 GHz.
		double onSource = c.getTotalOnSourceTime(sg, Array.ARRAY_12M, false).getContentInUnits(Time.UNIT_S);
		bw.update(null, SfiControlParameterEditor.FID_SENSITIVITY_BW_VALUE, "7.5");
		EstimatedTimeInfoBuilder.TimeEstimateModel estimate = new StandardTimeEstimate().generateTimeEstimateModel(sg);
		// The estimate header holds key and value pairs; one pair must report the 7.5 GHz entered.
		assertTrue(estimate.getHeader().stream().anyMatch(kv -> kv[0].equals("Bandwidth used for sensitivity") && kv[1].equals("7.500 GHz")));
		c = new ObservingTimeCalculator(new ObservingTimeCalculator.Builder().scienceGoal(sg));
		// A fresh calculator sees the new width. 7.5 GHz is 4 times 1.875 GHz, so the time must be
		// 0.25 of the baseline, within 0.01.
		assertEquals(0.25, c.getTotalOnSourceTime(sg, Array.ARRAY_12M, false).getContentInUnits(Time.UNIT_S) / onSource, 0.01);

		File f = new File(dir.getRoot(), "bw" + ImpexFactory.PROJECT_FILE_EXTENSION);
		ImpexFactory.exportProject(sg.getObsProposal().getObsProject(), f);
		PerformanceParameters back = ((ScienceGoal) ImpexFactory.importProject(f).getObsProposal().getAbstractScienceGoal(0)).getPerformanceParameters();
		// Entering a value marks the width as user-specific, and both the flag and 7.5 GHz survive
		// export and import.
		assertTrue(back.isUserSpecificFrequencyWidth());
		assertEquals(7.5, back.getSensitivityFrequencyWidth().getContentInGHz(), 1e-9);
		// cleared, the bandwidth is the representative window's resolution again
		bw.update(null, SfiControlParameterEditor.FID_SENSITIVITY_BW_VALUE, "0");
		// Read from the original goal, not the reopened copy: after "0" the width is 0.001 GHz.
		assertEquals(0.001, pp.getSensitivityFrequencyWidth().getContentInGHz(), 1e-12);
	}
}
