/*
 * Gathers what the proposal summary page shows from one ObsProposal into protected fields, along
 * with a list of per-science-goal summaries. The constructor only stores the proposal and sets up
 * the science-goal navigator, an empty problem list and an empty summary list, so the fields stay
 * unset until collectInfo runs. collectInfo refreshes the proposal feedback, rebuilds the
 * science-goal summaries and then fills each field through the protected getters. Those getters
 * read the proposal or walk the same navigator's science goals. Related and previous proposals are
 * parsed from free text whose lines hold comma-separated values.
 */
package alma.obsprep.services.summaryfeedback;

import alma.hla.runtime.obsprep.util.Log;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.bo.obsproposal.Investigator;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.obsproposal.TimeAllocationBreakdown;
import alma.obsprep.bo.schedblock.ReceiverBand;
import alma.obsprep.ot.models.sciencegoals.AngularResolutionMode;
import alma.obsprep.ot.valdef.DefaultProblemListModel;
import alma.obsprep.ot.valdef.ProblemListModel;
import alma.valuetypes.Angle;
import alma.valuetypes.SkyCoordinates;
import alma.valuetypes.Time;

import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;

/**
 * Encapsulates the subset of Observing Project properties to be used in the proposal summary document.
 * 
 * <p>It also encapsulates logic that expresses parts of the ProposalSummary page that are not directly derived from data in the model.
 */
public class ProposalSummaryParameters implements SummaryDocument {
	
	// Properties displayed in the proposal details part of the summary.
	protected String projectCode;
	protected String astronomicalCategoryString;
	protected String title;
	protected String piName;
	protected String piInstitute;
	protected Investigator[] copis;
	protected Investigator[] cois;
	protected String copiNames;
	/**
	 * Requested 12m array time, converted to hours by getTotal12mTime.
	 */
	protected Time total12mTime;
	/**
	 * The larger of the total power and 7m requested times, in hours, rather than their sum.
	 */
	protected Time totalOtherTime;
	protected Time total12mNonStandardTime;
	protected TimeAllocationBreakdown execshares;
	
	/**
	 * Code of the resubmitted project when the proposal is a resubmission, otherwise an empty
	 * string.
	 */
	protected String resubmission;
	protected boolean student;

	protected String duplicateObservationsJustification;
	protected String abstractString;
	
	protected List<ScienceGoalInfo> scienceGoalInfo;
	protected List<PreviousProposalInfo> previousProposalInfo;
	protected List<RelatedProposalInfo> relatedProposalInfo;
	
	/**
	 * Either "There are time constraints." or "NONE", as set by getTimeConstraints.
	 */
	protected String timeConstraints;
	/**
	 * Either "No" or a sentence naming the extra-time reasons, as built by getExtraTime.
	 */
	protected String extraTime;
	/**
	 * Recreated by every collectInfo call around the current principal investigator.
	 */
	protected PIContactInfo piContactInfo;
	
	protected String recentPublications;	
	
	/**
	 * Emptied and refilled by each collectInfo call, one entry per science goal in navigator
	 * order.
	 */
	protected List<ScienceGoalSummaryParameters> sgSummary;
	
	/**
	 * Reasons why the extra time table appears.
	 * 
	 * <p>It is also where the phrases to use in the text describing the extra time are encapsulated
	 *
	 */
	private enum ReasonsForExtraTime{ 
		/**
		 * EnumSet iterates in declaration order, so when both reasons apply, continuous monitoring
		 * is always written first in the extra-time sentence.
		 */
		CONTINUOUSMONITORING("continuous monitoring"),
		USERDEFINEDTIME("extra time");
		
		String description;
		
		public String getDescription() {
			return description;
		}

		ReasonsForExtraTime(String description)
		{this.description=description;}
		
	}
	
	/**
	 * Row labels for the PI contact table, returned by toString.
	 */
	enum  PIContactProperty{
		// PI Information
	    TITLE, // Blank for the moment,
	    NAME,
	    EMAIL("E-MAIL"),
	    PHONE1("PHONE[FIRST]"),
	    PHONE2("PHONE[SECOND]"),
	    FAX,
	    INSTITUTE("INSTITUTE &/OR DEPT."),
	    ADDRESS("ADDRESS"),
	    STREET("STREET ADDRESS"),
	    POSTCODE("POSTCODE/ZIP CODE"),
	    CITY("TOWN/CITY"),
	    REGION("COUNTY/STATE/REGION"),
	    COUNTRY, 
	    EXECUTIVE("ALMA EXECUTIVE"),
	    PREFERREDARC("PREFERRED ARC[EA/EU/NA]");
	    	
