package alma.obsprep.services.sfi;

import alma.hla.runtime.obsprep.bo.AbstractDoubleWithUnit;
import alma.hla.runtime.obsprep.util.Log;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.annotations.SpectralSpecDocument;
import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralScan;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.bo.obsproject.UnableToFindSolutionException;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.schedblock.ReceiverBand;
import alma.obsprep.bo.workbooks.WorkbookPage;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.guiutil.mvc.ModelChangeSubscriber;
import alma.obsprep.ot.editors.obsproject.ObsProposalEditor;
import alma.obsprep.ot.editors.sciencegoals.AbstractTargetEditor;
import alma.obsprep.ot.editors.sciencegoals.FieldSetupEditor;
import alma.obsprep.ot.editors.sciencegoals.SgNoteEditor;
import alma.obsprep.ot.editors.spectralvisual.ScienceViewSpectralVisualEditor;
import alma.obsprep.ot.models.obsproject.CalibratedGoalModel;
import alma.obsprep.ot.models.obsproject.CalibrationSetupParametersModel;
import alma.obsprep.ot.models.sciencegoals.FieldSetupModel;
import alma.obsprep.ot.models.sciencegoals.SfiControlParameterModel;
import alma.obsprep.ot.models.sciencegoals.SgNoteModel;
import alma.obsprep.ot.models.sciencegoals.SpectralSetupParametersModel;
import alma.obsprep.ot.models.sciencegoals.TechnicalJustificationModel;
import alma.obsprep.ot.models.spectralvisual.TargetParametersTableModel;
import alma.obsprep.services.experts.Configuration;
import alma.obsprep.services.experts.ConfigurationSet;
import alma.obsprep.services.experts.InvalidConfigurationParametersException;
import alma.obsprep.services.experts.SchedBlockExpert;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.obsprep.util.FrequencyRange;
import alma.obsprep.util.VupRange;
import alma.valuetypes.Frequency;
import alma.valuetypes.UserFrequency;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.Timer;

/**
 * This handles a SG/SfI combination.
 * 
 * FIXME this should be split into other classes
 * 
 */
public class SingleFieldScienceGoalModel extends Model implements CalibratedGoalModel, ModelChangeSubscriber {

	public static class UnableToDetermineSubviewException extends Exception {
		
	}
	
	public static final FieldID EDITOR_SUBVIEW_FID = new FieldID("SingleFieldScienceGoalModel.editorSubview");

	/**
	 * This stays null until the first subview is published from setDocument.
	 */
	private SingleFieldScienceGoalEditor.ScienceGoalEditorSubviews currentSubview = null; 

	/*
	 * This defines the conditions in which the mode for a Science Goal is
	 * considered "Non-Standard".
	 */
	public static enum NonStandardMode {
		EXPERIMENTAL_RECEIVERBANDS ("One of band 9 or 10 has been selected."),
		FULL_POLARIZATION ("Full polarization has been requested."),
		SPECTRAL_SCAN ("A spectral scan has been requested."),
		LONGBASELINE_CONFIGURATION ("Band 7 or higher has been paired with its largest allowed configuration."),
		USERDEFINED_CALIBRATION ("A user-defined calibration strategy has been selected."),
		BANDWIDTH_SWITCHING ("The aggregate bandwidth for the spectral setup is less than 1 GHz."),
		VLBI_MODE ("This is a VLBI project"),
		SOLAR_MODE ("Solar observing has been requested");

		private String explanation;

		private NonStandardMode(String explanation) {
			this.explanation = explanation;
		}

		public String getExplanation() {
			return explanation;
		}
	};

	public static class UnableToDetermineObservingModesException extends Exception {
		public UnableToDetermineObservingModesException(String msg){
			super(msg);
		}
	}
	
	// ________________ the embedded sub-models
	private final SgNoteModel sgNoteModel = new SgNoteModel(null);

	private final FieldSetupModel sgFieldSetupModel = new FieldSetupModel(null);

	private final SpectralSetupParametersModel spectralSetupParametersModel = new SpectralSetupParametersModel(
			null);

	private final SfiControlParameterModel sfiControlParameterModel = new SfiControlParameterModel(
			null);

