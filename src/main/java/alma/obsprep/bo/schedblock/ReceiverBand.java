package alma.obsprep.bo.schedblock;

import alma.common.sensitivitycalculatorcore.lookup.BasicReceiverBand;
import alma.valuetypes.Frequency;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * A receiver band of the array (ALMA_RB_01 ... ALMA_RB_10), over the band table of the
 * sensitivity calculator. There is one instance per band, so bands compare with ==.
 */
public final class ReceiverBand implements Comparable<ReceiverBand> {

	/** All bands by number. */
	private static final Map<Integer, ReceiverBand> BANDS = new TreeMap<Integer, ReceiverBand>();
	static {
		// This is the only place instances are made, so == between bands holds. The TreeMap keeps
		// them in band number order.
		for (BasicReceiverBand b : BasicReceiverBand.getFullReceiverBands()) {
			BANDS.put(b.getNumber(), new ReceiverBand(b));
		}
	}

	private final BasicReceiverBand band;

	private ReceiverBand(BasicReceiverBand band) {
		this.band = band;
	}

	public int getNumber() {
		return band.getNumber();
	}

	/**
	 * The receiver type: SSB, TSB (two side bands) or DSB.
	 */
	public String getType() {
		return band.getType();
	}

	/**
	 * The band name, e.g. ALMA_RB_03.
	 */
	public String getName() {
		return band.getName();
	}

	/**
	 * The available band whose RF range holds the sky frequency.
	 *
	 * @throws IllegalArgumentException if no band does
	 */
	public static ReceiverBand getReceiverBand(Frequency skyFrequency) throws IllegalArgumentException {
		// The band comes from BANDS, so the caller gets the single shared instance for that
		// number.
		return BANDS.get(BasicReceiverBand.getReceiverBand(skyFrequency.getContentInGHz()).getNumber());
	}

	/**
	 * The bands of the given numbers; unknown numbers are left out.
	 */
	public static Set<ReceiverBand> getReceiverBands(int... numbers) {
		// A LinkedHashSet keeps the order of first appearance and drops repeats. For example,
		// numbers 3, 6, 3 and 99 give {band 3, band 6}, assuming 99 is not a band.
		Set<ReceiverBand> ret = new LinkedHashSet<ReceiverBand>();
		for (int n : numbers) {
			if (BANDS.containsKey(n)) {
				ret.add(BANDS.get(n));
			}
		}
		return ret;
	}

	/**
	 * The bands that hold the given sky frequencies; a frequency in no band is left out (the LO
	 * solver then refuses it with its own message).
	 */
	public static Set<ReceiverBand> getReceiverBands(Collection<? extends Frequency> skyFrequencies) {
		// Two frequencies in the same band add that band once.
		Set<ReceiverBand> ret = new LinkedHashSet<ReceiverBand>();
		for (Frequency f : skyFrequencies) {
			try {
				ret.add(getReceiverBand(f));
			} catch (IllegalArgumentException e) {
				// in no band
			}
		}
		return ret;
	}

	/**
	 * The bands the array offers, in band order.
	 */
	public static Collection<ReceiverBand> getKnownReceiverBands() {
		Collection<ReceiverBand> ret = new ArrayList<ReceiverBand>();
		for (BasicReceiverBand b : BasicReceiverBand.getKnownReceiverBands()) {
			ret.add(BANDS.get(b.getNumber()));
		}
		return ret;
	}

	/**
	 * Whether band is one of the bands of the given numbers; false for a null band.
	 */
	public static boolean isReceiverBandInSet(ReceiverBand band, int... numbers) {
		// With no numbers given the answer is always false.
		if (band == null) {
			return false;
		}
		for (int n : numbers) {
			if (band.getNumber() == n) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int compareTo(ReceiverBand o) {
		// Ordering by number agrees with ==, since there is one instance per number.
		return Integer.compare(getNumber(), o.getNumber());
	}

	@Override
	public String toString() {
		return getName();
	}
}
