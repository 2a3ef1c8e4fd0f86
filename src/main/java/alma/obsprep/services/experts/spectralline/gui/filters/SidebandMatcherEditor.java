package alma.obsprep.services.experts.spectralline.gui.filters;

import alma.common.sensitivitycalculatorcore.lookup.BasicReceiverBand;
import alma.obsprep.services.experts.spectralline.SpectralLine;
import alma.obsprep.services.experts.spectralline.gui.NonObservableLinesFilterMethodInterface;
import alma.valuetypes.Frequency;
import alma.valuetypes.Velocity;

import ca.odell.glazedlists.matchers.AbstractMatcherEditor;
import ca.odell.glazedlists.matchers.Matcher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Hides lines that the receiver cannot observe. With LO1 known, a line is observable when its sky
 * frequency falls in one of the receiver band's sidebands, [LO1 - IFmax, LO1 - IFmin] or [LO1 +
 * IFmin, LO1 + IFmax]; an active LO2 narrows the IF range to the 2 GHz baseband centred on LO2 - 3
 * GHz. Without LO1, lines already chosen in other basebands fix the band: a line is then
 * observable when it is in the same receiver band and all of them together span no more than the
 * two sidebands (2 x IFmax).
 */
public class SidebandMatcherEditor extends AbstractMatcherEditor<SpectralLine> {

	private static final double BASEBAND_WIDTH_GHZ = 2.0;
	private static final double LO2_TO_IF_OFFSET_GHZ = 3.0;

	private final Velocity velocity;
	private final NonObservableLinesFilterMethodInterface filterMethod;
	/**
	 * Starts false, so isActive is false until setEnabled(true) is called.
	 */
	private boolean enabled;
	private Frequency lo1;
	private Frequency lo2;
	private boolean lo2Active;
	private final List<SpectralLine> lines = new ArrayList<SpectralLine>();
	private final List<SpectralLine> linesInOtherBasebands = new ArrayList<SpectralLine>();
	/** Sky ranges in GHz, {min, max} pairs, of the current rule; empty when inactive. */
	private final List<double[]> skyRanges = new ArrayList<double[]>();

	public SidebandMatcherEditor(Velocity velocity, NonObservableLinesFilterMethodInterface filterMethod) {
		this.velocity = velocity;
		this.filterMethod = filterMethod;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		update();
	}

	/** Enabled, and LO1 or lines in other basebands give a rule. */
	public boolean isActive() {
		return enabled && !skyRanges.isEmpty();
	}

	public void setLo1(Frequency lo1) {
		this.lo1 = lo1;
		update();
	}

	public void setLo2(Frequency lo2, boolean active) {
		this.lo2 = lo2;
		// LO2 only counts when it is both active and non-null, so addSidebands can read lo2
		// without a null check.
		this.lo2Active = active && lo2 != null;
		update();
	}

	/** The lines shown by the table this filter serves; null for none. */
	public void setLines(Collection<SpectralLine> lines) {
		// Stores a copy and does not call update, because the rule does not depend on these lines.
		this.lines.clear();
		if (lines != null) {
			this.lines.addAll(lines);
		}
	}

	public List<SpectralLine> getLines() {
		// Returns the live list, so changes made by the caller show up here.
		return lines;
	}

	public void setLinesInOtherBasebands(Collection<SpectralLine> others) {
		linesInOtherBasebands.clear();
		if (others != null) {
			linesInOtherBasebands.addAll(others);
		}
		update();
	}

	/** Forgets LO1, LO2 and the lines of other basebands. */
	public void clearFilters() {
		// enabled is kept, so an enabled filter then matches all lines until new LO or line input
		// arrives.
		lo1 = null;
		lo2 = null;
		lo2Active = false;
		linesInOtherBasebands.clear();
		update();
	}

	/** The lowest rest frequency the rule lets through, or null when inactive. */
	public Frequency getMinFrequency() {
		if (skyRanges.isEmpty()) {
			return null;
		}
		// Starts at the highest double, so the first range's minimum always replaces it.
		double min = Double.MAX_VALUE;
		for (double[] r : skyRanges) {
			min = Math.min(min, r[0]);
		}
		return toRest(min);
	}

	/** The highest rest frequency the rule lets through, or null when inactive. */
	public Frequency getMaxFrequency() {
		if (skyRanges.isEmpty()) {
			return null;
		}
		double max = -Double.MAX_VALUE;
		for (double[] r : skyRanges) {
			max = Math.max(max, r[1]);
		}
		return toRest(max);
	}