	private final CalibrationSetupParametersModel calibratorsModel = new CalibrationSetupParametersModel(null);

	private final TargetParametersTableModel targetParametersTableModel = new TargetParametersTableModel(
			null);

	private final TechnicalJustificationModel technicalJustificationModel = new TechnicalJustificationModel(
			null);

	private boolean timerActive = false ;

	private SpectralSpecDocument context;

	private ScienceGoal scienceGoal;

	
	public SingleFieldScienceGoalModel(Object document) {
		super(document);
		setDocument(document);
		
		registerSubModel(sgNoteModel);
		registerSubModel(sgFieldSetupModel);
		registerSubModel(spectralSetupParametersModel);
		registerSubModel(sfiControlParameterModel);
		registerSubModel(calibratorsModel);
		registerSubModel(technicalJustificationModel);

		// SpecSetup model also handles the visual visualModel
		spectralSetupParametersModel.rsubscribe(new ModelChangeSubscriber() {
			/*
			 * Call back received from the SpectralSetupParametersModel when one of
			 * its properties changed. We propagate the change to our superview when
			 * the panel is changed (so that it reset itself) 
			 */
			public void modelChanged(Model obssetupmodel, FieldID fieldid, Object value) {
				// The visual panel change is forwarded with a null value; the overlay selection is
				// forwarded with its value.
				if (fieldid == ScienceViewSpectralVisualEditor.FID_VISUALPANEL){
					publish(fieldid, null);
				}
				if (fieldid == ScienceViewSpectralVisualEditor.OVERLAY_LINES_SELECTED_FID){
					publish(fieldid, value);
				}
			}
		});


		/*
		 * We listen to the FieldSetup panel. When its tab changes, the first target
		 * of the science goal becomes the default calibrator search position.
		 */

		sgFieldSetupModel.subscribe(new ModelChangeSubscriber(){

			public void modelChanged(Model model, FieldID fieldid, Object value) {
				// Only tab changes carrying a ScienceGoal count. A goal without targets leaves the
				// default search position unchanged.
				if (FieldSetupEditor.FID_TABBEDPANE.equals(fieldid) && value instanceof ScienceGoal){
					ScienceGoal sg = (ScienceGoal)value ;
					if (sg.getTargetParametersCount() > 0){
						TargetParameters tp = sg.getTargetParameters(0);
						calibratorsModel.setDefaultSearchPosition(tp);
					}
				}
			}

		});

		/**
		 * This listens to various models and calls determineScienceGoalObservingMode.
		 * It can safely be called as #determineScienceGoalObservingMode only updates when it detects a change, 
		 * so there is no infinite loop if others react to this change.
		 */

		ModelChangeSubscriber mcs = new ModelChangeSubscriber(){

			public void modelChanged(Model model, FieldID fieldid, Object value) {
				scheduleScienceGoalModeCheck() ;
			}

		};

		// Republishes the representative spectral window when the source velocity value or unit actually changes
		ModelChangeSubscriber vmcs = new ModelChangeSubscriber(){

			String oldUnit = null ;
			String oldVelocity = null ;

			public void modelChanged(Model model, FieldID fieldid, Object value) {
				boolean refreshNeeded = fieldid.equals(AbstractTargetEditor.FID_SOURCEVELOCITY_VALUE) ||
				fieldid.equals(AbstractTargetEditor.FID_SOURCEVELOCITY_UNIT);
				if (refreshNeeded){
					if (fieldid.equals(AbstractTargetEditor.FID_SOURCEVELOCITY_VALUE)){
						String tmp = (String) value ;
						// The first value seen for each field is only recorded. Velocity and unit
						// are tracked separately, and a repeated value does not republish.
						if (oldVelocity == null) {
							oldVelocity = tmp ;
							return ;
						}
						if (oldVelocity.equals(tmp)) return ;
						oldVelocity = tmp ;
					}
					if (fieldid.equals(AbstractTargetEditor.FID_SOURCEVELOCITY_UNIT)){
						String tmp = (String) value ;
						if (oldUnit == null) {
							oldUnit = tmp ;
							return ;
						}
						if (oldUnit.equals(tmp)) return ;
						oldUnit = tmp ;
					}
					spectralSetupParametersModel.publishRepSpectralWindow();
				}
			}

		};
		// Only the target parameters model is watched for velocity changes, because the
		// representative spectral window depends on the source velocity.
		sgFieldSetupModel.getTargetParametersModel().rsubscribe(vmcs);


		// Any change in these four submodels schedules a mode check and an ACA scheduling update.
		calibratorsModel.rsubscribe(mcs);
		sgFieldSetupModel.rsubscribe(mcs);
		spectralSetupParametersModel.rsubscribe(mcs);
		sfiControlParameterModel.rsubscribe(mcs);
	}


