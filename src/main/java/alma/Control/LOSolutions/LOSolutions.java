package alma.Control.LOSolutions;

import alma.Control.BasebandSpec;
import alma.Control.DSBbasebandSpec;
import alma.Control.LO2Parameters;
import alma.Control.SSBbasebandSpec;
import alma.Control.SidebandPreference;
import alma.Control.SkyFreqSideband;
import alma.Control.TuningParameters;
import alma.ReceiverBandMod.ReceiverBand;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.function.DoubleUnaryOperator;
import java.util.logging.Logger;

/**
 * LO solver. LO1 is chosen so that every baseband of non-zero weight falls in an allowed sideband
 * of the receiver band, with the 2 GHz baseband around IF = |sky - LO1| inside the band's IF range
 * (else its centre; for a double-sideband receiver in either sideband); among those, the LO1
 * whose IFs lie closest (weighted) to the middle of the IF range wins. Each baseband's second LO
 * is LO2 = IF + 3 GHz, so that the 2 GHz wide baseband is centred on IF. LO1 is generated as
 * coldMultiplier x (LS + FLOOG).
 */
public class LOSolutions implements LOSolutionsInterface {

	private static final double GHZ = 1.0E9;
	/** LO2 - IF, the centre of the digitised baseband. */
	static final double LO2_IF_OFFSET_HZ = 3.0E9;
	/** Half the width of a baseband, which must lie wholly inside the IF range. */
	static final double BASEBAND_HALF_HZ = 1.0E9;
	/**
	 * A 1 Hz tolerance, so that rounding in |sky - LO1| does not reject a baseband that sits
	 * exactly on an IF edge.
	 */
	private static final double EPS_HZ = 1.0;
	/**
	 * LS = LO1 / coldMultiplier - FLOOG. For example, band 3 (x1) with LO1 = 100 GHz gives LS =
	 * 99.96875 GHz.
	 */
	static final double FLOOG_HZ = 31.25E6;
	/**
	 * A DYTO outside 7-16 GHz is still returned, but with isUsed set false.
	 */
	static final double DYTO_MIN_HZ = 7.0E9;
	static final double DYTO_MAX_HZ = 16.0E9;

	/** Band hardware: number, RF min, RF max, IF min, IF max (GHz), cold multiplier, LSB, USB. */
	private static final Object[][] BANDS = {
		{ 1, 35.0, 52.0, 4.0, 12.0, 1, false, true },
		{ 2, 67.0, 84.0, 4.0, 12.0, 1, true, false },
		{ 3, 84.0, 116.0, 4.0, 8.0, 1, true, true },
		{ 4, 125.0, 163.0, 4.0, 8.0, 2, true, true },
		{ 5, 163.0, 211.0, 4.0, 8.0, 2, true, true },
		{ 6, 211.0, 275.0, 5.0, 10.0, 3, true, true },
		{ 7, 275.0, 373.0, 4.0, 8.0, 3, true, true },
		{ 8, 385.0, 500.0, 4.0, 8.0, 5, true, true },
		{ 9, 602.0, 720.0, 4.0, 12.0, 5, true, true },
		{ 10, 787.0, 950.0, 4.0, 12.0, 9, true, true } };

	/**
	 * Used only for the fine-level LO1 message in solveSSB.
	 */
	private final Logger logger;

	public LOSolutions(Logger logger) {
		this.logger = logger;
	}

	private static final class Band {
		final int number;
		final double rfMin, rfMax, ifMin, ifMax;
		final short nCold;
		final boolean lsb, usb;

		/**
		 * The casts need the boxed types written in BANDS. A row with 35 instead of 35.0 would
		 * throw ClassCastException. Row n-1 must describe band n.
		 */
		Band(Object[] row) {
			number = (Integer) row[0];
			rfMin = (Double) row[1] * GHZ;
			rfMax = (Double) row[2] * GHZ;
			ifMin = (Double) row[3] * GHZ;
			ifMax = (Double) row[4] * GHZ;
			nCold = ((Integer) row[5]).shortValue();
			lsb = (Boolean) row[6];
			usb = (Boolean) row[7];
		}