	public NonObservableLinesFilterMethodInterface getFilterMethod() {
		return filterMethod;
	}

	private Frequency toRest(double skyGHz) {
		Frequency sky = Frequency.createFrequencyGHZ(skyGHz);
		// reverseShift maps a sky frequency back to rest, so the bounds can be compared with
		// catalogue rest frequencies.
		return velocity == null ? sky : velocity.reverseShift(sky);
	}

	private double sky(SpectralLine line) {
		return velocity == null ? line.getRestFrequencyGHz() : velocity.dopplerShift(line.getRestFrequency()).getContentInGHz();
	}

	private void update() {
		skyRanges.clear();
		// LO1 takes precedence over the lines of other basebands. An LO1 of zero or below counts
		// as unset.
		if (lo1 != null && lo1.getContentInGHz() > 0) {
			addSidebands(lo1.getContentInGHz());
		} else if (!linesInOtherBasebands.isEmpty()) {
			addRangeAroundOtherLines();
		}
		// Ranges are still computed while disabled, so getMinFrequency and getMaxFrequency report
		// them even then.
		if (!isActive()) {
			fireMatchAll();
			return;
		}
		// The matcher gets its own copy, so a later update that clears skyRanges cannot change a
		// matcher already fired.
		final List<double[]> ranges = new ArrayList<double[]>(skyRanges);
		fireChanged(new Matcher<SpectralLine>() {
			public boolean matches(SpectralLine line) {
				double f = sky(line);
				for (double[] r : ranges) {
					// Both range ends are inclusive.
					if (f >= r[0] && f <= r[1]) {
						return true;
					}
				}
				return false;
			}
		});
	}

	private void addSidebands(double lo1GHz) {
		BasicReceiverBand band = null;
		// The first band whose LO range holds LO1 wins, in the order getKnownReceiverBands returns
		// them.
		for (BasicReceiverBand b : BasicReceiverBand.getKnownReceiverBands()) {
			if (lo1GHz >= b.getLOMin() && lo1GHz <= b.getLOMax()) {
				band = b;
				break;
			}
		}
		// An LO1 outside every band gives no range, so the filter matches all lines.
		if (band == null) {
			return;
		}
		double ifMin = band.getIFMin();
		double ifMax = band.getIFMax();
		if (lo2Active) {
			// For example, LO2 = 10 GHz gives an IF centre of 7 GHz and a 6 to 8 GHz baseband,
			// which is then clipped to the band's IF range.
			double ifCentre = Math.abs(lo2.getContentInGHz() - LO2_TO_IF_OFFSET_GHZ);
			ifMin = Math.max(ifMin, ifCentre - BASEBAND_WIDTH_GHZ / 2);
			ifMax = Math.min(ifMax, ifCentre + BASEBAND_WIDTH_GHZ / 2);
			// A baseband outside the band's IF range leaves no range, so the filter matches all
			// lines.
			if (ifMin > ifMax) {
				return;
			}
		}
		if (band.hasLower()) {
			// Lower sideband: for example, LO1 100 GHz with IF 4 to 8 GHz gives 92 to 96 GHz.
			skyRanges.add(new double[] { lo1GHz - ifMax, lo1GHz - ifMin });
		}
		if (band.hasUpper()) {
			// Upper sideband: the same example gives 104 to 108 GHz.
			skyRanges.add(new double[] { lo1GHz + ifMin, lo1GHz + ifMax });
		}
	}

	private void addRangeAroundOtherLines() {
		// The list is not empty here, so min and max always come from real lines.
		double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
		for (SpectralLine l : linesInOtherBasebands) {
			min = Math.min(min, sky(l));
			max = Math.max(max, sky(l));
		}
		BasicReceiverBand band;
		try {
			// The band is chosen from the lowest line. An IllegalArgumentException means no band,
			// so no range is added.
			band = BasicReceiverBand.getReceiverBand(min);
		} catch (IllegalArgumentException e) {
			return;
		}
		// For example, IFmax 8 GHz with other lines at 100 and 104 GHz gives 88 to 116 GHz,
		// clipped to the band's RF range.
		double span = 2 * band.getIFMax();
		double low = Math.max(band.getRFMin(), max - span);
		double high = Math.min(band.getRFMax(), min + span);
		// When the other lines already span more than 2 x IFmax, low exceeds high, no range is
		// added, and all lines match.
		if (low <= high) {
			skyRanges.add(new double[] { low, high });
		}
	}
}