	/**
	 * Launch a timer to check the science goal mode. It is only called one at a time. This prevents us to call determineScienceGoalObservingMode repeatedly.
	 */
	private void scheduleScienceGoalModeCheck() {
		// Bursts of changes are coalesced: while a check is pending, further requests are ignored,
		// and one check runs 100 ms after the first request of the burst.
		if (timerActive) return ; 
		timerActive = true ;
		ActionListener taskPerformer = new ActionListener() {
			public void actionPerformed(ActionEvent evt) {

				// The flag is cleared before the check runs, so a change published by the check
				// itself schedules a fresh check instead of being dropped.
				timerActive = false ;
				determineScienceGoalObservingMode();
				setACAselection();
			}
		};
		// The Swing Timer fires on the event dispatch thread, so the check runs there.
		Timer t = new Timer(100 , taskPerformer); // 0.1 seconds before being executed.
		t.setRepeats(false); // Only execute once
		t.start(); // go go go!

	}

	private void setACAselection() {
		// This runs after every scheduled mode check, following the mode update.
		sfiControlParameterModel.setACAScheduling();
	}


	/**
	 * Sets the mode of the science goal to MODE_OTHER if any of the
	 * non-standard modes returned by establishNonStandardObservingModes applies,
	 * and to MODE_STANDARD otherwise. The mode is only set when it changes,
	 * or to MODE_STANDARD when the modes cannot be determined.
	 */

	private void determineScienceGoalObservingMode(){
		// The scienceGoal field is refreshed from the current document on every check. With no
		// goal the check does nothing.
		scienceGoal = this.getScienceGoal();
		if (scienceGoal == null) return ;

		String currentValue = scienceGoal.getMode();

		EnumSet<NonStandardMode> nonStandardModes = null ;
		try {
			nonStandardModes = establishNonStandardObservingModes(scienceGoal);
			assert nonStandardModes != null;
		} catch (UnableToDetermineObservingModesException e) {
			// Could not determine the science goal observing modes - set default mode and return
			scienceGoal.setMode(ScienceGoal.MODE_STANDARD);
			return;
		}

		String newValue = !nonStandardModes.isEmpty() ? ScienceGoal.MODE_OTHER : ScienceGoal.MODE_STANDARD;
		assert newValue != null;
		// The mode is set only when it differs. Together with the timer this keeps subscribers
		// that react to the mode change from looping.
		if (!currentValue.equals(newValue)) {
			scienceGoal.setMode(newValue);
			sgNoteModel.publish(SgNoteEditor.FID_MODE, newValue);
		}
	}

