package alma.obsprep.bo.obsproject;

import alma.common.sensitivitycalculatorcore.lookup.BasicReceiverBand;
import alma.entity.xmlbinding.obsproject.SpectralScanT;
import alma.obsprep.bo.obsproject.data.SpectralScanData;
import alma.obsprep.util.FrequencyRange;
import alma.valuetypes.Frequency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A spectral scan: the range from startFrequency to endFrequency (in the frame of its spectral
 * setup) covered by windows of bandWidth, observed in several tunings. A tuning takes up to four
 * windows, one per baseband: with a two-sideband receiver two adjacent ones in the lower sideband
 * and two in the upper one, twice the IF centre higher; with a single-sideband one four adjacent
 * ones.
 */
public class SpectralScan extends SpectralScanData {

	private static final long serialVersionUID = 1L;

	/**
	 * The tunings of a scan, each the list of its window centres.
	 */
	public static class SpectralScanTunings {

		/**
		 * A tuning is not defined, or does not make a spectral setup.
		 */
		public static class SpectralScanTuningException extends Exception {
			private static final long serialVersionUID = 1L;

			public SpectralScanTuningException(String message) {
				super(message);
			}
		}

		/**
		 * The lists are kept as passed. The getters give read-only views, but the Frequency
		 * objects inside are shared.
		 */
		private final List<List<Frequency>> tunings;
		private final Frequency bandWidth;

		SpectralScanTunings(List<List<Frequency>> tunings, Frequency bandWidth) {
			this.tunings = tunings;
			this.bandWidth = bandWidth;
		}

		public int getNumberOfTunings() {
			return tunings.size();
		}

		public List<List<Frequency>> getTunings() {
			return Collections.unmodifiableList(tunings);
		}

		public List<Frequency> getTuning(int index) throws SpectralScanTuningException {
			if (index < 0 || index >= tunings.size()) {
				throw new SpectralScanTuningException("No tuning " + index + " among " + tunings.size());
			}
			return Collections.unmodifiableList(tunings.get(index));
		}

		/**
		 * From the lower edge of the lowest window to the upper edge of the highest.
		 */
		public FrequencyRange getAchievedScanRange() throws SpectralScanTuningException {
			Frequency min = null;
			Frequency max = null;
			for (List<Frequency> tuning : tunings) {
				for (Frequency f : tuning) {
					// Only window centres are compared here; the half bandwidth is added at the
					// end.
					min = (min == null || f.isLessThan(min)) ? f : min;
					max = (max == null || f.isGreaterThan(max)) ? f : max;
				}
			}
			if (min == null) {
				throw new SpectralScanTuningException("The scan has no tunings");
			}
			// For example, centres 100.5 and 106 GHz with 1.875 GHz windows give 99.5625 to
			// 106.9375 GHz.
			return new FrequencyRange(min.minus(bandWidth.half()), max.plus(bandWidth.half()));
		}
	}

	public SpectralScan(SpectralScanT castorObject) {
		super(castorObject);
	}

	@Override
	protected void initAsNew() {
		super.initAsNew();
		setStartFrequency(Frequency.createFrequency(0, Frequency.UNIT_GHZ));
		setEndFrequency(Frequency.createFrequency(0, Frequency.UNIT_GHZ));
		setBandWidth(Frequency.createFrequency(1.875, Frequency.UNIT_GHZ));
		setSpectralResolution(Frequency.createFrequency(15.625, Frequency.UNIT_MHZ));
	}

	/**
	 * The setup this scan belongs to, or null.
	 */
	public SpectralSetupParameters getSpectralSetupParameters() {
		return (getParent() instanceof SpectralSetupParameters) ? (SpectralSetupParameters) getParent() : null;
	}

	private double skyGHz(Frequency f) {
		SpectralSetupParameters ssp = getSpectralSetupParameters();
		return ((ssp == null) ? f : ssp.toSky(f)).getContentInGHz();
	}