	    private String label;
	    
	    /**
	     * Constants declared without a label use their own name, so FAX shows as "FAX".
	     */
	    PIContactProperty(){
	    	this.label=this.name();
	    }
	    
	    PIContactProperty(String label){
	    	this.label=label;
	    }
	    
	    @Override
	    public String toString(){ return label;}
		
	}
	
	/**
	 * Information related to the PI of the Project. 
	 * 
	 * <p>Includes simple logic to get fields of an investigator item displayed in the PI details of the summary.
	 */
	class PIContactInfo{
		private Investigator pi;
		
		PIContactInfo(Investigator investigator){setPI(investigator);}
				
		void setPI(Investigator pi) {
			this.pi=pi;
		}

		/**
		 * Returns the HTML non-breaking space "&nbsp;" when there is no PI, and for every property
		 * without a mapped getter (TITLE, FAX, ADDRESS, STREET, POSTCODE, CITY, REGION, COUNTRY,
		 * PREFERREDARC). For the other properties it returns the investigator getter's value
		 * unchanged.
		 */
		String getInfo(PIContactProperty property){
			String result="&nbsp;";
			
			if(pi==null)
				return result;
			
			switch(property){
			case TITLE:
				break;
			case NAME:
				result=this.pi.getFullName();
				break;
			case EMAIL:
				result=this.pi.getEMail();
				break;
			case PHONE1:
			    result=this.pi.getTelephone();
				break;
			case PHONE2:
			    result=this.pi.getMobile();
			    break;
			case FAX:
			    break;
			case INSTITUTE:
			    result=this.pi.getOrganisation();
			    break;
			case EXECUTIVE:
			    result=this.pi.getAssociatedExec();
			    break;
			case ADDRESS:
			    break;
			default:
				break;				
			    		
			}
			
			return result;
		}
	}
	
	/**
	 * Snapshot of one science goal's displayed values, all read once in the constructor, so later
	 * edits to the goal are not reflected.
	 */
	protected class ScienceGoalInfo { 
		ScienceGoal sg;
		String sgname;
		String sourceName;
		SkyCoordinates sourceCoordinates;
		ReceiverBand receiverBand;
		Angle angularResolution;
		Angle angularResolutionLimit;
		AngularResolutionMode mode;
		Angle largestAngularScale;
		boolean useACA;
		boolean sgNonStandardMode;
		String clusterId;
		boolean isStandAloneACA;

		ScienceGoalInfo(ScienceGoal sg){
			this.sg=sg;
			sgname = sg.getNameOrDefault();
			
			// Source name and coordinates stay null when the goal has no sole target parameters.
			TargetParameters targetParameters=sg.getSoleTargetParameters();
			if(targetParameters!=null){
				sourceName = targetParameters.getSourceName();
				sourceCoordinates = targetParameters.getSourceCoordinates();
			}

			try{
				// A goal in cluster 2 gives "(Cluster 2)"; an unclustered goal gives an empty
				// string.
				int sgClusterIndex=sg.getClusterIndex();
				clusterId = String.format("(Cluster %d)", sgClusterIndex);
			}catch(ScienceGoal.NotClusteredScienceGoalException e){
				clusterId = "";
			}
			
			PerformanceParameters performanceParameters = sg.getPerformanceParameters();
			receiverBand = sg.getSpectralSetupParameters().getReceiverBand();
			angularResolution = performanceParameters.getDesiredAngularResolution();
			angularResolutionLimit = performanceParameters.getAcceptableAngularResolution();
			mode = performanceParameters.getAngularResolutionMode();
			largestAngularScale = performanceParameters.getDesiredLargestScale();
			useACA = performanceParameters.getUseACA();
			
			try {
				// Solar science goals also count as non-standard mode.
				sgNonStandardMode = sg.getMode().equals(ScienceGoal.MODE_OTHER) || sg.isSolarScienceGoal();
			} catch (UnknownEntityException e) {
				// If the solar check throws, only the MODE_OTHER comparison decides the
				// non-standard flag.
				sgNonStandardMode = sg.getMode().equals(ScienceGoal.MODE_OTHER);
			}
			
			isStandAloneACA = sg.isStandAloneACA();
		}
	}
	