	/**
	 * Establish which of the various NonStandard science goal modes applies to the
	 * specified science goal.
	 * 
	 * @param scienceGoal The ScienceGoal which requires analysis to determine the applicable NonStandardModes
	 * @return - the set of NonStandardModes which apply to scienceGoal, or
	 *         an empty set if the science goal is not in a non standard mode (i.e. STANDARD).
	 *         See {@link #NonStandardMode}.
	 *          
	 * @throws NullPointerException if argument scienceGoal is <code>null</code>
	 * @throws UnableToDetermineObservingModesException if it is not possible to determine the OBS modes.
	 * 
	 */
	public static EnumSet<NonStandardMode> establishNonStandardObservingModes(ScienceGoal scienceGoal) 
	throws UnableToDetermineObservingModesException {
		boolean vlbi = false;
		if (scienceGoal == null)
			throw new NullPointerException("Illegal argument. The argument cannot be null: scienceGoal");
		boolean standAloneACA = scienceGoal.isStandAloneACA();

		// An EnumSet holds each mode at most once. An empty set means the goal is standard.
		EnumSet<NonStandardMode> standardSetToChange = EnumSet.noneOf(NonStandardMode.class) ; 
		PerformanceParameters pp = scienceGoal.getPerformanceParameters();
		assert pp != null;

		SpectralSetupParameters ssp = scienceGoal.getSpectralSetupParameters();
		assert ssp != null;
		
		TargetParameters[] tpa = scienceGoal.getTargetParameters();
		assert tpa != null;

		// The receiver band is the one value whose absence aborts the analysis.
		ReceiverBand rb = ssp.getReceiverBand();		
		if (rb == null)
			throw new UnableToDetermineObservingModesException("Unable to determine receiver band");
		
		// Bands 9 and 10 are always flagged, whatever the configuration.
		if (ReceiverBand.isReceiverBandInSet(rb, 9,10)) {
			Log.logger(SingleFieldScienceGoalModel.class).fine(scienceGoal.getName()+
					" is experimental as we are using bands [9,10]");
			standardSetToChange.add(NonStandardMode.EXPERIMENTAL_RECEIVERBANDS) ;
		}

		try {
			// A missing or unresolvable proposal is logged and treated as not VLBI, so evaluation
			// continues.
			ObsProposal op = scienceGoal.getObsProposal();
			if (op == null){
				Log.logger(SingleFieldScienceGoalModel.class).info("Unable to determine obsProposal for science goal");
			}else{
				vlbi = op.isVLBI();
				if (vlbi){
					Log.logger(SingleFieldScienceGoalModel.class).fine(scienceGoal.getName()+
					" is experimental as it is a VLBI proposal");
					standardSetToChange.add(NonStandardMode.VLBI_MODE) ;
				}
			}
		} catch (UnknownEntityException e) {
			Log.logger(SingleFieldScienceGoalModel.class).info("Unable to determine obsProposal for science goal");
		}
		try{
			if (scienceGoal.isSolarScienceGoal()){
				standardSetToChange.add(NonStandardMode.SOLAR_MODE) ;
			}
		} catch (UnknownEntityException e) {
			Log.logger(SingleFieldScienceGoalModel.class).info("Unable to determine if this is a solar science goal : " + e.getMessage());
		}

		if (SpectralSetupParameters.POLARISATION_FULL.equals(ssp.getPolarisation())){
			Log.logger(SingleFieldScienceGoalModel.class).fine(scienceGoal.getName()+
					" is experimental as it's full polarization");
			standardSetToChange.add(NonStandardMode.FULL_POLARIZATION) ;
		}

		if (SpectralSetupParameters.TYPE_SCAN.equals(ssp.getType())) {
			Log.logger(SingleFieldScienceGoalModel.class).fine(scienceGoal.getName()+
					" is experimental as it's a spectral scan");
			standardSetToChange.add(NonStandardMode.SPECTRAL_SCAN) ;
		}

		// The long baseline check is skipped for VLBI, for stand-alone ACA and for bands 3 to 6.
		// VLBI here is true only if the proposal could be read.
		if (! vlbi && ! standAloneACA && ! ReceiverBand.isReceiverBandInSet(rb, 3,4,5,6)){ // the long baseline check does not apply to bands 3-6
			Configuration b ;
			b = null ;
			SchedBlockExpert.RequiredConfigurations rc = null ;
			try {
				rc = SchedBlockExpert.getRecommended12mConfigurations(scienceGoal, pp.getRepresentativeFrequency());
			} catch (InvalidConfigurationParametersException e) {
				// If no recommended configuration can be computed, the modes found so far are
				// returned. The user-defined calibration and bandwidth checks below then do not
				// run.
				return standardSetToChange ;
			}


			b = rc.getBest12mExtConfig() ;
			try {

				// b7 + longest possible option
				if (rb.getNumber() == 7 && ConfigurationSet.isConfigurationInSet(b, RequestedArray.TWELVE_M, "C43-8", "C43-9")){
					Log.logger(SingleFieldScienceGoalModel.class).fine(String.format(
							"Receiver band %d with the configuration %s is considered non-standard", rb.getNumber(), b.getMaxBaseline()));
					standardSetToChange.add(NonStandardMode.LONGBASELINE_CONFIGURATION) ;
				}
				// b8,9,10 + longest possible option:
				else if (ReceiverBand.isReceiverBandInSet(rb, 8,9,10) && ConfigurationSet.isConfigurationInSet(b, RequestedArray.TWELVE_M, "C43-7", "C43-8", "C43-9")){
					Log.logger(SingleFieldScienceGoalModel.class).fine(String.format(
							"Receiver band %d with the configuration %s is considered non-standard", rb.getNumber(), b.getMaxBaseline()));
					standardSetToChange.add(NonStandardMode.LONGBASELINE_CONFIGURATION) ;
				}
			} catch (Configuration.UnableToDetermineConfigurationException e) {
				Log.logger(SingleFieldScienceGoalModel.class)
						.info("Unable to determine band/configuration non-standard science goal constraint : " + e.getMessage());
			}
		}

		if (scienceGoal.getCalibrationSetupParameters().isUserDefinedCalibration()){
			Log.logger(SingleFieldScienceGoalModel.class).fine("User defined calibration strategy is an experimental setup");
			standardSetToChange.add(NonStandardMode.USERDEFINED_CALIBRATION) ;
		}
		
		if (isNarrowBWScienceGoal(scienceGoal)){
			standardSetToChange.add(NonStandardMode.BANDWIDTH_SWITCHING) ;
		}

		return standardSetToChange ;
	}
	

