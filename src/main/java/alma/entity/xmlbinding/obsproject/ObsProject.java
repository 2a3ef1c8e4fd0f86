package alma.entity.xmlbinding.obsproject;

import alma.entity.xmlbinding.obsproject.types.ObsProjectStatusType;
import alma.entity.xmlbinding.obsproposal.ObsProposalRefT;
import alma.entity.xmlbinding.obsreview.ObsReviewRefT;
import alma.entity.xmlbinding.projectstatus.ProjectStatusRefT;

import java.util.ArrayList;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class ObsProject.
 */
public class ObsProject implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _schemaVersion = "13";

    private java.lang.String _revision = "24";

    private java.lang.String _almatype = "APDM::ObsProject";

    /**
     * Status default taken by name lookup on the enumerated type; a name the type does not know
     * would fail when the class is instantiated.
     */
    private ObsProjectStatusType _status = ObsProjectStatusType.valueOf("NewPhase1");

    private ObsProjectEntityT _obsProjectEntity;

    private ObsProposalRefT _obsProposalRef;

    private ObsReviewRefT _obsReviewRef;

    private ProjectStatusRefT _projectStatusRef;

    private java.lang.String _projectName;

    private java.lang.String _pI;

    /**
     * Defaults such as version, code, creation time and letter grade are non-null strings, unlike
     * the other text fields, which start as null.
     */
    private java.lang.String _version = "0";

    private java.lang.String _code = "None Assigned";

    /**
     * Primitive fields cannot express absence, so each one below is paired with a _has_ flag that
     * records whether it was set explicitly.
     */
    private int _assignedPriority = 0;

    /**
     * keeps track of state for field: _assignedPriority
     */
    private boolean _has_assignedPriority;

    /**
     * Default date text held as a plain string; nothing here parses or checks its form.
     */
    private java.lang.String _timeOfCreation = "0000-00-00";

    private boolean _manualMode = false;

    /**
     * keeps track of state for field: _manualMode
     */
    private boolean _has_manualMode;

    private boolean _simulationMode = false;

    /**
     * keeps track of state for field: _simulationMode
     */
    private boolean _has_simulationMode;

    private boolean _isCommissioning = false;

    /**
     * keeps track of state for field: _isCommissioning
     */
    private boolean _has_isCommissioning;

    private boolean _isCalibration = false;

    /**
     * keeps track of state for field: _isCalibration
     */
    private boolean _has_isCalibration;

    private java.lang.String _letterGrade = "D";

    /**
     * Starts at 1 with the flag false, so getScientificRank returns 1 even when hasScientificRank
     * reports it unset.
     */
    private int _scientificRank = 1;

    /**
     * keeps track of state for field: _scientificRank
     */
    private boolean _has_scientificRank;

    /**
     * Same pattern: getScientificScore returns 1.0 while hasScientificScore is false.
     */
    private double _scientificScore = 1.0;

    /**
     * keeps track of state for field: _scientificScore
     */
    private boolean _has_scientificScore;

    private java.lang.String _staffProjectNote;

    private java.lang.String _taPhase2Comments;

    private java.lang.String _taMainComments;

    private java.lang.String _consensusReport;

    private boolean _isDDT = false;

    /**
     * keeps track of state for field: _isDDT
     */
    private boolean _has_isDDT;

    private boolean _p2gAttention = false;

    /**
     * keeps track of state for field: _p2gAttention
     */
    private boolean _has_p2gAttention;

    private java.lang.String _p2gAttentionReasons;

    private ObsProgramT _obsProgram;

    /**
     * Raw ArrayList of SubmissionRecordT; order kept, duplicates and null accepted.
     */
    private java.util.ArrayList _submissionRecordList;


      //----------------/
     //- Constructors -/
    //----------------/

    public ObsProject() {
        super();
        // Reapplies the field initializer defaults through the setters, so both places must change
        // together; setters overridden in a subclass run here before the subclass is initialised.
        setSchemaVersion("13");
        setRevision("24");
        setAlmatype("APDM::ObsProject");
        // The same status lookup as the field initializer, run once more per construction.
        setStatus(ObsProjectStatusType.valueOf("NewPhase1"));
        setVersion("0");
        setCode("None Assigned");
        setTimeOfCreation("0000-00-00");
        setLetterGrade("D");
        // Begins empty, so the record count is zero and the array getter returns a zero-length
        // array.
        _submissionRecordList = new ArrayList();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vSubmissionRecord
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addSubmissionRecord(
            final SubmissionRecordT vSubmissionRecord)
    throws java.lang.IndexOutOfBoundsException {
        // Appends without checking the argument for null or duplicates.
        _submissionRecordList.add(vSubmissionRecord);
    }

    /**
     * 
     * 
     * @param index
     * @param vSubmissionRecord
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addSubmissionRecord(
            final int index,
            final SubmissionRecordT vSubmissionRecord)
    throws java.lang.IndexOutOfBoundsException {
        // Accepts 0 through size inclusive; index == size appends, other values make ArrayList
        // throw IndexOutOfBoundsException.
        _submissionRecordList.add(index, vSubmissionRecord);
    }

    public void clearSubmissionRecord(
    ) {
        // Clears in place; existing enumerations see the emptied list.
        _submissionRecordList.clear();
    }

    public void deleteAssignedPriority(
    ) {
        // Only clears the flag; the stored value stays, so getAssignedPriority still returns the
        // last set value or 0.
        this._has_assignedPriority= false;
    }

    public void deleteIsCalibration(
    ) {
        // Clears the presence flag only; getIsCalibration keeps returning the stored value.
        this._has_isCalibration= false;
    }

    public void deleteIsCommissioning(
    ) {
        // Flag only; the boolean value is left untouched.
        this._has_isCommissioning= false;
    }

    public void deleteIsDDT(
    ) {
        // Flag only; getIsDDT still returns the stored value.
        this._has_isDDT= false;
    }

    public void deleteManualMode(
    ) {
        // Flag only; the manual mode value remains as last set.
        this._has_manualMode= false;
    }

    public void deleteP2gAttention(
    ) {
        // Flag only; p2gAttention keeps its value and p2gAttentionReasons is not touched.
        this._has_p2gAttention= false;
    }

    public void deleteScientificRank(
    ) {
        // Flag only; the rank stays at its last value, 1 by default.
        this._has_scientificRank= false;
    }

    public void deleteScientificScore(
    ) {
        // Flag only; the score stays at its last value, 1.0 by default.
        this._has_scientificScore= false;
    }

    public void deleteSimulationMode(
    ) {
        // Flag only; the simulation mode value is not reset to false.
        this._has_simulationMode= false;
    }

    /**
     * Method enumerateSubmissionRecord.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateSubmissionRecord(
    ) {
        // Live view over the list; structural changes during enumeration make the ArrayList
        // iterator throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_submissionRecordList.iterator());
    }

    /**
     * Returns the value of field 'almatype'.
     * 
     * @return the value of field 'almatype'.
     */
    public java.lang.String getAlmatype(
    ) {
        return this._almatype;
    }

    /**
     * Returns the value of field 'assignedPriority'.
     * 
     * @return the value of field 'assignedPriority'.
     */
    public int getAssignedPriority(
    ) {
        // Returns the stored value whether or not it was set; check hasAssignedPriority to tell an
        // explicit 0 from the default 0.
        return this._assignedPriority;
    }

    /**
     * Returns the value of field 'code'.
     * 
     * @return the value of field 'code'.
     */
    public java.lang.String getCode(
    ) {
        return this._code;
    }

    /**
     * Returns the value of field 'consensusReport'.
     * 
     * @return the value of field 'consensusReport'.
     */
    public java.lang.String getConsensusReport(
    ) {
        return this._consensusReport;
    }

    /**
     * Returns the value of field 'isCalibration'.
     * 
     * @return the value of field 'isCalibration'.
     */
    public boolean getIsCalibration(
    ) {
        // Meaningful as explicitly set only when hasIsCalibration is true; otherwise it is the
        // false default or a value left from before a delete.
        return this._isCalibration;
    }

    /**
     * Returns the value of field 'isCommissioning'.
     * 
     * @return the value of field 'isCommissioning'.
     */
    public boolean getIsCommissioning(
    ) {
        return this._isCommissioning;
    }

    /**
     * Returns the value of field 'isDDT'.
     * 
     * @return the value of field 'isDDT'.
     */
    public boolean getIsDDT(
    ) {
        return this._isDDT;
    }

    /**
     * Returns the value of field 'letterGrade'.
     * 
     * @return the value of field 'letterGrade'.
     */
    public java.lang.String getLetterGrade(
    ) {
        return this._letterGrade;
    }

    /**
     * Returns the value of field 'manualMode'.
     * 
     * @return the value of field 'manualMode'.
     */
    public boolean getManualMode(
    ) {
        return this._manualMode;
    }

    /**
     * Returns the value of field 'obsProgram'.
     * 
     * @return the value of field 'obsProgram'.
     */
    public ObsProgramT getObsProgram(
    ) {
        return this._obsProgram;
    }

    /**
     * Returns the value of field 'obsProjectEntity'.
     * 
     * @return the value of field 'obsProjectEntity'.
     */
    public ObsProjectEntityT getObsProjectEntity(
    ) {
        return this._obsProjectEntity;
    }

    /**
     * Returns the value of field 'obsProposalRef'.
     * 
     * @return the value of field 'obsProposalRef'.
     */
    public ObsProposalRefT getObsProposalRef(
    ) {
        return this._obsProposalRef;
    }

    /**
     * Returns the value of field 'obsReviewRef'.
     * 
     * @return the value of field 'obsReviewRef'.
     */
    public ObsReviewRefT getObsReviewRef(
    ) {
        return this._obsReviewRef;
    }

    /**
     * Returns the value of field 'p2gAttention'.
     * 
     * @return the value of field 'p2gAttention'.
     */
    public boolean getP2gAttention(
    ) {
        return this._p2gAttention;
    }

    /**
     * Returns the value of field 'p2gAttentionReasons'.
     * 
     * @return the value of field 'p2gAttentionReasons'.
     */
    public java.lang.String getP2gAttentionReasons(
    ) {
        return this._p2gAttentionReasons;
    }

    /**
     * Returns the value of field 'pI'.
     * 
     * @return the value of field 'pI'.
     */
    public java.lang.String getPI(
    ) {
        return this._pI;
    }

    /**
     * Returns the value of field 'projectName'.
     * 
     * @return the value of field 'projectName'.
     */
    public java.lang.String getProjectName(
    ) {
        return this._projectName;
    }

    /**
     * Returns the value of field 'projectStatusRef'.
     * 
     * @return the value of field 'projectStatusRef'.
     */
    public ProjectStatusRefT getProjectStatusRef(
    ) {
        return this._projectStatusRef;
    }

    /**
     * Returns the value of field 'revision'.
     * 
     * @return the value of field 'revision'.
     */
    public java.lang.String getRevision(
    ) {
        return this._revision;
    }

    /**
     * Returns the value of field 'schemaVersion'.
     * 
     * @return the value of field 'schemaVersion'.
     */
    public java.lang.String getSchemaVersion(
    ) {
        return this._schemaVersion;
    }

    /**
     * Returns the value of field 'scientificRank'.
     * 
     * @return the value of field 'scientificRank'.
     */
    public int getScientificRank(
    ) {
        return this._scientificRank;
    }

    /**
     * Returns the value of field 'scientificScore'.
     * 
     * @return the value of field 'scientificScore'.
     */
    public double getScientificScore(
    ) {
        return this._scientificScore;
    }

    /**
     * Returns the value of field 'simulationMode'.
     * 
     * @return the value of field 'simulationMode'.
     */
    public boolean getSimulationMode(
    ) {
        return this._simulationMode;
    }

    /**
     * Returns the value of field 'staffProjectNote'.
     * 
     * @return the value of field 'staffProjectNote'.
     */
    public java.lang.String getStaffProjectNote(
    ) {
        return this._staffProjectNote;
    }

    /**
     * Returns the value of field 'status'.
     * 
     * @return the value of field 'status'.
     */
    public ObsProjectStatusType getStatus(
    ) {
        return this._status;
    }

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public SubmissionRecordT getSubmissionRecord(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > _submissionRecordList.size()) {
            throw new IndexOutOfBoundsException();
        }

        // The cast relies on the list holding only SubmissionRecordT.
        return (SubmissionRecordT) _submissionRecordList.get(index);
    }

    /**
     * Method getSubmissionRecord.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public SubmissionRecordT[] getSubmissionRecord(
    ) {
        // Snapshot copy of the list at this moment; the array and the list can then change
        // independently, though elements are shared.
        int size = _submissionRecordList.size();
        SubmissionRecordT[] mArray = new SubmissionRecordT[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (SubmissionRecordT) _submissionRecordList.get(index);
        }
        return mArray;
    }

    /**
     * Method getSubmissionRecordCount.
     * 
     * @return the size of this collection
     */
    public int getSubmissionRecordCount(
    ) {
        return _submissionRecordList.size();
    }

    /**
     * Returns the value of field 'taMainComments'.
     * 
     * @return the value of field 'taMainComments'.
     */
    public java.lang.String getTaMainComments(
    ) {
        return this._taMainComments;
    }

    /**
     * Returns the value of field 'taPhase2Comments'.
     * 
     * @return the value of field 'taPhase2Comments'.
     */
    public java.lang.String getTaPhase2Comments(
    ) {
        return this._taPhase2Comments;
    }

    /**
     * Returns the value of field 'timeOfCreation'.
     * 
     * @return the value of field 'timeOfCreation'.
     */
    public java.lang.String getTimeOfCreation(
    ) {
        return this._timeOfCreation;
    }

    /**
     * Returns the value of field 'version'.
     * 
     * @return the value of field 'version'.
     */
    public java.lang.String getVersion(
    ) {
        return this._version;
    }

    /**
     * Method hasAssignedPriority.
     * 
     * @return true if field 'assignedPriority' has been set
     */
    public boolean hasAssignedPriority(
    ) {
        // True only after a setter call and until the matching delete; construction and the
        // default value do not set it.
        return this._has_assignedPriority;
    }

    /**
     * Method hasIsCalibration.
     * 
     * @return true if field 'isCalibration' has been set
     */
    public boolean hasIsCalibration(
    ) {
        return this._has_isCalibration;
    }

    /**
     * Method hasIsCommissioning.
     * 
     * @return true if field 'isCommissioning' has been set
     */
    public boolean hasIsCommissioning(
    ) {
        return this._has_isCommissioning;
    }

    /**
     * Method hasIsDDT.
     * 
     * @return true if field 'isDDT' has been set
     */
    public boolean hasIsDDT(
    ) {
        return this._has_isDDT;
    }

    /**
     * Method hasManualMode.
     * 
     * @return true if field 'manualMode' has been set
     */
    public boolean hasManualMode(
    ) {
        return this._has_manualMode;
    }

    /**
     * Method hasP2gAttention.
     * 
     * @return true if field 'p2gAttention' has been set
     */
    public boolean hasP2gAttention(
    ) {
        return this._has_p2gAttention;
    }

    /**
     * Method hasScientificRank.
     * 
     * @return true if field 'scientificRank' has been set
     */
    public boolean hasScientificRank(
    ) {
        return this._has_scientificRank;
    }

    /**
     * Method hasScientificScore.
     * 
     * @return true if field 'scientificScore' has been set
     */
    public boolean hasScientificScore(
    ) {
        return this._has_scientificScore;
    }

    /**
     * Method hasSimulationMode.
     * 
     * @return true if field 'simulationMode' has been set
     */
    public boolean hasSimulationMode(
    ) {
        return this._has_simulationMode;
    }

    /**
     * 
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        try {
            // Full schema validation; runtime exceptions other than ValidationException are not
            // caught.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // The reason for failure is discarded; use validate to get it.
            return false;
        }
        return true;
    }

    /**
     * 
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException when
     * objects within the graph are not valid according to the
     * castor schema
     * @throws org.exolab.castor.xml.ValidationException when this
     * object is an invalid according to the castor schema
     */
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor may validate before output and throw; partial output already written is not
        // rolled back.
        Marshaller.marshal(this, out);
    }

    /**
     * 
     * 
     * @param handler
     * @throws java.io.IOException if an IOException occurs during
     * marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid according to the castor schema
     * @throws org.exolab.castor.xml.MarshalException when
     * objects within the graph are not valid according to the
     * castor schema
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    }

    public boolean removeSubmissionRecord(
            final SubmissionRecordT vSubmissionRecord) {
        // Removes the first equal entry only and returns false when none matches.
        final boolean removed = _submissionRecordList.remove(vSubmissionRecord);
        return removed;
    }

    /**
     * Sets the value of field 'almatype'.
     * 
     * @param almatype the value of field 'almatype'.
     */
    public void setAlmatype(
            final java.lang.String almatype) {
        this._almatype = almatype;
    }

    /**
     * Sets the value of field 'assignedPriority'.
     * 
     * @param assignedPriority the value of field 'assignedPriority'
     */
    public void setAssignedPriority(
            final int assignedPriority) {
        this._assignedPriority = assignedPriority;
        // Setting marks the field present even when the value equals the default, e.g.
        // setAssignedPriority(0) makes hasAssignedPriority true.
        this._has_assignedPriority = true;
    }

    /**
     * Sets the value of field 'code'.
     * 
     * @param code the value of field 'code'.
     */
    public void setCode(
            final java.lang.String code) {
        this._code = code;
    }

    /**
     * Sets the value of field 'consensusReport'.
     * 
     * @param consensusReport the value of field 'consensusReport'.
     */
    public void setConsensusReport(
            final java.lang.String consensusReport) {
        this._consensusReport = consensusReport;
    }

    /**
     * Sets the value of field 'isCalibration'.
     * 
     * @param isCalibration the value of field 'isCalibration'.
     */
    public void setIsCalibration(
            final boolean isCalibration) {
        this._isCalibration = isCalibration;
        // Presence is recorded independently of the value, so setIsCalibration(false) still makes
        // hasIsCalibration true.
        this._has_isCalibration = true;
    }

    /**
     * Sets the value of field 'isCommissioning'.
     * 
     * @param isCommissioning the value of field 'isCommissioning'.
     */
    public void setIsCommissioning(
            final boolean isCommissioning) {
        this._isCommissioning = isCommissioning;
        this._has_isCommissioning = true;
    }

    /**
     * Sets the value of field 'isDDT'.
     * 
     * @param isDDT the value of field 'isDDT'.
     */
    public void setIsDDT(
            final boolean isDDT) {
        this._isDDT = isDDT;
        this._has_isDDT = true;
    }

    /**
     * Sets the value of field 'letterGrade'.
     * 
     * @param letterGrade the value of field 'letterGrade'.
     */
    public void setLetterGrade(
            final java.lang.String letterGrade) {
        this._letterGrade = letterGrade;
    }

    /**
     * Sets the value of field 'manualMode'.
     * 
     * @param manualMode the value of field 'manualMode'.
     */
    public void setManualMode(
            final boolean manualMode) {
        this._manualMode = manualMode;
        this._has_manualMode = true;
    }

    /**
     * Sets the value of field 'obsProgram'.
     * 
     * @param obsProgram the value of field 'obsProgram'.
     */
    public void setObsProgram(
            final ObsProgramT obsProgram) {
        this._obsProgram = obsProgram;
    }

    /**
     * Sets the value of field 'obsProjectEntity'.
     * 
     * @param obsProjectEntity the value of field 'obsProjectEntity'
     */
    public void setObsProjectEntity(
            final ObsProjectEntityT obsProjectEntity) {
        this._obsProjectEntity = obsProjectEntity;
    }

    /**
     * Sets the value of field 'obsProposalRef'.
     * 
     * @param obsProposalRef the value of field 'obsProposalRef'.
     */
    public void setObsProposalRef(
            final ObsProposalRefT obsProposalRef) {
        this._obsProposalRef = obsProposalRef;
    }

    /**
     * Sets the value of field 'obsReviewRef'.
     * 
     * @param obsReviewRef the value of field 'obsReviewRef'.
     */
    public void setObsReviewRef(
            final ObsReviewRefT obsReviewRef) {
        this._obsReviewRef = obsReviewRef;
    }

    /**
     * Sets the value of field 'p2gAttention'.
     * 
     * @param p2gAttention the value of field 'p2gAttention'.
     */
    public void setP2gAttention(
            final boolean p2gAttention) {
        this._p2gAttention = p2gAttention;
        // Marks presence; p2gAttentionReasons is a separate field and is not changed here.
        this._has_p2gAttention = true;
    }

    /**
     * Sets the value of field 'p2gAttentionReasons'.
     * 
     * @param p2gAttentionReasons the value of field
     * 'p2gAttentionReasons'.
     */
    public void setP2gAttentionReasons(
            final java.lang.String p2gAttentionReasons) {
        this._p2gAttentionReasons = p2gAttentionReasons;
    }

    /**
     * Sets the value of field 'pI'.
     * 
     * @param pI the value of field 'pI'.
     */
    public void setPI(
            final java.lang.String pI) {
        this._pI = pI;
    }

    /**
     * Sets the value of field 'projectName'.
     * 
     * @param projectName the value of field 'projectName'.
     */
    public void setProjectName(
            final java.lang.String projectName) {
        this._projectName = projectName;
    }

    /**
     * Sets the value of field 'projectStatusRef'.
     * 
     * @param projectStatusRef the value of field 'projectStatusRef'
     */
    public void setProjectStatusRef(
            final ProjectStatusRefT projectStatusRef) {
        this._projectStatusRef = projectStatusRef;
    }

    /**
     * Sets the value of field 'revision'.
     * 
     * @param revision the value of field 'revision'.
     */
    public void setRevision(
            final java.lang.String revision) {
        this._revision = revision;
    }

    /**
     * Sets the value of field 'schemaVersion'.
     * 
     * @param schemaVersion the value of field 'schemaVersion'.
     */
    public void setSchemaVersion(
            final java.lang.String schemaVersion) {
        this._schemaVersion = schemaVersion;
    }

    /**
     * Sets the value of field 'scientificRank'.
     * 
     * @param scientificRank the value of field 'scientificRank'.
     */
    public void setScientificRank(
            final int scientificRank) {
        this._scientificRank = scientificRank;
        // Setting 1 explicitly is distinguishable from the default 1 only through
        // hasScientificRank.
        this._has_scientificRank = true;
    }

    /**
     * Sets the value of field 'scientificScore'.
     * 
     * @param scientificScore the value of field 'scientificScore'.
     */
    public void setScientificScore(
            final double scientificScore) {
        this._scientificScore = scientificScore;
        // Any double is stored as given, including NaN or infinities; the flag becomes true.
        this._has_scientificScore = true;
    }

    /**
     * Sets the value of field 'simulationMode'.
     * 
     * @param simulationMode the value of field 'simulationMode'.
     */
    public void setSimulationMode(
            final boolean simulationMode) {
        this._simulationMode = simulationMode;
        this._has_simulationMode = true;
    }

    /**
     * Sets the value of field 'staffProjectNote'.
     * 
     * @param staffProjectNote the value of field 'staffProjectNote'
     */
    public void setStaffProjectNote(
            final java.lang.String staffProjectNote) {
        this._staffProjectNote = staffProjectNote;
    }

    /**
     * Sets the value of field 'status'.
     * 
     * @param status the value of field 'status'.
     */
    public void setStatus(
            final ObsProjectStatusType status) {
        // Accepts null, which replaces the default status.
        this._status = status;
    }

    /**
     * 
     * 
     * @param index
     * @param vSubmissionRecord
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setSubmissionRecord(
            final int index,
            final SubmissionRecordT vSubmissionRecord)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > _submissionRecordList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // ArrayList.set rejects index == size, so only positions 0 to size-1 can be replaced.
        _submissionRecordList.set(index, vSubmissionRecord);
    }

    public void setSubmissionRecord(
            final SubmissionRecordT[] vSubmissionRecordArray) {
        //-- copy array
        _submissionRecordList.clear();

        for (int i = 0; i < vSubmissionRecordArray.length; i++) {
                // Copies the array contents in order into the cleared list; the array itself is
                // not kept.
                _submissionRecordList.add(vSubmissionRecordArray[i]);
        }
    }

    /**
     * Sets the value of field 'taMainComments'.
     * 
     * @param taMainComments the value of field 'taMainComments'.
     */
    public void setTaMainComments(
            final java.lang.String taMainComments) {
        this._taMainComments = taMainComments;
    }

    /**
     * Sets the value of field 'taPhase2Comments'.
     * 
     * @param taPhase2Comments the value of field 'taPhase2Comments'
     */
    public void setTaPhase2Comments(
            final java.lang.String taPhase2Comments) {
        this._taPhase2Comments = taPhase2Comments;
    }

    /**
     * Sets the value of field 'timeOfCreation'.
     * 
     * @param timeOfCreation the value of field 'timeOfCreation'.
     */
    public void setTimeOfCreation(
            final java.lang.String timeOfCreation) {
        this._timeOfCreation = timeOfCreation;
    }

    /**
     * Sets the value of field 'version'.
     * 
     * @param version the value of field 'version'.
     */
    public void setVersion(
            final java.lang.String version) {
        this._version = version;
    }

    /**
     * Method unmarshalObsProject.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid according to the castor schema
     * @return the unmarshaled ObsProject
     */
    public static ObsProject unmarshalObsProject(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Reads an ObsProject from XML; fields absent from the input keep the constructor
        // defaults, and their _has_ flags stay false.
        return (ObsProject) Unmarshaller.unmarshal(ObsProject.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid according to the castor schema
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A new Validator per call; no validation state is shared between calls.
        validator.validate(this);
    }

}