	/**
	 * Fields default to empty strings, so parts missing from the parsed text render as blanks.
	 */
	protected static class RelatedProposalInfo {
		protected String code = "";
		protected String title = "";
		protected String piName = "";
	}
	
	/**
	 * Same defaults as RelatedProposalInfo, plus a publication status.
	 */
	protected static class PreviousProposalInfo {
		protected String code = "";
		protected String title = "";
		protected String piName = "";
		protected String publicationStatus = "";
	}

	private ObsProposal obsProposal;
	private ProblemListModel problems;
	private ObsProposalScienceGoalNavigator obsProposalScienceGoalNavigator;

	public ProposalSummaryParameters(ObsProposal obsProposal) {
		if (obsProposal == null)
			throw new NullPointerException("Illegal argument. The argument cannot be null: obsProposal");
		
		this.obsProposal = obsProposal;
		
		this.problems = new DefaultProblemListModel();
		// The navigator supplies the science goals walked by collectInfo, getTimeConstraints,
		// getExtraTime and getScienceGoalInfo.
		this.obsProposalScienceGoalNavigator = new ObsProposalScienceGoalNavigator(obsProposal, true);
		this.sgSummary = new ArrayList<ScienceGoalSummaryParameters>();
	}

	public ObsProposal getObsProposal() {
		return obsProposal;
	}

	/** The summaries of the science goals, as collectInfo made them. */
	public List<ScienceGoalSummaryParameters> getScienceGoalSummaries() {
		return sgSummary;
	}

	@Override
	public ObsProposal getUserObject() {
		return getObsProposal();
	}

	/**
	 * The list is created empty in the constructor.
	 */
	@Override
	public ProblemListModel getProblems() { 
		return problems;
	}
	
	@Override
	public void collectInfo() {
		ObsProposal obsProposal = getObsProposal();

		try {
			// A failing refresh does not stop collection, so the breakdown read later comes from
			// whatever the feedback holds.
			obsProposal.getProposalFeedback().fill();
		} catch (Exception ex) {
			// A failure to update the feedback structure is only logged.
			Log.logger(this).warning(ex.getMessage());
		}
		
		// Clearing first stops repeated collectInfo calls from appending duplicate summaries.
		this.sgSummary.clear();
		
		for(ScienceGoal sg : this.obsProposalScienceGoalNavigator.getScienceGoals() ){
			ScienceGoalSummaryParameters sgParameters=new ScienceGoalSummaryParameters(sg);
			sgParameters.collectInfo();
			this.sgSummary.add(sgParameters);			
		}
		
	    this.projectCode = getProjectCode();
	    this.title = obsProposal.getTitle();
	    this.astronomicalCategoryString=obsProposal.getScientificCategoryString();
	    this.total12mTime = getTotal12mTime();
	    this.totalOtherTime = getTotalOtherTime();
	    this.total12mNonStandardTime=getTotal12mNonStandardTime();
	    
	    Investigator principalInvestigator = obsProposal.getPrincipalInvestigator();
		this.piName = principalInvestigator.getFullName();
	    this.piInstitute = principalInvestigator.getOrganisation();
	    this.piContactInfo = new PIContactInfo(principalInvestigator);
	
	    this.copis = obsProposal.getCoPrincipalInvestigator();
	    this.cois = obsProposal.getCoInvestigator();
   	    
	    // Read after the feedback fill above, so it reflects the refreshed feedback.
	    this.execshares = getTimeAllocationBreakdown();
	    
	    this.resubmission = getResubmission();
	    this.student =obsProposal.getStudentProject();

	    this.duplicateObservationsJustification = obsProposal.getDuplicateObservationsJustification();
	    this.abstractString = obsProposal.getAbstract();
	    
	    this.scienceGoalInfo = getScienceGoalInfo();
	    this.previousProposalInfo = getPreviousProposalInfo();
	    this.relatedProposalInfo = getRelatedProposalInfo();
	    
	    this.timeConstraints = getTimeConstraints();
	    this.extraTime = getExtraTime();
	    	}

	/***********************
	 *** PROPOSAL SECTION **
	 ***********************/	
	
	protected String getProjectCode() {
		// Shows "Unknown" when the proposal has no project or no resolvable one.
		try {
			alma.obsprep.bo.obsproject.ObsProject project = getObsProposal().getObsProject();
			// A missing project and an unresolvable one both show as "Unknown".
			return project == null ? "Unknown" : project.getCode();
		} catch (UnknownEntityException ex) {
			return "Unknown";
		}
	}