	/*
	 * Check if a science goal is continuum or a bandwidth switching science goal
	 * and the aggregate bandwidth is <1GHz
	 */
	/**
	 * Determine if the specified Science Goal is a full continuum science goal or a bandwidth switching science goal AND its aggregate bandwidth (of scans)
	 * is less than 1GHZ. If true this is considered to be an "experimental" science goal
	 * 
	 * @param scienceGoal The science goal being tested.
	 * @return true if the science goal is detecting bandwidth switching, false otherwise
	 */
	public static boolean isNarrowBWScienceGoal(ScienceGoal scienceGoal) {
		// Bandwidth strictly below this threshold is narrow; exactly 1 GHz is not.
		Frequency thresholdBW = Frequency.createFrequencyGHZ(1.0);


		if (scienceGoal == null)
			throw new NullPointerException("Illegal argument. The argument cannot be null: scienceGoal");
		SpectralSetupParameters ssp = scienceGoal.getSpectralSetupParameters();
		// Line-only and other types fall to the scan branch; any type other than full, continuum
		// or scan is never narrow.
		if (SpectralSetupParameters.TYPE_FULL.equals(ssp.getType()) || SpectralSetupParameters.TYPE_CONTINUUM.equals(ssp.getType())){
			@SuppressWarnings("rawtypes")
			AbstractDoubleWithUnit frequencyBandwidth = UserFrequency.createUserFrequency();
			List<FrequencyRange> frl = new ArrayList<FrequencyRange>();

			// Each window becomes a range of its effective bandwidth around its centre frequency.
			// The total is the summed width of the aggregated ranges, e.g. two separate 0.4 GHz
			// windows give 0.8 GHz, which is below 1 GHz and so narrow.
			for (ScienceSpectralWindow ssw : ssp.getScienceSpectralWindow()){
				frl.add(FrequencyRange.fastCentredOn(ssw.getCenterFrequency(), ssw.getEffectiveBandwidth()));
			}
			List<VupRange<Frequency>> aggregatedRanges = FrequencyRange.aggregate(frl);
			for (Iterator<VupRange<Frequency>> iterator = aggregatedRanges.iterator(); iterator.hasNext();) {
				VupRange<Frequency> vupRange = iterator.next();
				frequencyBandwidth = (Frequency)frequencyBandwidth.plus(vupRange.range());
			}
			if (frequencyBandwidth.isLessThan(thresholdBW)){ // Check if less than 1 GHz
				Log.logger(SingleFieldScienceGoalModel.class).fine(scienceGoal.getName()+ " is experimental: " + "bandwidth switching detected - aggregate BW is " + frequencyBandwidth);
				return true ;
			}
		} else {
			// For a scan, only the achieved scan range is compared. If the tunings or the range
			// cannot be obtained, the goal is not reported as narrow.
			if (SpectralSetupParameters.TYPE_SCAN.equals(ssp.getType())){
				SpectralScan ss = ssp.getSpectralScan();
				SpectralScan.SpectralScanTunings sst = null ;
				try {
					sst = ss.getTunings();
				} catch (UnableToFindSolutionException e) {
					//means the scan is not configured correctly
				}

				FrequencyRange frs = null ;
				if (sst != null) {
					try {
						frs = sst.getAchievedScanRange();
					} catch (SpectralScan.SpectralScanTunings.SpectralScanTuningException e) {
						// FIXME The range is not configured yet. We don't know what to do (do we highlight the goal ?)
					}
				}

				if (frs != null) {
					Frequency frequencyBandwidth = frs.range() ;
					if (frequencyBandwidth.isLessThan(thresholdBW)){
						Log.logger(SingleFieldScienceGoalModel.class).fine("Bandwidth switching science goal detected: aggregate BW in scan is less than 1 GHz");
						return true ;
					}
				}
				
			}
		}
		return false ;
	}



