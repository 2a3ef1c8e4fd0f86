/*
 * Checks the observing tool's data-rate path against the correlator's own calculation. A band-3
 * goal is turned into SchedBlocks and the science target's spectral spec is taken. Its abstract
 * correlator configuration gets its rate updated for the 12-m array, and that stored rate is
 * compared with calculateDetailedDataRate on the converted CorrelatorConfiguration. A second test
 * fills four basebands with sixteen fine-resolution windows each and expects the P2G alerter to
 * report only an illegally high data rate. Model support classes are initialised once before the
 * tests.
 */
package alma.obsprep.bo.schedblock;

import static org.junit.Assert.*;

import alma.Correlator.CorrConfigModeClass.CorrConfigModeClass;
import alma.Correlator.CorrelatorConfiguration;
import alma.Correlator.DataRatesBL;
import alma.correlatorSrc.CorrConfigValidator.CorrConfigValidatorBLDataRateCalcImpl;
import alma.obsprep.bo.enumerations.ArrayRequested;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ObsUnitSet;
import alma.obsprep.bo.obsproject.P2GAlerter;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.ot.actions.WizardPerformerTest;
import alma.obsprep.ot.gui.toplevel.InitServices;
import alma.obsprep.ot.valdef.DefaultProblemListModel;
import alma.obsprep.services.generator.refactored.SchedBlockWorker;
import alma.valuetypes.DataRate;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

public class DataRateCalculatorTest {

	@BeforeClass
	public static void modelData() {
		InitServices.initModelSupportClasses();
	}

	/** The spectral spec of the science target of a band-3 goal's generated SchedBlock. */
	private static SpectralSpec generatedScienceSpec() throws Exception {
		// The goal's window is 1875 wide, so a resolution of 1875/3840 MHz asks for 3840 channels,
		// which the conversion below must report as effectiveNumberOfChannels.
		ScienceGoal b3 = WizardPerformerTest.goal("NGC253", 11.888, -25.288, 115.27);
		b3.getSpectralSetupParameters().getScienceSpectralWindow(0)
				.setSpectralResolution(alma.valuetypes.Frequency.createFrequency(1875.0 / 3840, "MHz"));
		// The goal is placed in a proposal before generation; the returned project is not kept.
		WizardPerformerTest.proposal(b3);
		ObsUnitSet ous = SchedBlockWorker.generateSBs(b3);
		List<SchedBlock> sbs = new ArrayList<SchedBlock>();
		SchedBlockWorker.findSBsUnderOUS(sbs, ous);
		// Only the first block is searched, and the first target with science parameters supplies
		// the spec. If none has them the test fails.
		for (Target t : sbs.get(0).getTarget()) {
			if (t.hasScienceParameters()) return t.getSpectralSpec();
		}
		throw new AssertionError("no science target");
	}

	@Test
	public void generatedSpectralSpecGetsTheCorrelatorsDataRate() throws Exception {
		SpectralSpec ss = generatedScienceSpec();
		AbstractCorrelatorConfiguration c = ss.getAbstractCorrelatorConfiguration();
		// The update stores the rate on the spectral spec, where it is read back in MB/s.
		c.getDataRateCalculator().updateDataRateForConfig(c, ArrayRequested.TWELVE_M);
		double mbs = ss.getInstantaneousDataRate().getContentInUnits(DataRate.UNIT_MB_S);

		CorrelatorConfiguration cc = DataRateCalculator.toCorrelatorConfiguration(c);
		assertEquals(3840, cc.baseBands[0].spectralWindows[0].effectiveNumberOfChannels);
		// Antenna ids 0 to n−1 give the direct calculation the same array size as the 12-m update.
		int[] antennas = new int[DataRateCalculator.getNumberOfAntennas(ArrayRequested.TWELVE_M)];
		for (int i = 0; i < antennas.length; i++) antennas[i] = i;
		DataRatesBL direct = new DataRatesBL();
		new CorrConfigValidatorBLDataRateCalcImpl() {}.calculateDetailedDataRate(new CorrConfigModeClass(), cc, antennas,
				new int[4], direct);
		assertTrue(mbs > 0);
		// master is in units of 1048576 bytes per second (the correlator test divides by 1048576),
		// and one such unit is 1.048576 × 10^6 bytes. The two rates must agree to within 0.1 %.
		assertEquals(direct.master * 1.048576, mbs, 1e-3 * mbs);
	}

	@Test
	public void p2gAlerterFindsADataRateAboveTheLimit() throws Exception {
		// 4 basebands of 16 windows, each 117 MHz in 3840 channels
		ScienceGoal g = WizardPerformerTest.goal("NGC253", 11.888, -25.288, 100.0);
		SpectralSetupParameters ssp = g.getSpectralSetupParameters();
		ssp.clearScienceSpectralWindow();
		// Window i of baseband b starts at centre − 0.85 and steps by 0.1171875 GHz, its own width
		// of 117.1875 MHz, so the sixteen windows sit side by side over 1875 MHz. For baseband 0,
		// window 15 is at 99.15 + 1.7578125 = 100.9078 GHz.
		double[] centres = { 100.0, 102.0, 112.0, 114.0 };
		for (int b = 0; b < 4; b++) {
			for (int i = 0; i < 16; i++) {
				ScienceSpectralWindow w = ScienceSpectralWindow.createScienceSpectralWindow(centres[b] - 0.85 + 0.1171875 * i,
						"", 117.1875, 117.1875 / 3840);
				// Only the first window of baseband 0 is representative, and every window is
				// marked as using a sixteenth of its group's resources.
				w.setRepresentativeWindow(b == 0 && i == 0);
				w.setGroupResourceUse(ScienceSpectralWindow.GROUPRESOURCEUSE_SIXTEENTH);
				ssp.addScienceSpectralWindow(b, i, w);
			}
		}
		// This time the goal goes into the program rather than the proposal.
		ObsProject p = WizardPerformerTest.proposal();
		p.getObsProgram().addAbstractScienceGoal(g);
		new P2GAlerter(p).determineIfP2GAttentionNeeded(new DefaultProblemListModel());
		// The reasons must equal exactly the high-data-rate reason, so this setup may raise no
		// other reason.
		assertEquals(P2GAlerter.P2GAttentionReasons.ILLEGALHIGHDATARATE.getReason(), p.getP2gAttentionReasons());
	}
}
