package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.SpectralSetupParametersT;
import alma.obsprep.bo.enumerations.ReceiverType;
import alma.obsprep.bo.obsproject.data.SpectralSetupParametersData;
import alma.obsprep.bo.schedblock.ReceiverBand;
import alma.obsprep.services.generator.BaseBandNotDeployableException;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.obsprep.services.losolutions.LOSolutionException;
import alma.obsprep.services.losolutions.OTLOsolutions;
import alma.obsprep.util.FrequencyRange;
import alma.obsprep.util.VupRange;
import alma.valuetypes.Frequency;
import alma.valuetypes.Velocity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The spectral setup of a science goal: spectral windows grouped by baseband (a spectral line or
 * single continuum setup), or a spectral scan. Window frequencies are rest frequencies of the
 * goal's key target unless isSkyFrequency is set. One window is the representative one.
 */
public class SpectralSetupParameters extends SpectralSetupParametersData {

	private static final long serialVersionUID = 1L;

	/** At most this many basebands, each this wide. */
	public static final int MAX_BASEBANDS = 4;
	/**
	 * Used by verifyBasebandSetting as the limit on the sky span of one baseband's windows.
	 */
	private static final Frequency BASEBAND_WIDTH = Frequency.createFrequencyGHZ(2.0);
	/** Below this aggregate bandwidth the bandpass needs a spectral setup of its own. */
	private static final Frequency BANDWIDTH_SWITCHING_LIMIT = Frequency.createFrequencyGHZ(1.0);

	/** The goal a copy made outside a goal stands for, e.g. one tuning of a spectral scan. */
	private transient ScienceGoal context = null;

	public SpectralSetupParameters(SpectralSetupParametersT castorObject) {
		super(castorObject);
	}

	@Override
	protected void initAsNew() {
		super.initAsNew();
		setType(TYPE_FULL);
		setPolarisation(POLARISATION_DOUBLE);
		setIsSkyFrequency(false);
	}

	/**
	 * The goal this setup belongs to, or stands for; null if none.
	 */
	public ScienceGoal getScienceGoal() {
		return (getParent() instanceof ScienceGoal) ? (ScienceGoal) getParent() : context;
	}

	void setContext(ScienceGoal context) {
		this.context = context;
	}

	public boolean isSpectralLine() {
		return TYPE_FULL.equals(getType());
	}

	public boolean isSingleContinuum() {
		return TYPE_CONTINUUM.equals(getType());
	}

	public boolean isSpectralScan() {
		return TYPE_SCAN.equals(getType());
	}

	public boolean isSingleContinuumSkyFrequency() {
		return isSingleContinuum() && getIsSkyFrequency();
	}

	public boolean isFullPolarisation() {
		return POLARISATION_FULL.equals(getPolarisation());
	}

	/**
	 * The velocity of the goal's key target; at rest if there is none.
	 */
	public Velocity getSourceVelocity() {
		ScienceGoal sg = getScienceGoal();
		TargetParameters kt = (sg == null) ? null : sg.getKeyTargetParameters();
		// With no goal or key target the velocity is zero, so toSky and toRest leave frequencies
		// unshifted.
		return (kt == null) ? Velocity.createVelocity() : kt.getSourceVelocity();
	}

	/**
	 * The sky frequency of a frequency given in the frame of this setup.
	 */
	Frequency toSky(Frequency f) {
		// In a sky frame the value is only copied; in a rest frame it is Doppler-shifted to the
		// sky.
		return getIsSkyFrequency() ? f.deepCopy() : getSourceVelocity().dopplerShift(f);
	}

	/**
	 * The rest frequency of a frequency given in the frame of this setup.
	 */
	Frequency toRest(Frequency f) {
		return getIsSkyFrequency() ? getSourceVelocity().reverseShift(f) : f.deepCopy();
	}

	/**
	 * The window marked representative, else the first one; null without windows.
	 */
	public ScienceSpectralWindow getRepresentativeWindow() {
		for (ScienceSpectralWindow w : getScienceSpectralWindow()) {
			if (w.getRepresentativeWindow()) {
				return w;
			}
		}
		// The first marked window wins. If none is marked, window 0 stands in.
		return getScienceSpectralWindowCount() == 0 ? null : getScienceSpectralWindow(0);
	}

