/*
 * Each test starts from a fresh goal with windows at 97 and 99 GHz, a model, and an editor built
 * on that model. It then drives a publisher from CatalogueSpectralLineChooser with catalogue lines
 * picked by transition prefix and reads back the windows' frequency, transition name and id.
 * FID_SPECTRAL_LINE puts one line into the window chosen on the model. FID_REST_FREQUENCIES gives
 * each chosen line a window of its own and adds windows when there are too few. Manual edits to a
 * window cell then decide whether the window keeps its line.
 */
package alma.obsprep.ot.editors.sciencegoals;

import static org.junit.Assert.*;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.ot.gui.toplevel.InitServices;
import alma.obsprep.ot.models.sciencegoals.SpectralSetupParametersModel;
import alma.obsprep.services.experts.spectralline.SpectralLine;
import alma.obsprep.services.experts.spectralline.SpectralLineCatalogue;
import alma.obsprep.services.experts.spectralline.SpectralLinePublisher;
import alma.obsprep.services.experts.spectralline.gui.CatalogueSpectralLineChooser;
import alma.valuetypes.Speed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;

import org.junit.Before;
import org.junit.Test;

/**
 * Lines chosen in the catalogue dialogs reach the spectral windows of a band-3 goal through the
 * chooser's publisher, the spectral setup page and its model.
 */
public class SpectralSetupLineChoiceTest {

	private SpectralSetupParameters ssp;
	private SpectralSetupParametersModel model;
	private SfiSpectralSetupEditor editor;
	private final CatalogueSpectralLineChooser chooser = new CatalogueSpectralLineChooser();

	@Before
	public void setUp() {
		InitServices.initModelSupportClasses();
		ssp = ScienceGoal.createScienceGoal().getSpectralSetupParameters();
		// The first argument is 0 for one window and 1 for the other, so the goal starts with
		// exactly two windows, 97 GHz and 99 GHz; the first test relies on window 0 staying at 97
		// GHz.
		ssp.addScienceSpectralWindow(0, 0, ScienceSpectralWindow.createScienceSpectralWindow(97.0, "", 1875, 15.625));
		ssp.addScienceSpectralWindow(1, 0, ScienceSpectralWindow.createScienceSpectralWindow(99.0, "", 1875, 15.625));
		model = new SpectralSetupParametersModel(null);
		editor = new SfiSpectralSetupEditor(model);
		// The document is set only after the editor has been built on the model.
		model.setDocument(ssp);
	}

	/**
	 * Keeps the catalogue order within each prefix and the prefix order across prefixes; a line
	 * matching two prefixes is added twice, and a prefix matching nothing adds nothing, so callers
	 * must pick prefixes whose matches they know.
	 */
	private static List<SpectralLine> lines(String... prefixes) {
		List<SpectralLine> ret = new ArrayList<SpectralLine>();
		for (String p : prefixes) {
			for (SpectralLine l : SpectralLineCatalogue.getInstance(false).getRootCatalogue()) {
				if (l.getTransition().startsWith(p)) {
					ret.add(l);
				}
			}
		}
		return ret;
	}

	@Test
	public void lineChosenForAWindowBecomesItsCentreFrequency() {
		JButton source = new JButton();
		source.setEnabled(false);
		// Without this the line lands in window 0, as the other tests show.
		model.setLineWindow(1);
		// The button starts disabled; once the publisher completes it must be enabled again
		// (checked below).
		SpectralLinePublisher publisher = chooser.createPublisher(editor, SfiSpectralSetupEditor.FID_SPECTRAL_LINE, source);
		publisher.publish(lines("CS v=0 J=2-1"));
		publisher.complete();
		ScienceSpectralWindow w = ssp.getScienceSpectralWindow(1);
		// With no sky-frame flag the centre is the line's rest frequency, about 97.981 GHz.
		assertEquals(97.98, w.getCenterFrequency().getContentInGHz(), 0.005);
		assertEquals("CS v=0 J=2-1", w.getTransitionName());
		assertEquals(12, w.getSplatalogId());
		// Only the chosen window changes; window 0 keeps its 97 GHz.
		assertEquals(97.0, ssp.getScienceSpectralWindow(0).getCenterFrequency().getContentInGHz(), 1e-9);
		assertTrue(source.isEnabled());
		// Cancel publishes nothing: the window keeps its line.
		publisher.publish(new ArrayList<SpectralLine>());
		assertEquals("CS v=0 J=2-1", w.getTransitionName());
	}

