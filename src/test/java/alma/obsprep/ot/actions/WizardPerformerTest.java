/*
 * Checks the generation wizard, which turns a proposal's science goals into unit sets and
 * SchedBlocks under the program's plan. goal builds a filled-in ScienceGoal for one source,
 * position and sky frequency, and proposal puts goals into a new project. Yes answers every wizard
 * question with yes and collects errors, generate runs the wizard and requires no errors, and sbs
 * collects the blocks below a unit set. Other tests reuse these helpers. The tests cover two
 * goals, regeneration with an observed set, band 9 sidebands, an extended plus compact split, full
 * polarisation and links after a save and a load.
 */
package alma.obsprep.ot.actions;

import static org.junit.Assert.*;

import alma.obsprep.bo.obsproject.AbstractScienceGoal;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ObsUnit;
import alma.obsprep.bo.obsproject.ObsUnitSet;
import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.bo.obsproposal.ExecutiveFraction;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.schedblock.AbstractBaseBandConfig;
import alma.obsprep.bo.schedblock.AbstractSpectralWindow;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.bo.schedblock.Target;
import alma.obsprep.ot.gui.toplevel.InitServices;
import alma.obsprep.ot.persistence.ImpexFactory;
import alma.obsprep.services.generator.refactored.SchedBlockWorker;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.Latitude;
import alma.valuetypes.Longitude;
import alma.valuetypes.Sensitivity;
import alma.valuetypes.SkyCoordinates;
import alma.valuetypes.UserAngle;
import alma.valuetypes.UserSensitivity;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

public class WizardPerformerTest {

	@BeforeClass
	public static void modelData() {
		InitServices.initModelSupportClasses();
	}

	/**
	 * The first target parameters get the source name and RA/Dec in degrees. One representative
	 * window, width 1875 and resolution 15.6, goes in baseband 0, window 0. Resolution is set to 1
	 * arcsec and sensitivity to 1 mJy at the same representative frequency.
	 */
	public static ScienceGoal goal(String source, double raDeg, double decDeg, double skyGHz) {
		ScienceGoal g = ScienceGoal.createScienceGoal();
		g.setName(source + " " + skyGHz);
		TargetParameters tp = g.getTargetParameters(0);
		tp.setSourceName(source);
		SkyCoordinates c = SkyCoordinates.createSkyCoordinates();
		c.setLongitude(Longitude.createLongitude(raDeg, Angle.UNIT_DEG));
		c.setLatitude(Latitude.createLatitude(decDeg, Angle.UNIT_DEG));
		tp.setSourceCoordinates(c);
		ScienceSpectralWindow w = ScienceSpectralWindow.createScienceSpectralWindow(skyGHz, "line", 1875, 15.6);
		w.setRepresentativeWindow(true);
		g.getSpectralSetupParameters().addScienceSpectralWindow(0, 0, w);
		PerformanceParameters pp = g.getPerformanceParameters();
		pp.setDesiredAngularResolution(UserAngle.createUserAngle(1.0, Angle.UNIT_ARCSEC));
		pp.setAcceptableAngularResolution(UserAngle.createUserAngle(1.0, Angle.UNIT_ARCSEC));
		pp.setDesiredSensitivity(UserSensitivity.createUserSensitivity(1.0, Sensitivity.UNIT_MJY));
		pp.setRepresentativeFrequency(Frequency.createFrequencyGHZ(skyGHz));
		return g;
	}

	public static ObsProject proposal(ScienceGoal... goals) throws Exception {
		ObsProject p = ObsProject.createObsProject();
		p.setObsProposal(ObsProposal.createObsProposal());
		// Goals are attached to the proposal; the program's plan stays empty until generation.
		for (ScienceGoal g : goals) p.getObsProposal().addAbstractScienceGoal(g);
		return p;
	}