	protected Date getDateSubmitted(){
		return getObsProposal().getDateReceived();
	}

	protected TimeAllocationBreakdown getTimeAllocationBreakdown() {
		return getObsProposal().getProposalFeedback().getTimeAllocationBreakdown();
	}
	   
	protected Time getTotal12mTime(){
		Time total12mTime = getObsProposal().getTotalRequestedTime(Array.ARRAY_12M, false);
		// convertToUnit is called on the returned Time itself, which is then returned in hours.
		total12mTime.convertToUnit(Time.UNIT_H);
		return total12mTime;
	}
	

	protected Time getTotalOtherTime(){
		Time totalTPTime = getObsProposal().getTotalRequestedTime( Array.ARRAY_TP,false);
		Time total7mTime = getObsProposal().getTotalRequestedTime( Array.ARRAY_7M, false);
		// Equal times make isGreaterThan false, so the 7m value is used. For example, TP 3 h and
		// 7m 5 h give 5 h.
		Time totalOtherTime = totalTPTime.isGreaterThan(total7mTime)?totalTPTime:total7mTime;
		totalOtherTime.convertToUnit(Time.UNIT_H);
		return totalOtherTime;
	}
	
	protected Time getTotal12mNonStandardTime(){
		Time total12mNonStandardTime =getObsProposal().getTotal12mNonStandardTime();
		// Converted to hours in place, like the other totals.
		total12mNonStandardTime.convertToUnit(Time.UNIT_H);
		return total12mNonStandardTime;
	}
	
	protected String getResubmission() {
		if (getObsProposal().getIsResubmission()) {
			// The resubmitted code is returned only when the resubmission flag is set; otherwise
			// any stored code is ignored.
			return getObsProposal().getResubmittedProjectCode();
		}

		return "";
	}

	protected String getTimeConstraints(){
		String constrainedValue="There are time constraints.";
		String notConstraindValue="NONE";
		
		// Returns at the first time-constrained goal; with no goals the result is "NONE".
		for(ScienceGoal sg : this.obsProposalScienceGoalNavigator.getScienceGoals() ){
			if(sg.getPerformanceParameters().getIsTimeConstrained()){
				return constrainedValue;
			};									
		}

		return notConstraindValue;
	}
	
	/**
	 * Upper-cases only the first character, so "extra time" becomes "Extra time". An empty string
	 * is returned as is.
	 */
	public String capitalizeFirstLetter(String theString) {
	     if (theString.length() == 0)
	        return theString;
	     return theString.substring(0,1).toUpperCase() + theString.substring(1);
	}
	
	protected String getExtraTime(){
		String result="No";
		
		ObsProposal obsProposal=getObsProposal();
		// VLBI proposals always report "No", whatever their science goals request.
		if( obsProposal!=null && obsProposal.isVLBI())
			return result;

		EnumSet<ReasonsForExtraTime> reasonsForExtraTime=EnumSet.noneOf(ReasonsForExtraTime.class);
		    
		for(ScienceGoal sg : this.obsProposalScienceGoalNavigator.getScienceGoals() ){
			boolean isSolar=false;
			// A failed solar check is logged, and the goal is then treated as not solar.
			try {
				isSolar=sg.isSolarScienceGoal();
			} catch (UnknownEntityException e) {
				Log.logger(this).warning("Unable to determine if this is a Solar Science Goal : " + e.getMessage());
			}
			
			PerformanceParameters performanceParameters = sg.getPerformanceParameters();
			
			// Solar goals never add the user-defined extra-time reason, even when they ask for
			// more time.
			if ( performanceParameters.getNeedsMoreTime() && !isSolar) 
				reasonsForExtraTime.add(ReasonsForExtraTime.USERDEFINEDTIME);
			
			// Continuous monitoring needs both a time constraint and at least one monitoring
			// constraint.
			if (performanceParameters.getIsTimeConstrained() && performanceParameters.getMonitoringConstraintCount() > 0) 
				reasonsForExtraTime.add(ReasonsForExtraTime.CONTINUOUSMONITORING);							
	   }
		
	    if(reasonsForExtraTime.isEmpty())
	       	return result;
	    
	    // With both reasons this builds "Continuous monitoring and extra time requested."; with
	    // only the user reason it builds "Extra time requested."
	    StringBuffer sb=new StringBuffer("");
	    Integer count=1;
	    for(ReasonsForExtraTime reason: reasonsForExtraTime){
	    	// Only the first phrase is capitalized; phrases are joined with " and ".
	    	if(count==1)
	    		sb.append(this.capitalizeFirstLetter(reason.getDescription()));
	    	else
	    		sb.append(reason.getDescription());
	    			    	
	    	if(count < reasonsForExtraTime.size())
	    		sb.append(" and ");			    	
	    	count++;
	    }
	    sb.append(" requested.");
	    
		return sb.toString();
	}
	
			
	protected List<ScienceGoalInfo> getScienceGoalInfo() {
		List<ScienceGoalInfo> SGInfoList = new ArrayList<ScienceGoalInfo>();

		// Builds a new ScienceGoalInfo list in navigator order, separate from the sgSummary
		// entries.
		for(ScienceGoal sg : this.obsProposalScienceGoalNavigator.getScienceGoals() )
			SGInfoList.add(new ScienceGoalInfo(sg));

		return SGInfoList;
	}
	
