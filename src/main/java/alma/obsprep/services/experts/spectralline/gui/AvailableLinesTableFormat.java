/*
 * Tells a Glazed Lists table how to show each SpectralLine row. Column names and classes come from
 * two parallel arrays indexed by column number, and getColumnValue maps each column to a getter of
 * the line. Only the sky frequency column depends on state, namely the velocity given at
 * construction.
 */
package alma.obsprep.services.experts.spectralline.gui;

import alma.obsprep.services.experts.spectralline.SpectralLine;
import alma.valuetypes.Velocity;

import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.gui.AdvancedTableFormat;

import java.util.Comparator;

/**
 * Columns of the table of catalogue lines: transition, description, rest and sky frequency (GHz),
 * upper-state energy (K), Lovas intensity and line strength (Debye squared). The sky frequency
 * follows the velocity given, which may change later.
 */
public class AvailableLinesTableFormat implements AdvancedTableFormat<SpectralLine> {

	/**
	 * NAMES, CLASSES and the cases of getColumnValue must stay in the same order and count;
	 * getColumnCount reads only NAMES.
	 */
	private static final String[] NAMES = { "Transition", "Description", "Rest Frequency", "Sky Frequency",
			"Upper-state Energy", "Lovas Intensity", "Sij \u03BC\u00B2" };
	private static final Class<?>[] CLASSES = { String.class, String.class, Double.class, Double.class,
			Double.class, String.class, Double.class };

	private final Velocity velocity;

	public AvailableLinesTableFormat(Velocity velocity) {
		this.velocity = velocity;
	}

	public int getColumnCount() {
		return NAMES.length;
	}

	public String getColumnName(int column) {
		return NAMES[column];
	}

	public Object getColumnValue(SpectralLine line, int column) {
		switch (column) {
		case 0: return line.getTransition();
		case 1: return line.getChemicalName();
		case 2: return line.getRestFrequencyGHz();
		// With no velocity the sky frequency equals the rest frequency; otherwise it is the
		// velocity's Doppler shift of the rest frequency, read in GHz.
		case 3: return velocity == null ? line.getRestFrequencyGHz()
				: velocity.dopplerShift(line.getRestFrequency()).getContentInGHz();
		case 4: return line.getUpperStateEnergy();
		case 5: return line.getLovasIntensity();
		case 6: return line.getSijMu2();
		// Only columns 0 to 6 exist; any other index ends up here.
		default: throw new IllegalArgumentException("No column " + column);
		}
	}

	public Class<?> getColumnClass(int column) {
		return CLASSES[column];
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Comparator getColumnComparator(int column) {
		// Every column sorts by the natural ordering of its values: Strings lexically, Doubles
		// numerically. This relies on each column value being Comparable.
		return GlazedLists.comparableComparator();
	}
}
