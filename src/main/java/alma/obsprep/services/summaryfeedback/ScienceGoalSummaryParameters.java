/*
 * Snapshot of one science goal's summary properties. collectInfo copies the name, source names,
 * band, representative frequency, performance parameters and mode flags into fields. The getters
 * return only that copy, so they show nulls, false and an empty list until collectInfo runs. They
 * keep the old values until it runs again after the goal changes.
 */
package alma.obsprep.services.summaryfeedback;

import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.bo.schedblock.ReceiverBand;
import alma.obsprep.ot.valdef.DefaultProblemListModel;
import alma.obsprep.ot.valdef.ProblemListModel;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.UserSensitivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The properties of one science goal shown in the proposal summary.
 */
public class ScienceGoalSummaryParameters implements SummaryDocument {

	private final ScienceGoal scienceGoal;
	/**
	 * Made once per instance; nothing in this class adds problems to it.
	 */
	private final ProblemListModel problems = new DefaultProblemListModel();

	protected String name;
	/**
	 * The same list object is kept for the instance's lifetime and is refilled in place by
	 * collectInfo.
	 */
	protected List<String> sourceNames = new ArrayList<>();
	protected ReceiverBand receiverBand;
	protected Frequency representativeFrequency;
	protected Angle desiredAngularResolution;
	protected Angle desiredLargestScale;
	protected UserSensitivity desiredSensitivity;
	protected boolean useACA;
	protected boolean useTP;
	protected boolean standAloneACA;
	protected boolean spectralScan;
	protected boolean polarization;

	public ScienceGoalSummaryParameters(ScienceGoal scienceGoal) {
		if (scienceGoal == null)
			throw new NullPointerException("Illegal argument. The argument cannot be null: scienceGoal");
		this.scienceGoal = scienceGoal;
	}

	@Override
	public ScienceGoal getUserObject() {
		return scienceGoal;
	}

	@Override
	public ProblemListModel getProblems() {
		return problems;
	}

	@Override
	public void collectInfo() {
		name = scienceGoal.getNameOrDefault();
		// Clearing first keeps repeated calls from listing the same sources twice.
		sourceNames.clear();
		for (TargetParameters tp : scienceGoal.getTargetParameters()) {
			sourceNames.add(tp.getSourceName());
		}
		receiverBand = scienceGoal.getSpectralSetupParameters().getReceiverBand();
		representativeFrequency = scienceGoal.getRepresentativeFrequency();
		// All four performance values, including the ACA flag, come from the goal's one
		// PerformanceParameters.
		PerformanceParameters pp = scienceGoal.getPerformanceParameters();
		desiredAngularResolution = pp.getDesiredAngularResolution();
		desiredLargestScale = pp.getDesiredLargestScale();
		desiredSensitivity = pp.getDesiredSensitivity();
		useACA = pp.getUseACA();
		// The TP flag is a Boolean that may be null, and a null counts as false.
		useTP = Boolean.TRUE.equals(pp.gettrueUseTP());
		standAloneACA = scienceGoal.isStandAloneACA();
		spectralScan = scienceGoal.isSpectralScan();
		polarization = scienceGoal.isPolarizationObservation();
	}

	public String getName() { return name; }
	/**
	 * Returns the live list, so a later collectInfo changes what a caller already holds.
	 */
	public List<String> getSourceNames() { return sourceNames; }
	public ReceiverBand getReceiverBand() { return receiverBand; }
	public Frequency getRepresentativeFrequency() { return representativeFrequency; }
	public Angle getDesiredAngularResolution() { return desiredAngularResolution; }
	public Angle getDesiredLargestScale() { return desiredLargestScale; }
	public UserSensitivity getDesiredSensitivity() { return desiredSensitivity; }
	public boolean isUseACA() { return useACA; }
	public boolean isUseTP() { return useTP; }
	public boolean isStandAloneACA() { return standAloneACA; }
	public boolean isSpectralScan() { return spectralScan; }
	public boolean isPolarization() { return polarization; }
}