		/**
		 * For band 1 (USB only) this is 35 - 4 = 31 GHz. For band 3 (both sidebands) it is 84 + 8
		 * = 92 GHz.
		 */
		double loMin() {
			return usb && !lsb ? rfMin - ifMin : rfMin + ifMax;
		}

		/**
		 * For band 2 (LSB only) this is 84 + 4 = 88 GHz. For band 3 it is 116 - 8 = 108 GHz.
		 */
		double loMax() {
			return lsb && !usb ? rfMax + ifMin : rfMax - ifMax;
		}

		double ifCentre() {
			return (ifMin + ifMax) / 2;
		}

		ReceiverBand corbaBand() {
			// Relies on ALMA_RB_01..ALMA_RB_10 being consecutive values. For example, band 10 maps
			// to ALMA_RB_01 + 9.
			return ReceiverBand.from_int(ReceiverBand._ALMA_RB_01 + number - 1);
		}
	}

	private static Band band(int number) {
		// number must lie in 1..BANDS.length, otherwise this throws
		// ArrayIndexOutOfBoundsException. Callers check the range first.
		return new Band(BANDS[number - 1]);
	}

	private static Band bandOf(double skyHz) throws LOSolutionsException {
		// The first match wins. A shared edge such as 84 GHz goes to the lower band (band 2). Gaps
		// such as 52-67 GHz match no band.
		for (Object[] row : BANDS) {
			Band b = new Band(row);
			if (skyHz >= b.rfMin && skyHz <= b.rfMax) {
				return b;
			}
		}
		throw new LOSolutionsException("No receiver band covers " + skyHz / GHZ + " GHz");
	}

	public TuningParameters computeSSBSolution(List<SSBbasebandSpec> basebands) throws LOSolutionsException {
		if (basebands.isEmpty()) {
			throw new LOSolutionsException("At least one baseband is needed.");
		}
		// The band comes from the first baseband alone, even when that baseband's weight is zero.
		return solveSSB(basebands, bandOf(basebands.get(0).skyFreqHz));
	}

	public TuningParameters computeSSBSolution(List<SSBbasebandSpec> basebands, ReceiverBand band) throws LOSolutionsException {
		// For example, ALMA_RB_03 maps to 3. ALMA_RB_ALL maps to 11 and is rejected.
		int number = band.value() - ReceiverBand._ALMA_RB_01 + 1;
		if (number < 1 || number > BANDS.length) {
			throw new LOSolutionsException("Not an ALMA receiver band: " + band.value());
		}
		// This overload has no empty-list check. An empty list yields LO1 = loMin with no LO2
		// entries.
		return solveSSB(basebands, band(number));
	}

	private static boolean allowed(Band b, SidebandPreference pref, boolean upper) {
		if (upper ? !b.usb : !b.lsb) {
			return false;
		}
		// A null preference is treated like NoPreference.
		return pref == null || pref == SidebandPreference.NoPreference || (pref == SidebandPreference.Upper) == upper;
	}

	/**
	 * Whether a baseband centred on IF ifHz lies in the band's IF range: wholly (half =
	 * BASEBAND_HALF_HZ) or with its centre (half = 0, where no LO1 fits them wholly, e.g. a line
	 * near the band's edge).
	 */
	private static boolean fits(Band b, double ifHz, double half) {
		return ifHz - half >= b.ifMin - EPS_HZ && ifHz + half <= b.ifMax + EPS_HZ;
	}