	public void publish() {
		if (document == null) return ;
	}

	public CalibrationSetupParametersModel getCalibrationSetupParametersModel() {
		return this.calibratorsModel ;
	}

	/**
	 * Only the overlay selection is forwarded to the spectral setup. The value is always returned
	 * unchanged.
	 */
	public Object update(Editor editor, FieldID fieldid, Object value) {
		/*
		 * This is intended to forward the overlay change to the spectral setup.
		 */
		if (ScienceViewSpectralVisualEditor.OVERLAY_LINES_SELECTED_FID.equals(fieldid)){
			spectralSetupParametersModel.update(editor, fieldid, value);
		}
		return value;
	}

	/**
	 * The version of getScienceGoalSubview which is generally used. Cannot
	 * determine the subview when there is no science goal or when it is not
	 * possible to determine the status of the science goal
	 * 
	 * @param scienceGoal
	 * @return The ScienceGoalEditorSubviews to use for the specified Science
	 *         Goal
	 * @throws UnableToDetermineSubviewException
	 *             if it is not possible to determine the required view
	 */
	public static SingleFieldScienceGoalEditor.ScienceGoalEditorSubviews getScienceGoalSubview(
			ScienceGoal scienceGoal) throws UnableToDetermineSubviewException {
		// A null goal has no subview. Callers keep their current view.
		if (scienceGoal == null) {
			throw new UnableToDetermineSubviewException();
		}

		ObsProposal obsProposal = null;
		try {
			obsProposal = scienceGoal.getObsProposal();

			// VLBI takes precedence over solar. If the proposal cannot be resolved, the solar
			// check still runs.
			if (obsProposal != null && obsProposal.isVLBI()) {
				return SingleFieldScienceGoalEditor.ScienceGoalEditorSubviews.VLBI;
			}
		} catch (UnknownEntityException e) {
			Log.logger(SingleFieldScienceGoalModel.class).info("Unable to determine if science goal is VLBI " + e.getMessage());
		}

		boolean solar = false;
		try {
			solar = scienceGoal.isSolarScienceGoal();
		} catch (UnknownEntityException e) {
			Log.logger(SingleFieldScienceGoalModel.class).info("Unable to determine if the SG is Solar: " + e.getMessage());
		}
		if (solar) {
			return SingleFieldScienceGoalEditor.ScienceGoalEditorSubviews.SOLAR;
		}

		return SingleFieldScienceGoalEditor.ScienceGoalEditorSubviews.DEFAULTVIEW;
	}

	/*
	 * the Getters...
	 * 
	 * @returns the SubModels that have been created or attached to this model
	 */
	public SgNoteModel getSgNoteModel() {
		return sgNoteModel;
	}

	/**
	 * This returns the same calibratorsModel as getCalibrationSetupParametersModel.
	 */
	public CalibrationSetupParametersModel getObservatoryGoalTargetsModel() {
		return calibratorsModel;
	}