	/**
	 * Tiles the range with blocks of two adjacent windows and pairs each block with the block a
	 * sideband separation higher (the next block for a single-sideband receiver), if that one is
	 * still free; a block without a partner makes a tuning of its own. Throws if the range or
	 * bandwidth is not set, or the range does not lie in one receiver band.
	 */
	public SpectralScanTunings getTunings() throws UnableToFindSolutionException {
		double start = getStartFrequency().getContentInGHz();
		double end = getEndFrequency().getContentInGHz();
		double bw = getBandWidth().getContentInGHz();
		// An empty or reversed range, or a zero bandwidth, is rejected before any band is
		// searched.
		if (bw <= 0 || end <= start) {
			throw new UnableToFindSolutionException("The scan range or window bandwidth is not set");
		}
		BasicReceiverBand band = null;
		for (BasicReceiverBand b : BasicReceiverBand.getKnownReceiverBands()) {
			// The band is matched on sky frequencies, taking the first band holding both ends. The
			// tiling below uses frequencies in the setup's frame.
			if (band == null && b.isValidFrequency(skyGHz(getStartFrequency())) && b.isValidFrequency(skyGHz(getEndFrequency()))) {
				band = b;
			}
		}
		if (band == null) {
			throw new UnableToFindSolutionException("The scan range must lie within one receiver band");
		}
		// This is the number of blocks of two windows. The 1e-9 stops a range that is an exact
		// multiple from gaining a spare block through rounding. For example, 84 to 92 GHz with 2
		// GHz windows gives 2 blocks; 84 to 93 GHz gives 3.
		int blocks = (int) Math.ceil((end - start) / (2 * bw) - 1e-9);
		// This is the sideband separation (twice the IF centre) in blocks of 2*bw. For example, an
		// IF of 4 to 8 GHz with 2 GHz windows gives round(12 / 4) = 3.
		int partner = (band.hasLower() && band.hasUpper())
				? (int) Math.round((band.getIFMin() + band.getIFMax()) / (2 * bw)) : 1;
		// Marks blocks already placed in a tuning, so each block is observed exactly once.
		boolean[] covered = new boolean[blocks];
		List<List<Frequency>> tunings = new ArrayList<List<Frequency>>();
		for (int k = 0; k < blocks; k++) {
			if (covered[k]) {
				continue;
			}
			List<Frequency> tuning = new ArrayList<Frequency>();
			// The partner is used only if it lies in the range and is still free; otherwise the
			// block is a tuning of two windows.
			for (int b : (k + partner < blocks && !covered[k + partner]) ? new int[] { k, k + partner } : new int[] { k }) {
				covered[b] = true;
				// Block b spans start + 2b*bw to start + (2b+2)*bw. For example, start 84 GHz, bw
				// 2 GHz and b = 1 give centres of 89 and 91 GHz.
				tuning.add(Frequency.createFrequencyGHZ(start + bw * (2 * b + 0.5)));
				tuning.add(Frequency.createFrequencyGHZ(start + bw * (2 * b + 1.5)));
			}
			tunings.add(tuning);
		}
		return new SpectralScanTunings(tunings, getBandWidth().deepCopy());
	}

	/**
	 * A copy of the spectral setup ssp observing one tuning of its scan: a line setup with one
	 * window of the scan's bandwidth and resolution per tuning frequency, each in a baseband of
	 * its own, the first representative. The copy stands for the goal of ssp.
	 */
	public static SpectralSetupParameters createSPWBasedSSPFromSpectralScanTuning(SpectralSetupParameters ssp,
			List<Frequency> tuning) throws SpectralScanTunings.SpectralScanTuningException {
		// The number of windows must be between 1 and the baseband count; each window goes into a
		// baseband of its own.
		if (tuning == null || tuning.isEmpty() || tuning.size() > SpectralSetupParameters.MAX_BASEBANDS) {
			throw new SpectralScanTunings.SpectralScanTuningException("A tuning takes 1 to "
					+ SpectralSetupParameters.MAX_BASEBANDS + " windows");
		}
		// The scan is read from the original, whose setup must hold one.
		SpectralScan scan = ssp.getSpectralScan();
		SpectralSetupParameters ret = ssp.deepCopy();
		// The copy's goal, and with it the source velocity used for sky frequencies, answers as
		// the original goal's.
		ret.setContext(ssp.getScienceGoal());
		ret.setType(SpectralSetupParameters.TYPE_FULL);
		// Dropping the scan and the old windows makes the copy a plain line setup holding only
		// this tuning.
		ret.setSpectralScan(null);
		ret.clearScienceSpectralWindow();
		for (int i = 0; i < tuning.size(); i++) {
			ScienceSpectralWindow w = ScienceSpectralWindow.createScienceSpectralWindow();
			w.setCenterFrequency(tuning.get(i).deepCopy());
			w.setBandWidth(scan.getBandWidth().deepCopy());
			w.setSpectralResolution(scan.getSpectralResolution().deepCopy());
			w.setRepresentativeWindow(i == 0);
			// Window i goes into baseband i as its only window.
			ret.addScienceSpectralWindow(i, 0, w);
		}
		return ret;
	}
}