	/** The LO1 values where the weighted IF error may be least: band edges and the kinks for sky. */
	private static void addCandidates(TreeSet<Double> candidates, Band b, double skyHz) {
		// Each offset is an IF at which the error either changes slope or reaches a fit limit. The
		// baseband may sit on either side of LO1, so both sky - off and sky + off are added.
		for (double off : new double[] { b.ifMin, b.ifMin + BASEBAND_HALF_HZ, b.ifCentre(), b.ifMax - BASEBAND_HALF_HZ, b.ifMax }) {
			candidates.add(skyHz - off);
			candidates.add(skyHz + off);
		}
	}

	/** The weighted mean distance of the IFs from the IF centre, or NaN when lo1 does not fit. */
	private static double ssbError(Band b, List<SSBbasebandSpec> bbs, double lo1, double half) {
		double sum = 0, weights = 0;
		for (SSBbasebandSpec s : bbs) {
			// Basebands with zero or negative weight place no constraint on LO1.
			if (s.weight <= 0) {
				continue;
			}
			double ifHz = Math.abs(s.skyFreqHz - lo1);
			// sky == LO1 counts as LSB with an IF of 0, and fits() then rejects it.
			if (!fits(b, ifHz, half) || !allowed(b, s.sidebandPref, s.skyFreqHz > lo1)) {
				return Double.NaN;
			}
			sum += s.weight * Math.abs(ifHz - b.ifCentre());
			weights += s.weight;
		}
		// When every weight is zero the error is 0, so the first in-range candidate wins.
		return weights == 0 ? 0 : sum / weights;
	}

	/** The lowest-error candidate LO1 within the band's LO range, NaN if none fits; bestError[0] gets its error. */
	private static double best(Band b, TreeSet<Double> candidates, DoubleUnaryOperator error, double[] bestError) {
		double bestLo1 = Double.NaN;
		// The scan runs in ascending order and uses a strict <, so ties go to the lowest LO1.
		bestError[0] = Double.MAX_VALUE;
		for (double lo1 : candidates) {
			if (lo1 < b.loMin() || lo1 > b.loMax()) {
				continue;
			}
			double err = error.applyAsDouble(lo1);
			if (!Double.isNaN(err) && err < bestError[0]) {
				bestError[0] = err;
				bestLo1 = lo1;
			}
		}
		return bestLo1;
	}

	private TuningParameters solveSSB(List<SSBbasebandSpec> bbs, Band b) throws LOSolutionsException {
		// The error is piecewise linear in LO1, so its minimum lies on a kink or an edge.
		TreeSet<Double> candidates = new TreeSet<Double>();
		candidates.add(b.loMin());
		candidates.add(b.loMax());
		for (SSBbasebandSpec s : bbs) {
			addCandidates(candidates, b, s.skyFreqHz);
		}
		double[] bestError = new double[1];
		double bestLo1 = best(b, candidates, lo1 -> ssbError(b, bbs, lo1, BASEBAND_HALF_HZ), bestError);
		if (Double.isNaN(bestLo1)) {
			// Fallback pass, used only when no LO1 fits every baseband wholly. Here only each
			// baseband's centre must lie in the IF range.
			bestLo1 = best(b, candidates, lo1 -> ssbError(b, bbs, lo1, 0), bestError);
		}
		if (Double.isNaN(bestLo1)) {
			throw new LOSolutionsException("No LO1 in band " + b.number + " places all basebands in the IF range");
		}
		// Every baseband gets an entry, including those of zero weight. Their IF may lie outside
		// the IF range, and isUsed reflects only the DYTO range.
		List<double[]> ifs = new ArrayList<double[]>();
		for (SSBbasebandSpec s : bbs) {
			ifs.add(new double[] { Math.abs(s.skyFreqHz - bestLo1), s.skyFreqHz > bestLo1 ? 1 : 0 });
		}
		logger.fine("LO1 solution " + bestLo1 / GHZ + " GHz in band " + b.number);
		return tuning(b, bestLo1, ifs, bestError[0], false);
	}