	/**
	 * The centre of the scan, or of the representative window, in the frame of this setup; 0 if
	 * neither is defined.
	 */
	public Frequency getRepresentativeFrequency() {
		if (isSpectralScan()) {
			SpectralScan s = getSpectralScan();
			// For a scan this is the midpoint of its range; for example, 84 to 92 GHz gives 88
			// GHz.
			return s.getStartFrequency().plus(s.getEndFrequency()).half();
		}
		ScienceSpectralWindow w = getRepresentativeWindow();
		return (w == null) ? Frequency.createFrequency() : w.getCenterFrequency().deepCopy();
	}

	/**
	 * The representative frequency in the sky, for the key target.
	 */
	public Frequency getRepresentativeFrequencyWithSkyOffset() {
		return toSky(getRepresentativeFrequency());
	}

	/**
	 * The band of the representative sky frequency; null if no band has it.
	 */
	public ReceiverBand getReceiverBand() {
		try {
			// A frequency outside every band gives null instead of the exception.
			return ReceiverBand.getReceiverBand(getRepresentativeFrequencyWithSkyOffset());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * Bands with double sideband receivers separate the sidebands by 90-degree Walsh switching.
	 */
	public boolean isWalshSwitching() {
		ReceiverBand rb = getReceiverBand();
		// Without a band the answer is false.
		return rb != null && ReceiverType.getReceiverType(rb.getType()) == ReceiverType.DSB;
	}

	/**
	 * Inserts window as the index-th window of baseband (both counted from 0).
	 */
	public void addScienceSpectralWindow(int baseband, int index, ScienceSpectralWindow window) {
		ScienceSpectralWindow[] all = getScienceSpectralWindow();
		int pos = 0;
		int seen = 0;
		for (int i = 0; i < all.length; i++) {
			int bb = all[i].getBasebandIndex();
			// Counts only this baseband's windows. The position lands after all lower basebands
			// and after the first index windows of this baseband. This assumes the windows stay
			// grouped in baseband order. For example, inserting in basebands [0,0,1,1] at baseband
			// 1 and index 1 gives position 3. An index past the end appends after the baseband's
			// last window.
			if (bb < baseband || (bb == baseband && seen++ < index)) {
				pos = i + 1;
			}
		}
		// The window is moved into baseband, whatever index it carried before.
		window.setBasebandIndex(baseband);
		addScienceSpectralWindow(pos, window);
	}

	public void clearAbstractScienceSpectralWindow() {
		clearScienceSpectralWindow();
	}

	/**
	 * The windows by baseband, in baseband order.
	 */
	public Map<Integer, List<ScienceSpectralWindow>> getBasebands() {
		// The TreeMap keeps basebands sorted by index, whatever the order of the windows.
		Map<Integer, List<ScienceSpectralWindow>> ret = new TreeMap<Integer, List<ScienceSpectralWindow>>();
		for (ScienceSpectralWindow w : getScienceSpectralWindow()) {
			ret.computeIfAbsent(w.getBasebandIndex(), k -> new ArrayList<ScienceSpectralWindow>()).add(w);
		}
		return ret;
	}

	/**
	 * Whether all windows are wide, coarse (TDM) windows.
	 */
	public boolean isPureTDM() {
		for (ScienceSpectralWindow w : getScienceSpectralWindow()) {
			if (!w.isModeFilterTDM()) {
				return false;
			}
		}
		// A setup without windows is not pure TDM.
		return getScienceSpectralWindowCount() > 0;
	}

	/**
	 * The total sky bandwidth the windows cover, overlaps counted once.
	 */
	public Frequency getAggregateBandwidth() {
		List<FrequencyRange> ranges = new ArrayList<FrequencyRange>();
		for (ScienceSpectralWindow w : getScienceSpectralWindow()) {
			// Sky ranges, merged by aggregate, so an overlap counts once. For example, two 1.875
			// GHz windows centred on 100 and 101 GHz give 2.875 GHz.
			ranges.add(FrequencyRange.fastCentredOn(w.getCenterFrequencySky(), w.getEffectiveBandwidth()));
		}
		Frequency ret = Frequency.createFrequency();
		for (VupRange<Frequency> r : FrequencyRange.aggregate(ranges)) {
			ret = ret.plus(r.range());
		}
		return ret;
	}

	/**
	 * Whether an interferometric array calibrates the bandpass of this setup with a TDM setup of
	 * its own: FDM windows covering less than 1 GHz together (bandwidth switching).
	 */
	public boolean needsTDMSpec(RequestedArray array) {
		// Total power, pure TDM and spectral scan setups never need a separate TDM setup.
		return !RequestedArray.TP.equals(array) && !isPureTDM() && !isSpectralScan()
				&& getAggregateBandwidth().isLessThan(BANDWIDTH_SWITCHING_LIMIT);
	}

	/**
	 * The LO1 sky frequency that places each baseband around the centre of its windows, as the LO
	 * solver finds it; null if it finds none.
	 */
	public Frequency getLO1Frequency() {
		Map<Integer, List<ScienceSpectralWindow>> basebands = getBasebands();
		if (basebands.isEmpty()) {
			return null;
		}
		List<Frequency> centres = new ArrayList<Frequency>();
		for (List<ScienceSpectralWindow> windows : basebands.values()) {
			// A baseband's centre is the midpoint of its lowest and highest window centres, in the
			// setup's frame.
			centres.add(span(windows, false).min().plus(span(windows, false).max()).half());
		}
		OTLOsolutions solver = OTLOsolutions.createOTLOsolutions();
		try {
			solver.setBasebandCenterFrequencies(centres.toArray(new Frequency[centres.size()]),
					getIsSkyFrequency() ? Velocity.createVelocity() : getSourceVelocity());
			solver.computeSolutions();
		} catch (LOSolutionException e) {
			return null;
		}
		return solver.getPreferredLO1FrequencySky();
	}

	/**
	 * The range of the window centres, or with edges of the windows' sky bandwidths.
	 */
	private FrequencyRange span(List<ScienceSpectralWindow> windows, boolean skyEdges) {
		// An empty list would give a range with null ends. The callers only pass the non-empty
		// lists of getBasebands.
		Frequency min = null;
		Frequency max = null;
		for (ScienceSpectralWindow w : windows) {
			Frequency c = skyEdges ? w.getCenterFrequencySky() : w.getCenterFrequency();
			// For centres only the half width is zero, so the range runs between the window
			// centres.
			Frequency half = skyEdges ? w.getEffectiveBandwidth().half() : Frequency.createFrequency();
			if (min == null || c.minus(half).isLessThan(min)) {
				min = c.minus(half);
			}
			if (max == null || c.plus(half).isGreaterThan(max)) {
				max = c.plus(half);
			}
		}
		return new FrequencyRange(min, max);
	}

	/**
	 * Whether the windows can be deployed: 1 to 4 basebands, each with windows fitting in 2 GHz
	 * and sharing at most its full correlator resources, and an LO1 that serves them all.
	 */
	public boolean verifyBasebandSetting() throws BaseBandNotDeployableException {
		Map<Integer, List<ScienceSpectralWindow>> basebands = getBasebands();
		// An empty setup, or one with more than four basebands, cannot be deployed.
		if (basebands.isEmpty() || basebands.size() > MAX_BASEBANDS) {
			return false;
		}
		for (List<ScienceSpectralWindow> windows : basebands.values()) {
			double resources = 0;
			for (ScienceSpectralWindow w : windows) {
				resources += w.getGroupResourceFraction();
			}
			// The 1e-9 tolerance absorbs rounding in sums such as 0.5 + 0.25 + 0.25. Two halves
			// and a quarter, 1.25, fail. The span uses sky edges, so 1.875 GHz windows centred 0.2
			// GHz apart span 2.075 GHz and fail.
			if (resources > 1.0 + 1e-9 || span(windows, true).range().isGreaterThan(BASEBAND_WIDTH)) {
				return false;
			}
		}
		// The LO1 check runs last because it starts the solver.
		return getLO1Frequency() != null;
	}
}