	/** Answers yes; records the errors. */
	static class Yes implements WizardInteractor {
		/**
		 * Every confirmation returns true, so generation proceeds without waiting for input; busy
		 * is ignored.
		 */
		final AbstractScienceGoal[] goals;
		final List<Exception> errors = new ArrayList<Exception>();
		Yes(AbstractScienceGoal... goals) { this.goals = goals; }
		public boolean confirmOverwrite() { return true; }
		public boolean requestConfirmation(String reason) { return true; }
		public boolean shouldScienceGoalKnowItGotGenerated() { return true; }
		public AbstractScienceGoal[] getScienceGoals() { return goals; }
		public void error(String message, Exception e) { errors.add(e); }
		public void busy(boolean busy) {}
	}

	static void generate(AbstractScienceGoal... goals) {
		Yes answers = new Yes(goals);
		new WizardPerformer(answers).perform();
		// Comparing with an empty list makes a failure print every collected exception.
		assertEquals(new ArrayList<Exception>(), answers.errors);
	}

	static List<SchedBlock> sbs(ObsUnitSet ous) {
		List<SchedBlock> r = new ArrayList<SchedBlock>();
		SchedBlockWorker.findSBsUnderOUS(r, ous);
		return r;
	}

	@Test
	public void twoGoalsGenerateIntoTheProgramsPlan() throws Exception {
		ScienceGoal b3 = goal("NGC253", 11.888, -25.288, 115.27), b7 = goal("Orion", 83.82, -5.39, 345.8);
		ObsProject p = proposal(b3, b7);
		// Each goal gets its own unit set in the plan, in goal order. Every block name carries its
		// band tag, such as "_a_03_" for the 115.27 GHz goal. Each block must also have a target,
		// belong to the project and hold one executive fraction entry per known name.
		generate(b3, b7);
		ObsUnitSet[] goalSets = p.getObsProgram().getObsPlan().getObsUnitSet();
		assertArrayEquals(new ObsUnitSet[] { b3.getObsUnitSet(), b7.getObsUnitSet() }, goalSets);
		String[] band = { "_a_03_", "_a_07_" };
		for (int i = 0; i < 2; i++) {
			List<SchedBlock> sbs = sbs(goalSets[i]);
			assertFalse(sbs.isEmpty());
			for (SchedBlock sb : sbs) {
				assertTrue(sb.getName(), sb.getName().contains(band[i]));
				assertTrue(sb.getTarget().length > 0);
				assertSame(p, sb.getObsProject());
				assertEquals(ExecutiveFraction.getKnownNameList().length,
						sb.getTimeAllocationBreakdown().getExecutiveFraction().length);
			}
		}
	}

	@Test
	public void generatingAgainReplacesTheGoalsSetButSkipsOneThatIsObserved() throws Exception {
		ScienceGoal b3 = goal("NGC253", 11.888, -25.288, 115.27), b7 = goal("Orion", 83.82, -5.39, 345.8);
		ObsProject p = proposal(b3, b7);
		generate(b3, b7);
		ObsUnitSet observed = b7.getObsUnitSet();
		// A fully observed set must survive the second run, while b3's set is replaced by a new
		// one. The plan still holds exactly two sets.
		observed.setStatus(ObsUnit.STATUS_FULLYOBSERVED);
		ObsUnitSet first = b3.getObsUnitSet();
		generate(b3, b7);
		ObsUnitSet[] goalSets = p.getObsProgram().getObsPlan().getObsUnitSet();
		assertEquals(2, goalSets.length);
		assertNotSame(first, b3.getObsUnitSet());
		assertSame(observed, b7.getObsUnitSet());
		assertTrue(java.util.Arrays.asList(goalSets).contains(b3.getObsUnitSet()));
	}