	protected List<RelatedProposalInfo> getRelatedProposalInfo() {
		List<RelatedProposalInfo> relatedProposalList = new ArrayList<RelatedProposalInfo>();

		ObsProposal obsProposal = getObsProposal();
		String relatedProposals = obsProposal.getRelatedProposals();
		// Each line is one proposal; a line with one comma-separated token gives only a code, a
		// line with three or more gives code, title (the tokens between, commas kept) and PI name.
		// A line of two tokens is dropped. Example: "C1,Disk survey,Smith" gives code C1, title
		// "Disk survey", PI "Smith".
		if (relatedProposals.length() > 0) {
			String[] proposalList = relatedProposals.split("\n");
			for (String proposalInfo : proposalList) {
				// String.split drops trailing empty tokens, so "C1,," yields one token and is kept
				// as a code-only entry. An empty line yields one empty token and adds an entry
				// with an empty code.
				String[] tokens = proposalInfo.split(",");
				if (tokens.length == 1) {
					RelatedProposalInfo proposal = new RelatedProposalInfo();
					proposal.code = tokens[0];
					relatedProposalList.add(proposal);
				} else if (tokens.length >= 3) {
					RelatedProposalInfo proposal = new RelatedProposalInfo();
					proposal.code = tokens[0];
					// Tokens are not trimmed. "C1,Disks, rings,Smith" gives the title "Disks,
					// rings" with its leading space and the PI "Smith".
					proposal.title = String.join(",", java.util.Arrays.copyOfRange(tokens, 1, tokens.length - 1));
					proposal.piName = tokens[tokens.length - 1];
					relatedProposalList.add(proposal);
				}
			}
		}

		return relatedProposalList;
	}

	protected List<PreviousProposalInfo> getPreviousProposalInfo() {
		List<PreviousProposalInfo> previousProposalList = new ArrayList<PreviousProposalInfo>();
		
		ObsProposal obsProposal = getObsProposal();
		String previousProposals = obsProposal.getPreviousProposals();
		// Same format as related proposals, but a full line needs four or more tokens: code, title
		// (the tokens between, commas kept), PI name and publication status. Lines of two or three
		// tokens are dropped.
		if (previousProposals.length() > 0) {
			String[] proposalList = previousProposals.split("\n");
			for (String proposalInfo : proposalList) {
				// Trailing empty tokens are dropped here too, so "C2,,," counts as a single token.
				String[] tokens = proposalInfo.split(",");
				if (tokens.length == 1) {
					PreviousProposalInfo proposal = new PreviousProposalInfo();
					proposal.code = tokens[0];
					previousProposalList.add(proposal);
				} else if (tokens.length >= 4) {
					PreviousProposalInfo proposal = new PreviousProposalInfo();
					proposal.code = tokens[0];
					// "C2,Survey,Lee,Published" gives the title "Survey", the PI "Lee" and the
					// status "Published". A fifth token makes the title span two tokens.
					proposal.title = String.join(",", java.util.Arrays.copyOfRange(tokens, 1, tokens.length - 2));
					proposal.piName = tokens[tokens.length - 2];
					proposal.publicationStatus = tokens[tokens.length - 1];
					previousProposalList.add(proposal);
				}
			}
		}

		return previousProposalList;
	}


}
