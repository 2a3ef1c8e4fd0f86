/*
 * Drives the line catalogue's filter panel, a shared instance from getInstance, against a
 * FilteredCatalogue over the root catalogue. Before each test setUp clears the hide filters,
 * attaches a fresh catalogue and resets the panel, because the same panel carries its state from
 * one test to the next. Band and text filters apply through the event queue, so tests flush before
 * reading size or getFiltered. The hide-unobservable filter is read straight away. The last test
 * reloads the catalogue from inside the event thread.
 */
package alma.obsprep.services.experts.spectralline.gui;

import static org.junit.Assert.*;

import alma.obsprep.ot.gui.toplevel.InitServices;
import alma.obsprep.services.experts.spectralline.SpectralLine;
import alma.obsprep.services.experts.spectralline.SpectralLineCatalogue;
import alma.valuetypes.Frequency;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/**
 * The catalogue's filter rules as the line selector dialogs apply them through the shared
 * control panel, on the shipped catalogue.
 */
public class FilteredCatalogueControlPanelTest {

	private FilteredCatalogueControlPanel panel;
	private FilteredCatalogue catalogue;

	@Before
	public void setUp() throws Exception {
		InitServices.initModelSupportClasses();
		panel = FilteredCatalogueControlPanel.getInstance();
		catalogue = new FilteredCatalogue(SpectralLineCatalogue.getInstance(false).getRootCatalogue());
		// Clearing the hide filters first keeps an earlier test's setting from filtering the new
		// catalogue as soon as it is attached.
		panel.clearHideObservableLineFilters();
		panel.controlCatalogue(catalogue);
		panel.reset();
		flush();
	}

	private static void flush() throws Exception {
		// An empty invokeAndWait returns only after every event queued before it has run, so
		// filtering the panel posted is finished.
		SwingUtilities.invokeAndWait(() -> { });
	}

	private List<String> shown() {
		List<String> ret = new ArrayList<String>();
		// Collects each filtered line's transition in view order so tests can compare exact lists.
		for (SpectralLine l : catalogue.getFiltered()) {
			ret.add(l.getTransition());
		}
		return ret;
	}

	@Test
	public void bandRangeShowsTheLinesOfTheBandsChosen() throws Exception {
		panel.setAlmaBandRange(3, 3);
		flush();
		assertEquals(10, catalogue.size());
		assertTrue(shown().contains("CS v=0 J=2-1"));
		// A range above the current one: from 3-3 to 6-6, not 3-6.
		panel.setAlmaBandRange(6, 6);
		flush();
		assertEquals(5, catalogue.size());
		for (SpectralLine l : catalogue.getFiltered()) {
			assertTrue(l.toString(), l.getRestFrequencyGHz() >= 211 && l.getRestFrequencyGHz() <= 275);
		}
		// Bands 3 to 4 give the same 10 lines as band 3 alone, so this catalogue has no line that
		// band 4 adds.
		panel.setAlmaBandRange(3, 4);
		flush();
		assertEquals(10, catalogue.size());
	}

	@Test
	public void hideUnobservableKeepsOnlyTheLinesInTheSidebandsOfTheLo() throws Exception {
		// Band 3, IF 4-8 GHz: sidebands 92-96 and 104-108 GHz.
		panel.setLo1(Frequency.createFrequencyGHZ(100.0));
		// No flush before shown(): turning this filter on must filter the catalogue at once.
		panel.setHideUnobservableLinesFilter(true);
		assertTrue(panel.isHideObservableLineFilterEnabled());
		assertEquals(List.of("N2H+ v=0 J=1-0"), shown());
		panel.setHideUnobservableLinesFilter(false);
		assertFalse(panel.isHideObservableLineFilterEnabled());
		// Switching the filter off brings back all 18 lines, the same count the event-thread load
		// finds.
		assertEquals(18, catalogue.size());
	}

	@Test
	public void hideUnobservableWithoutLoKeepsTheLinesThatFitWithTheChosenOnes() throws Exception {
		// Rest frequencies: the lines chosen fix band 3 and a span of two sidebands (16 GHz).
		List<SpectralLine> chosen = new ArrayList<SpectralLine>();
		for (SpectralLine l : SpectralLineCatalogue.getInstance(false).getRootCatalogue()) {
			if (l.getTransition().startsWith("SiO")) {
				chosen.add(l);
			}
		}
		panel.setLinesInOtherBasebands(chosen);
		panel.setHideUnobservableLinesFilter(true);
		for (SpectralLine l : catalogue.getFiltered()) {
			assertTrue(l.toString(), l.getRestFrequencyGHz() >= 84 && l.getRestFrequencyGHz() <= 86.85 + 16);
		}
		assertEquals(7, catalogue.size());
		// Switched off again so the shared panel does not keep the filter.
		panel.setHideUnobservableLinesFilter(false);
	}

	@Test
	public void textFilterTakesWildcardsAndPrefixes() throws Exception {
		// An asterisk matches any run of characters. "hydrogen" finds HCN and HNC although neither
		// transition text contains it, so the text filter looks at more of a line than its
		// transition.
		panel.setFilter("CO*2-1*");
		flush();
		assertEquals(List.of("CO v=0 J=2-1"), shown());
		panel.setFilter("hydrogen");
		flush();
		assertEquals(List.of("HCN v=0 J=1-0", "HNC v=0 J=1-0"), shown());
		panel.setFilter("*monoxide*");
		flush();
		assertEquals(10, catalogue.size());
	}

	@Test
	public void catalogueAskedForOnTheEventThreadLoads() throws Exception {
		// Clearing the instance makes getInstance() load the catalogue again, this time from
		// inside the event thread.
		SpectralLineCatalogue.setInstance(null);
		final int[] size = { -1 };
		final CountDownLatch done = new CountDownLatch(1);
		SwingUtilities.invokeLater(() -> {
			size[0] = SpectralLineCatalogue.getInstance().getRootCatalogue().size();
			done.countDown();
		});
		// The latch with a 20 second limit turns a blocked event thread into a failed assertion
		// instead of a hung test.
		assertTrue("the event thread is blocked", done.await(20, TimeUnit.SECONDS));
		assertEquals(18, size[0]);
	}
}