	/**
	 * As ssbError for a double-sideband receiver: a baseband's frequency may lie in either
	 * sideband; one that weights both sides has its USB frequency above LO1 and its LSB one below.
	 */
	private static double dsbError(Band b, List<DSBbasebandSpec> bbs, double lo1, double half) {
		double sum = 0, weights = 0;
		for (DSBbasebandSpec d : bbs) {
			// When only one side is weighted, that side may lie on either side of LO1.
			boolean both = d.USB.weight > 0 && d.LSB.weight > 0;
			for (BasebandSpec s : new BasebandSpec[] { d.USB, d.LSB }) {
				if (s.weight <= 0) {
					continue;
				}
				double ifHz = Math.abs(s.skyFreqHz - lo1);
				if (!fits(b, ifHz, half) || (both && (s == d.USB) != (s.skyFreqHz > lo1))) {
					return Double.NaN;
				}
				sum += s.weight * Math.abs(ifHz - b.ifCentre());
				weights += s.weight;
			}
		}
		return weights == 0 ? 0 : sum / weights;
	}

	public TuningParameters computeDSBSolution(List<DSBbasebandSpec> basebands) throws LOSolutionsException {
		if (basebands.isEmpty()) {
			throw new LOSolutionsException("At least one baseband is needed.");
		}
		Band b = null;
		TreeSet<Double> candidates = new TreeSet<Double>();
		for (DSBbasebandSpec d : basebands) {
			// A baseband whose weights sum to zero or less adds no candidates and does not pick
			// the band.
			if (d.USB.weight + d.LSB.weight <= 0) {
				continue;
			}
			if (b == null) {
				// The band comes from the first weighted baseband, using its USB frequency when
				// that side is weighted.
				b = bandOf(d.USB.weight > 0 ? d.USB.skyFreqHz : d.LSB.skyFreqHz);
				candidates.add(b.loMin());
				candidates.add(b.loMax());
			}
			if (d.USB.weight > 0 && d.LSB.weight > 0) {
				// LO1 at the midpoint gives both sides the same IF. For example, USB 100 GHz and
				// LSB 88 GHz give LO1 94 GHz with IF 6 GHz on each side.
				candidates.add((d.USB.skyFreqHz + d.LSB.skyFreqHz) / 2);
			}
			for (BasebandSpec s : new BasebandSpec[] { d.USB, d.LSB }) {
				if (s.weight > 0) {
					addCandidates(candidates, b, s.skyFreqHz);
				}
			}
		}
		if (b == null) {
			throw new LOSolutionsException("All basebands have zero weight.");
		}
		// An effectively final copy of b for the lambdas, because b is reassigned above.
		final Band band = b;
		double[] bestError = new double[1];
		double lo1 = best(b, candidates, x -> dsbError(band, basebands, x, BASEBAND_HALF_HZ), bestError);
		if (Double.isNaN(lo1)) {
			lo1 = best(b, candidates, x -> dsbError(band, basebands, x, 0), bestError);
		}
		if (Double.isNaN(lo1)) {
			throw new LOSolutionsException("No LO1 in band " + b.number + " places all basebands in the IF range");
		}
		List<double[]> ifs = new ArrayList<double[]>();
		for (DSBbasebandSpec d : basebands) {
			// The heavier side is used, and a tie goes to USB. The sideband flag is therefore 1 or
			// 0 here, never 2.
			BasebandSpec used = d.USB.weight >= d.LSB.weight ? d.USB : d.LSB;
			ifs.add(new double[] { Math.abs(used.skyFreqHz - lo1), used.skyFreqHz > lo1 ? 1 : 0 });
		}
		return tuning(b, lo1, ifs, bestError[0], true);
	}