	@Test
	public void band9GoalUsesOneSideBandOfAWalshSwitchedPair() throws Exception {
		ScienceGoal b9 = goal("Orion", 83.82, -5.39, 680.0);
		// 1 arcsec is coarser than the most compact 12-m configuration gives in band 9
		b9.getPerformanceParameters().setDesiredAngularResolution(UserAngle.createUserAngle(0.3, Angle.UNIT_ARCSEC));
		proposal(b9);
		generate(b9);
		SchedBlock sb = sbs(b9.getObsUnitSet()).get(0);
		assertTrue(sb.getName().contains("_a_09_"));
		// At least two science windows must be found. Of these, only the ones whose sky frequency
		// is within 0.01 GHz of 680 are marked for use.
		int science = 0;
		for (SpectralSpec ss : sb.getSpectralSpec()) {
			for (AbstractBaseBandConfig bbc : ss.getAbstractCorrelatorConfiguration().getBaseBandConfig()) {
				for (AbstractSpectralWindow w : bbc.getAbstractSpectralWindow()) {
					if (w.getScienceSpectralWindow() == null) continue;
					science++;
					double sky = w.getSkyFrequency().getContentInGHz();
					assertEquals(w.getName(), Math.abs(sky - 680.0) < 0.01, w.getUseThisSpectralWindow());
				}
			}
		}
		assertTrue(science >= 2);
	}

	@Test
	public void fineResolutionWithALargeScaleGeneratesAnExtendedAndACompactSchedBlock() throws Exception {
		ScienceGoal g = goal("TW Hya", 165.466, -34.705, 230.0);
		double[] ghz = { 232.0, 244.0, 246.0 };
		// Three more windows go in basebands 1 to 3 at 232, 244 and 246 GHz.
		for (int bb = 1; bb <= 3; bb++) {
			g.getSpectralSetupParameters().addScienceSpectralWindow(bb, 0,
					ScienceSpectralWindow.createScienceSpectralWindow(ghz[bb - 1], "line", 1875, 15.6));
		}
		PerformanceParameters pp = g.getPerformanceParameters();
		pp.setDesiredAngularResolution(UserAngle.createUserAngle(0.5, Angle.UNIT_ARCSEC));
		pp.setAcceptableAngularResolution(UserAngle.createUserAngle(0.5, Angle.UNIT_ARCSEC));
		// With a 0.5 arcsec resolution and a 10 arcsec largest scale, exactly two blocks are
		// expected, one extended and one compact, in either order.
		pp.setDesiredLargestScale(Angle.createAngleArcsec(10.0));
		proposal(g);
		generate(g);
		List<SchedBlock> sbs = sbs(g.getObsUnitSet());
		assertEquals(2, sbs.size());
		assertTrue(sbs.get(0).is12mExtendedArraySB() || sbs.get(1).is12mExtendedArraySB());
		assertTrue(sbs.get(0).is12mCompactArraySB() || sbs.get(1).is12mCompactArraySB());
	}

	@Test
	public void fullPolarisationGoalGenerates() throws Exception {
		ScienceGoal g = goal("3C286", 202.784, 30.509, 97.5);
		// Only that generation runs without errors and yields blocks is checked.
		g.getSpectralSetupParameters().setPolarisation(SpectralSetupParameters.POLARISATION_FULL);
		proposal(g);
		generate(g);
		assertFalse(sbs(g.getObsUnitSet()).isEmpty());
	}

	@Test
	public void generatedLinksSurviveASaveAndALoad() throws Exception {
		ScienceGoal b3 = goal("NGC253", 11.888, -25.288, 115.27);
		ObsProject p = proposal(b3);
		generate(b3);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImpexFactory.exportProject(p, out);
		// After import the links must be rebuilt by identity. The goal points at the plan's first
		// set, and each target whose field source has target parameters points at the goal's first
		// target parameters. At least one such link must exist.
		ObsProject back = ImpexFactory.importProject(new ByteArrayInputStream(out.toByteArray()));
		ScienceGoal goal = back.getObsProposal().getAbstractScienceGoalScienceGoal()[0];
		ObsUnitSet ous = back.getObsProgram().getObsPlan().getObsUnitSet()[0];
		assertSame(ous, goal.getObsUnitSet());
		int linked = 0;
		for (SchedBlock sb : sbs(ous)) {
			for (Target t : sb.getTarget()) {
				TargetParameters tp = t.getFieldSource() == null ? null : t.getFieldSource().getTargetParameters();
				if (tp != null) {
					assertSame(goal.getTargetParameters(0), tp);
					linked++;
				}
			}
		}
		assertTrue(linked > 0);
	}
}