	@Test
	public void lineInASkyFrameSetupIsDopplerShifted() {
		ssp.setIsSkyFrequency(true);
		// At 1000 km/s the line is shifted by about v/c: 97.981 x (1 - 1000/299792.458) ≈ 97.654
		// GHz, which is the value asserted below.
		ssp.getScienceGoal().getKeyTargetParameters().getSourceVelocity().getCenterVelocity().setContentAndUnit(1000d, Speed.UNIT_KM_S);
		// A null source button is accepted.
		chooser.createPublisher(editor, SfiSpectralSetupEditor.FID_SPECTRAL_LINE, null).publish(lines("CS v=0 J=2-1"));
		assertEquals(97.654, ssp.getScienceSpectralWindow(0).getCenterFrequency().getContentInGHz(), 0.005);
	}

	@Test
	public void restFrequenciesGoOnePerWindowAndNewWindowsInFreeBasebands() {
		List<SpectralLine> three = lines("SiO", "HCN", "HCO+");
		// validateSelection returns null for an acceptable list and a message otherwise; an empty
		// list and this six-prefix list are both refused.
		assertNull(model.validateSelection(three));
		assertNotNull(model.validateSelection(new ArrayList<SpectralLine>()));
		assertNotNull(model.validateSelection(lines("SiO", "HCN", "HCO+", "HNC", "N2H+", "CS")));
		chooser.createPublisher(editor, SfiSpectralSetupEditor.FID_REST_FREQUENCIES, null).publish(three);
		// The two existing windows are retuned to the first two lines and a third window is added
		// for HCO+.
		assertEquals(3, ssp.getScienceSpectralWindowCount());
		assertEquals(86.847, ssp.getScienceSpectralWindow(0).getCenterFrequency().getContentInGHz(), 0.001);
		assertEquals(88.632, ssp.getScienceSpectralWindow(1).getCenterFrequency().getContentInGHz(), 0.001);
		assertEquals("HCO+ v=0 J=1-0", ssp.getScienceSpectralWindow(2).getTransitionName());
		// The new window goes onto baseband 2, the one neither existing window uses.
		assertEquals(2, ssp.getScienceSpectralWindow(2).getBasebandIndex());
		// With two windows sharing baseband 0, a new window takes the free baseband 1.
		ssp.getScienceSpectralWindow(1).setBasebandIndex(0);
		chooser.createPublisher(editor, SfiSpectralSetupEditor.FID_REST_FREQUENCIES, null).publish(lines("SiO", "HCN", "HCO+", "HNC"));
		// The baseband map's keys read in order must be exactly 0, 1 and 2.
		assertEquals(Arrays.asList(0, 1, 2), new ArrayList<Integer>(ssp.getBasebands().keySet()));
	}

	@Test
	public void windowMovedOffItsLineNoLongerHoldsIt() {
		chooser.createPublisher(editor, SfiSpectralSetupEditor.FID_SPECTRAL_LINE, null).publish(lines("CS v=0 J=2-1"));
		ScienceSpectralWindow w = ssp.getScienceSpectralWindow(0);
		// Typing the line's own frequency back into the cell keeps the catalogue id.
		model.update(editor, SfiSpectralSetupEditor.FID_WINDOW_CELL, new Object[] { 0, 0, "97.9809533" });
		assertEquals(12, w.getSplatalogId());
		// Any other frequency detaches the line: the id and the transition name are cleared.
		model.update(editor, SfiSpectralSetupEditor.FID_WINDOW_CELL, new Object[] { 0, 0, "99.0" });
		assertEquals(99.0, w.getCenterFrequency().getContentInGHz(), 1e-9);
		assertFalse(w.hasSplatalogId());
		assertEquals("", w.getTransitionName());
	}
}