	public SfiControlParameterModel getSfiControlParameterModel() {
		return sfiControlParameterModel;
	}

	public FieldSetupModel getSgFieldSetupModel() {
		return sgFieldSetupModel;
	}

	public SpectralSetupParametersModel getSpectralSetupParametersModel() {
		return spectralSetupParametersModel;
	}


	public TargetParametersTableModel getTargetParametersTableModel() {
		return targetParametersTableModel;
	}

	public TechnicalJustificationModel getTechnicalJustificationModel() {
		return technicalJustificationModel;
	}

	/**
	 *  Only part of the Model implementation, this is not needed here.
	 */
	public void setPage(int pageIndex) {
	}

	/**
	 * Returns the document as a ScienceGoal, or null if it is not one.
	 */
	private ScienceGoal getScienceGoal() {
		ScienceGoal sg = null ;
		if (document instanceof ScienceGoal){
			sg = (ScienceGoal) document;
		}
		return sg;
	}


	/**
	 * Provides the document to the Model and its submodels. A WorkbookPage
	 * is replaced by its parent. Publishes the editor subview when it changes.
	 */
	@Override
	public void setDocument(Object doc) {
		// A WorkbookPage is replaced by its parent, so the document is a ScienceGoal only when the
		// parent is one.
		Object newdoc = (doc instanceof WorkbookPage) ? ((WorkbookPage)doc).getParent():doc ;
		document = newdoc ;
		ScienceGoal sg = getScienceGoal();
		if (sg != null) {
			targetParametersTableModel.setDocument(sg);
			sgNoteModel.setDocument(sg);
			// sfiControlParameterModel is flagged in transition while the spectral and field setup
			// documents are swapped. The flag is cleared before it receives its own document.
			sfiControlParameterModel.setModelInTransitionState(true);
			spectralSetupParametersModel.setDocument(sg.getSpectralSetupParameters());
			sgFieldSetupModel.setDocument(sg);
			sfiControlParameterModel.setModelInTransitionState(false);
			sfiControlParameterModel.setDocument(sg.getPerformanceParameters());
			calibratorsModel.setDocument(sg.getCalibrationSetupParameters());
			technicalJustificationModel.setonlyDocument(sg);
		}
		// The subview is determined even when the document is not a ScienceGoal. The null goal
		// then raises the exception, and the current subview is left unchanged.
		publish();
		try {
			SingleFieldScienceGoalEditor.ScienceGoalEditorSubviews subview = getScienceGoalSubview(sg);
			// currentSubview starts as null, so the first subview that can be determined is always
			// published. After that, a subview is published only when it changes.
			if (subview != currentSubview) {
				publish(EDITOR_SUBVIEW_FID, subview);
				currentSubview = subview;
			}
		} catch (UnableToDetermineSubviewException e) {
		}
	}

	/**
	 * @return The SpectralSpecDocument which specifies the context (baseband,
	 *         bandpass filter etc) in which this Science Goal is placed.
	 */
	public SpectralSpecDocument getContext() {
		return context;
	}


	/*
	 * When a solar system object is selected or the proposal type changes, the
	 * control parameters are refreshed and the editor subview is republished.
	 */
	public void modelChanged(Model targetTableModel, FieldID fieldId, Object object) {
		
		// FieldIDs are compared by identity here. Unlike setDocument, this republishes the subview
		// even when it has not changed.
		if ( fieldId == AbstractTargetEditor.FID_SOLARSYSTEMOBJECT || fieldId == ObsProposalEditor.PROPOSALTYPE_FID){
			try {
				ScienceGoal sg = (ScienceGoal)this.getDocument();
				if (sg != null) {
					// setonlyDocument is used for the control parameters here, whereas setDocument
					// calls sfiControlParameterModel.setDocument.
					getSfiControlParameterModel().setonlyDocument(sg.getPerformanceParameters()) ;
					SingleFieldScienceGoalEditor.ScienceGoalEditorSubviews subView = getScienceGoalSubview(sg);
					publish(EDITOR_SUBVIEW_FID, subView);
				}
			} catch (UnableToDetermineSubviewException e) {
			}
		}
	}
}
