package alma.obsprep.util;

import alma.valuetypes.Frequency;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A range of frequencies.
 */
public class FrequencyRange extends VupRange<Frequency> {

	public FrequencyRange(Frequency min, Frequency max) {
		super(min, max);
	}

	/**
	 * The range of the given width centred on centre, in the unit of centre; e.g. 100 GHz and 2
	 * GHz give 99 to 101 GHz. A negative width is taken as its absolute value.
	 */
	public static FrequencyRange centredOn(Frequency centre, Frequency width) {
		Frequency halfWidth = width.half();
		// Half of a negative width is negative. It is flipped so that min stays below max;
		// otherwise the constructor would throw.
		if (halfWidth.getContent() < 0) {
			halfWidth = halfWidth.multiply(-1.0);
		}
		return new FrequencyRange(centre.minus(halfWidth), centre.plus(halfWidth));
	}

	/**
	 * As centredOn, but builds the bounds directly in GHz without copying the arguments.
	 */
	public static FrequencyRange fastCentredOn(Frequency centre, Frequency width) {
		double c = centre.getContentInGHz();
		// For example, centre 100 GHz and width -2 GHz give hw 1, so the range is 99 to 101 GHz.
		double hw = Math.abs(width.getContentInGHz()) / 2.0;
		return new FrequencyRange(Frequency.createFrequencyGHZ(c - hw), Frequency.createFrequencyGHZ(c + hw));
	}

	/**
	 * Merges overlapping or touching ranges. The result is sorted by lower bound; e.g. 1-3, 2-4 and
	 * 6-7 GHz give 1-4 and 6-7 GHz.
	 */
	public static List<VupRange<Frequency>> aggregate(List<? extends VupRange<Frequency>> ranges) {
		List<VupRange<Frequency>> sorted = new ArrayList<VupRange<Frequency>>(ranges);
		// Sorting by lower bound lets one pass merge, since a range can only overlap the last
		// merged one. Default units let bounds in different units compare.
		sorted.sort(Comparator.comparingDouble(r -> r.min().getContentInDefaultUnits()));
		List<VupRange<Frequency>> ret = new ArrayList<VupRange<Frequency>>();
		VupRange<Frequency> current = null;
		for (VupRange<Frequency> r : sorted) {
			if (current != null && current.overlaps(r)) {
				// A range lying inside current leaves its max unchanged.
				if (r.max().isGreaterThan(current.max())) {
					current.setMax(r.max());
				}
			} else {
				// A fresh range, so setMax never changes the caller's ranges.
				current = new FrequencyRange(r.min(), r.max());
				ret.add(current);
			}
		}
		return ret;
	}
}