	/** ifs holds {IF in Hz, 1 for USB, 0 for LSB, 2 for DSB} per baseband. */
	private static TuningParameters tuning(Band b, double lo1, List<double[]> ifs, double error, boolean dsb) {
		LO2Parameters[] lo2 = new LO2Parameters[ifs.size()];
		for (int i = 0; i < lo2.length; i++) {
			// For example, IF 6 GHz gives DYTO 9 GHz.
			double dyto = ifs.get(i)[0] + LO2_IF_OFFSET_HZ;
			SkyFreqSideband sb = SkyFreqSideband.from_int(ifs.get(i)[1] == 1 ? SkyFreqSideband._USB
					: ifs.get(i)[1] == 0 ? SkyFreqSideband._LSB : SkyFreqSideband._DSB);
			lo2[i] = new LO2Parameters(dyto, FLOOG_HZ, true, sb, dyto < 12.0E9,
					dyto >= DYTO_MIN_HZ && dyto <= DYTO_MAX_HZ);
		}
		// This is the inverse of lo1Of when tuneHigh is true. For example, LO1 = 100 GHz in band 3
		// gives LS = 99.96875 GHz.
		double ls = lo1 / b.nCold - FLOOG_HZ;
		// An error of 0 scores 1.0, and an error of 1 GHz scores 0.5.
		double score = 1.0 / (1.0 + error / GHZ);
		// dsb sets both select flags. The index is always 0.
		return new TuningParameters(b.corbaBand(), ls, FLOOG_HZ, true, b.nCold, dsb, dsb, lo2, error, score, (short) 0);
	}

	private static double lo1Of(TuningParameters t) {
		// With tuneHigh false the FLOOG is subtracted instead of added.
		return t.coldMultiplier * (t.tuneHigh ? t.LSFrequency + t.FLOOGFrequency : t.LSFrequency - t.FLOOGFrequency);
	}

	public double LO1Freq(TuningParameters tuning) {
		return lo1Of(tuning);
	}

	/** The LO2 (DYTO) frequency in Hz. */
	public static double getLO2Freq(LO2Parameters lo2) {
		return lo2.DYTOFrequency;
	}

	/**
	 * The sky frequency in Hz seen at the centre of baseband pfb (0-based) in the given sideband;
	 * Either, Both and Unknown use the sideband of the solution.
	 */
	public static double actualSkyFreq(TuningParameters tuning, int pfb, SidebandSelect sideband) throws LOSolutionsException {
		if (tuning.LO2 == null || pfb < 0 || pfb >= tuning.LO2.length) {
			throw new LOSolutionsException("No baseband " + pfb + " in this tuning");
		}
		// This is the inverse of tuning(): IF = DYTO - 3 GHz.
		double ifHz = getLO2Freq(tuning.LO2[pfb]) - LO2_IF_OFFSET_HZ;
		// A stored DSB sideband counts as upper unless Lower is requested.
		boolean upper = sideband == SidebandSelect.Upper
				|| (sideband != SidebandSelect.Lower && tuning.LO2[pfb].skyFreqSideband.value() != SkyFreqSideband._LSB);
		return upper ? lo1Of(tuning) + ifHz : lo1Of(tuning) - ifHz;
	}

	public String getHardwareParameters() {
		StringBuilder sb = new StringBuilder();
		sb.append(String.format("LO2 (DYTO) %.1f-%.1f GHz, LO2 - IF = %.1f GHz, FLOOG %.2f MHz%n", DYTO_MIN_HZ / GHZ,
				DYTO_MAX_HZ / GHZ, LO2_IF_OFFSET_HZ / GHZ, FLOOG_HZ / 1E6));
		for (Object[] row : BANDS) {
			Band b = new Band(row);
			// Prints the same derived LO1 limits that best() enforces.
			sb.append(String.format("Band %d: RF %.1f-%.1f GHz, IF %.1f-%.1f GHz, LO1 %.1f-%.1f GHz, x%d%s%s%n", b.number,
					b.rfMin / GHZ, b.rfMax / GHZ, b.ifMin / GHZ, b.ifMax / GHZ, b.loMin() / GHZ, b.loMax() / GHZ, b.nCold,
					b.lsb ? " LSB" : "", b.usb ? " USB" : ""));
		}
		return sb.toString();
	}
}
