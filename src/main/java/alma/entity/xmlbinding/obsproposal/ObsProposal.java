/*
 * Holds one proposal record as a Java object and converts it to and from XML through the Castor
 * library. Scalar fields have plain getters and setters. Four list fields (co-investigators,
 * co-principal investigators, keywords and keyword codes) each have add, indexed get and set, bulk
 * array get and set, remove, clear, count and enumerate methods. Three boolean fields are paired
 * with a presence flag, so an unset value can be told apart from an explicit false. `validate` and
 * `isValid` check the object with Castor's `Validator`; `marshal` writes it as XML, and the static
 * `unmarshalObsProposal` reads one back from a `Reader`.
 */
package alma.entity.xmlbinding.obsproposal;

import alma.entity.xmlbinding.obsattachment.ObsAttachmentRefT;
import alma.entity.xmlbinding.obsproject.ObsProjectRefT;

import java.util.ArrayList;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Overrides `isValid`, `validate` and both `marshal` methods of the `ObsPhaseT` superclass, so a
 * caller holding the superclass type gets this class's versions.
 */
public class ObsProposal extends alma.entity.xmlbinding.obsproject.ObsPhaseT implements java.io.Serializable {
    
	
	
	/**
	 * Starts at "13" here and is set again to the same value in the constructor; only
	 * `setSchemaVersion` changes it afterwards.
	 */
	private String _schemaVersion = "13";
    
    
    private String _revision = "24";
    
    
    /**
     * A fixed type tag stored as a plain string; `setAlmatype` can overwrite it.
     */
    private String _almatype = "APDM::ObsProposal";
    
    
    private ObsProposalEntityT _obsProposalEntity;
    
    
    /**
     * A reference object pointing at attachment documents; the documents themselves are not held
     * here.
     */
    private alma.entity.xmlbinding.obsattachment.ObsAttachmentRefT _documentsRef;
    
    
    private alma.entity.xmlbinding.obsproject.ObsProjectRefT _obsProjectRef;
    
    
    private java.lang.String _title;
    
    
    private java.lang.String _code;
    
    
    private java.lang.String _abstract;
    
    
    private java.lang.String _relatedProposals;
    
    
    private java.lang.String _previousProposals;
    
    
    /**
     * Holds the caller's `Date` object as passed; `setDateReceived` and `getDateReceived` store
     * and return that same object.
     */
    private java.util.Date _dateReceived;
    
    
    private java.lang.String _cycle;
    
    
    /**
     * A primitive boolean can't be null, so false here may mean either "not set" or "set to
     * false"; `_has_studentProject` tells the two apart.
     */
    private boolean _studentProject = false;
    
    
    /**
     * Becomes true only in `setStudentProject` and false again in `deleteStudentProject`; it
     * starts false.
     */
    private boolean _has_studentProject;
    
    
    private boolean _continuation = false;
    
    
    private boolean _has_continuation;
    
    
    private java.lang.String _recentPublications;
    
    
    /**
     * Default category code "10", applied both here and in the constructor; it is a string, not a
     * number.
     */
    private java.lang.String _scientificCategoryCode = "10";
    
    
    /**
     * Default proposal type code "S", applied both here and in the constructor.
     */
    private java.lang.String _proposalTypeCode = "S";
    
    
    private java.lang.String _scientificCategoryString;
    
    
    private java.lang.String _proposalTypeString;
    
    
    /**
     * A raw `ArrayList` of `String`; the getters cast each element back to `String`.
     */
    private java.util.ArrayList _keywordList;
    
    
    private java.util.ArrayList _keywordCodeList;
    
    
    private java.lang.String _resubmittedProjectCode;
    
    
    /**
     * Same value and presence-flag pattern as `_studentProject`; `hasIsResubmission` reports
     * whether it was ever set.
     */
    private boolean _isResubmission = false;
    
    
    private boolean _has_isResubmission;
    
    
    private java.lang.String _duplicateObservationsJustification;
    
    
    private InvestigatorT _principalInvestigator;
    
    
    /**
     * A raw list of `InvestigatorT`, kept in insertion order; the principal investigator is a
     * separate single field and is not part of this list.
     */
    private java.util.ArrayList _coInvestigatorList;
    
    
    private java.util.ArrayList _coPrincipalInvestigatorList;
    
    
    private ProposalFeedbackT _proposalFeedback;

/**
 * Runs the superclass constructor first, then reapplies the field defaults through the setters. It
 * creates all four lists, so the list methods never meet a null list on a newly constructed
 * object.
 */
public ObsProposal() {
    super();
    setSchemaVersion("13");
    setRevision("24");
    setAlmatype("APDM::ObsProposal");
    setScientificCategoryCode("10");
    setProposalTypeCode("S");
    _keywordList = new ArrayList();
    _keywordCodeList = new ArrayList();
    _coInvestigatorList = new java.util.ArrayList();
    _coPrincipalInvestigatorList = new java.util.ArrayList();
}


public void addCoInvestigator(
        final InvestigatorT vCoInvestigator)
throws java.lang.IndexOutOfBoundsException {
    _coInvestigatorList.add(vCoInvestigator);
}


/**
 * Inserts at `index` and shifts later entries one place right. `ArrayList` accepts any index from
 * 0 to size inclusive: with 2 entries, index 2 appends and index 3 throws
 * `IndexOutOfBoundsException`.
 */
public void addCoInvestigator(
        final int index,
        final InvestigatorT vCoInvestigator)
throws java.lang.IndexOutOfBoundsException {
    _coInvestigatorList.add(index, vCoInvestigator);
}


/**
 * Appends to the end of the list; no check is made for duplicates or null.
 */
public void addCoPrincipalInvestigator(
        final InvestigatorT vCoPrincipalInvestigator)
throws java.lang.IndexOutOfBoundsException {
    _coPrincipalInvestigatorList.add(vCoPrincipalInvestigator);
}


public void addCoPrincipalInvestigator(
        final int index,
        final InvestigatorT vCoPrincipalInvestigator)
throws java.lang.IndexOutOfBoundsException {
    _coPrincipalInvestigatorList.add(index, vCoPrincipalInvestigator);
}


/**
 * Keywords and keyword codes are kept in two independent lists; adding to one does not change the
 * other.
 */
public void addKeyword(
        final java.lang.String vKeyword)
throws java.lang.IndexOutOfBoundsException {
    _keywordList.add(vKeyword);
}


public void addKeyword(
        final int index,
        final java.lang.String vKeyword)
throws java.lang.IndexOutOfBoundsException {
    _keywordList.add(index, vKeyword);
}


public void addKeywordCode(
        final java.lang.String vKeywordCode)
throws java.lang.IndexOutOfBoundsException {
    _keywordCodeList.add(vKeywordCode);
}


public void addKeywordCode(
        final int index,
        final java.lang.String vKeywordCode)
throws java.lang.IndexOutOfBoundsException {
    _keywordCodeList.add(index, vKeywordCode);
}


/**
 * Empties the list in place; the list object stays, so later adds still work.
 */
public void clearCoInvestigator()
{
    _coInvestigatorList.clear();
}


public void clearCoPrincipalInvestigator()
{
    _coPrincipalInvestigatorList.clear();
}


public void clearKeyword()
{
    _keywordList.clear();
}


public void clearKeywordCode()
{
    _keywordCodeList.clear();
}


/**
 * Clears only the presence flag. `_continuation` keeps its last value, so `getContinuation` still
 * returns it; check `hasContinuation` to learn whether the value counts as set.
 */
public void deleteContinuation()
{
    this._has_continuation= false;
}


public void deleteIsResubmission()
{
    this._has_isResubmission= false;
}


public void deleteStudentProject()
{
    this._has_studentProject= false;
}


/**
 * Wraps a live iterator over the list rather than a copy. Changing the list while the enumeration
 * is in use makes `ArrayList`'s iterator throw `ConcurrentModificationException` on the next step.
 */
public java.util.Enumeration enumerateCoInvestigator()
{
    return new org.exolab.castor.util.IteratorEnumeration(_coInvestigatorList.iterator());
}


public java.util.Enumeration enumerateCoPrincipalInvestigator()
{
    return new org.exolab.castor.util.IteratorEnumeration(_coPrincipalInvestigatorList.iterator());
}


public java.util.Enumeration enumerateKeyword()
{
    return new org.exolab.castor.util.IteratorEnumeration(_keywordList.iterator());
}


public java.util.Enumeration enumerateKeywordCode()
{
    return new org.exolab.castor.util.IteratorEnumeration(_keywordCodeList.iterator());
}




public java.lang.String getAbstract()
{
    return this._abstract;
}




public java.lang.String getAlmatype()
{
    return this._almatype;
}



/**
 * Negative indexes are rejected here; the returned element is cast from the raw list to
 * `InvestigatorT`.
 */
public InvestigatorT getCoInvestigator(
        final int index)
throws java.lang.IndexOutOfBoundsException
{
    if ((index < 0) || (index > _coInvestigatorList.size())) {
        throw new IndexOutOfBoundsException();
    }
    
    return (InvestigatorT) _coInvestigatorList.get(index);
}


/**
 * Builds a new array of the current size. Replacing array slots later does not change the list,
 * but the array and the list share the same `InvestigatorT` objects. An empty list gives a
 * zero-length array, not null.
 */
public InvestigatorT[] getCoInvestigator()
{
    int size = _coInvestigatorList.size();
    InvestigatorT[] mArray = new InvestigatorT[size];
    for (int index = 0; index < size; index++) {
        mArray[index] = (InvestigatorT) _coInvestigatorList.get(index);
    }
    return mArray;
}


public int getCoInvestigatorCount()
{
    return _coInvestigatorList.size();
}



public InvestigatorT getCoPrincipalInvestigator(
        final int index)
throws java.lang.IndexOutOfBoundsException
{
    if ((index < 0) || (index > _coPrincipalInvestigatorList.size())) {
        throw new IndexOutOfBoundsException();
    }
    
    return (InvestigatorT) _coPrincipalInvestigatorList.get(index);
}


public InvestigatorT[] getCoPrincipalInvestigator()
{
    int size = _coPrincipalInvestigatorList.size();
    InvestigatorT[] mArray = new InvestigatorT[size];
    for (int index = 0; index < size; index++) {
        mArray[index] = (InvestigatorT) _coPrincipalInvestigatorList.get(index);
    }
    return mArray;
}


public int getCoPrincipalInvestigatorCount()
{
    return _coPrincipalInvestigatorList.size();
}




public java.lang.String getCode()
{
    return this._code;
}




/**
 * Returns the stored value even when `hasContinuation` is false; in that case it is either the
 * initial false or the value left behind by `deleteContinuation`.
 */
public boolean getContinuation()
{
    return this._continuation;
}




public java.lang.String getCycle()
{
    return this._cycle;
}




public java.util.Date getDateReceived()
{
    return this._dateReceived;
}




public ObsAttachmentRefT getDocumentsRef()
{
    return this._documentsRef;
}




public java.lang.String getDuplicateObservationsJustification()
{
    return this._duplicateObservationsJustification;
}




public boolean getIsResubmission()
{
    return this._isResubmission;
}



public java.lang.String getKeyword(
        final int index)
throws java.lang.IndexOutOfBoundsException
{
    if ((index < 0) || (index > _keywordList.size())) {
        throw new IndexOutOfBoundsException();
    }
    
    return (java.lang.String) _keywordList.get(index);
}


/**
 * Copies each stored `String` into a fresh array in list order, so the result has exactly
 * `getKeywordCount()` entries.
 */
public java.lang.String[] getKeyword()
{
    int size = _keywordList.size();
    java.lang.String[] mArray = new java.lang.String[size];
    for (int index = 0; index < size; index++) {
        mArray[index] = (java.lang.String) _keywordList.get(index);
    }
    return mArray;
}



public java.lang.String getKeywordCode(
        final int index)
throws java.lang.IndexOutOfBoundsException
{
    if ((index < 0) || (index > _keywordCodeList.size())) {
        throw new IndexOutOfBoundsException();
    }
    
    return (java.lang.String) _keywordCodeList.get(index);
}


public java.lang.String[] getKeywordCode()
{
    int size = _keywordCodeList.size();
    java.lang.String[] mArray = new java.lang.String[size];
    for (int index = 0; index < size; index++) {
        mArray[index] = (java.lang.String) _keywordCodeList.get(index);
    }
    return mArray;
}


public int getKeywordCodeCount()
{
    return _keywordCodeList.size();
}


public int getKeywordCount()
{
    return _keywordList.size();
}




public ObsProjectRefT getObsProjectRef()
{
    return this._obsProjectRef;
}




public ObsProposalEntityT getObsProposalEntity()
{
    return this._obsProposalEntity;
}




public java.lang.String getPreviousProposals()
{
    return this._previousProposals;
}




public InvestigatorT getPrincipalInvestigator()
{
    return this._principalInvestigator;
}




public ProposalFeedbackT getProposalFeedback()
{
    return this._proposalFeedback;
}




public java.lang.String getProposalTypeCode()
{
    return this._proposalTypeCode;
}




public java.lang.String getProposalTypeString()
{
    return this._proposalTypeString;
}




public java.lang.String getRecentPublications()
{
    return this._recentPublications;
}




public java.lang.String getRelatedProposals()
{
    return this._relatedProposals;
}




public java.lang.String getResubmittedProjectCode()
{
    return this._resubmittedProjectCode;
}




public java.lang.String getRevision()
{
    return this._revision;
}




public java.lang.String getSchemaVersion()
{
    return this._schemaVersion;
}




public java.lang.String getScientificCategoryCode()
{
    return this._scientificCategoryCode;
}




public java.lang.String getScientificCategoryString()
{
    return this._scientificCategoryString;
}




public boolean getStudentProject()
{
    return this._studentProject;
}




public java.lang.String getTitle()
{
    return this._title;
}




/**
 * True only after `setContinuation` and before any later `deleteContinuation`.
 */
public boolean hasContinuation()
{
    return this._has_continuation;
}




public boolean hasIsResubmission()
{
    return this._has_isResubmission;
}




public boolean hasStudentProject()
{
    return this._has_studentProject;
}




/**
 * Turns a `ValidationException` from `validate` into false and returns true otherwise. Any other
 * exception from validation still propagates to the caller.
 */
@Override
public boolean isValid()
{
    try {
        this.validate();
    }
    catch (org.exolab.castor.xml.ValidationException vex) {
        return false;
    }
    return true;
}




/**
 * Hands this object to Castor's static `Marshaller`, which writes its XML form to `out`; the
 * writer is neither flushed nor closed here.
 */
@Override
public void marshal(
        final java.io.Writer out)
throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
{
    
    Marshaller.marshal(this, out);
}




/**
 * The same as the `Writer` form, but delivers the XML as SAX events to `handler`.
 */
@Override
public void marshal(
        final org.xml.sax.ContentHandler handler)
throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
{
    
    Marshaller.marshal(this, handler);
}



/**
 * Removes only the first element equal to the argument by `equals`, and returns false if none
 * matches. If the same investigator was added twice, one copy remains.
 */
public boolean removeCoInvestigator(
        final InvestigatorT vCoInvestigator)
{
    boolean removed = _coInvestigatorList.remove(vCoInvestigator);
    return removed;
}



public boolean removeCoPrincipalInvestigator(
        final InvestigatorT vCoPrincipalInvestigator)
{
    boolean removed = _coPrincipalInvestigatorList.remove(vCoPrincipalInvestigator);
    return removed;
}



public boolean removeKeyword(
        final java.lang.String vKeyword)
{
    boolean removed = _keywordList.remove(vKeyword);
    return removed;
}



public boolean removeKeywordCode(
        final java.lang.String vKeywordCode)
{
    boolean removed = _keywordCodeList.remove(vKeywordCode);
    return removed;
}




public void setAbstract(
        final java.lang.String _abstract)
{
    this._abstract = _abstract;
}




public void setAlmatype(
        final java.lang.String almatype)
{
    this._almatype = almatype;
}



/**
 * Replaces an existing slot and never grows the list; the element previously at that index is
 * discarded.
 */
public void setCoInvestigator(
        final int index,
        final InvestigatorT vCoInvestigator)
throws java.lang.IndexOutOfBoundsException
{
    if ((index < 0) || (index > _coInvestigatorList.size())) {
        throw new IndexOutOfBoundsException();
    }
    _coInvestigatorList.set(index, vCoInvestigator);
}


/**
 * Clears the list before reading the array. A null argument therefore leaves the list empty and
 * then throws `NullPointerException` at `length`. Elements are copied one by one in array order,
 * and null entries are kept.
 */
public void setCoInvestigator(
        final InvestigatorT[] coInvestigatorArray)
{
    _coInvestigatorList.clear();
    
    for (int i = 0; i < coInvestigatorArray.length; i++) {
        _coInvestigatorList.add(coInvestigatorArray[i]);
    }
}



public void setCoPrincipalInvestigator(
        final int index,
        final InvestigatorT vCoPrincipalInvestigator)
throws java.lang.IndexOutOfBoundsException
{
    if ((index < 0) || (index > _coPrincipalInvestigatorList.size())) {
        throw new IndexOutOfBoundsException();
    }
    _coPrincipalInvestigatorList.set(index, vCoPrincipalInvestigator);
}


public void setCoPrincipalInvestigator(
        final InvestigatorT[] coPrincipalInvestigatorArray)
{
    _coPrincipalInvestigatorList.clear();
    
    for (int i = 0; i < coPrincipalInvestigatorArray.length; i++) {
        _coPrincipalInvestigatorList.add(coPrincipalInvestigatorArray[i]);
    }
}




public void setCode(
        final java.lang.String code)
{
    this._code = code;
}




/**
 * Stores the value and marks it as present, so `hasContinuation` turns true even when the value is
 * false.
 */
public void setContinuation(
        final boolean continuation)
{
    this._continuation = continuation;
    this._has_continuation = true;
}




public void setCycle(
        final java.lang.String cycle)
{
    this._cycle = cycle;
}




public void setDateReceived(
        final java.util.Date dateReceived)
{
    this._dateReceived = dateReceived;
}




public void setDocumentsRef(
        final ObsAttachmentRefT documentsRef)
{
    this._documentsRef = documentsRef;
}




public void setDuplicateObservationsJustification(
        final java.lang.String duplicateObservationsJustification)
{
    this._duplicateObservationsJustification = duplicateObservationsJustification;
}




/**
 * Stores the value and sets `_has_isResubmission`; it does not touch `_resubmittedProjectCode`,
 * which is set on its own.
 */
public void setIsResubmission(
        final boolean isResubmission)
{
    this._isResubmission = isResubmission;
    this._has_isResubmission = true;
}



public void setKeyword(
        final int index,
        final java.lang.String vKeyword)
throws java.lang.IndexOutOfBoundsException
{
    if ((index < 0) || (index > _keywordList.size())) {
        throw new IndexOutOfBoundsException();
    }
    _keywordList.set(index, vKeyword);
}


/**
 * Replaces all keywords with the array contents; the keyword-code list is left unchanged.
 */
public void setKeyword(
        final java.lang.String[] keywordArray)
{
    _keywordList.clear();
    
    for (int i = 0; i < keywordArray.length; i++) {
        _keywordList.add(keywordArray[i]);
    }
}



public void setKeywordCode(
        final int index,
        final java.lang.String vKeywordCode)
throws java.lang.IndexOutOfBoundsException
{
    if ((index < 0) || (index > _keywordCodeList.size())) {
        throw new IndexOutOfBoundsException();
    }
    _keywordCodeList.set(index, vKeywordCode);
}


/**
 * Clears and refills only the keyword-code list, in array order; a null array empties it and then
 * throws.
 */
public void setKeywordCode(
        final java.lang.String[] keywordCodeArray)
{
    _keywordCodeList.clear();
    
    for (int i = 0; i < keywordCodeArray.length; i++) {
        _keywordCodeList.add(keywordCodeArray[i]);
    }
}




public void setObsProjectRef(
        final ObsProjectRefT obsProjectRef)
{
    this._obsProjectRef = obsProjectRef;
}




public void setObsProposalEntity(
        final ObsProposalEntityT obsProposalEntity)
{
    this._obsProposalEntity = obsProposalEntity;
}




public void setPreviousProposals(
        final java.lang.String previousProposals)
{
    this._previousProposals = previousProposals;
}




public void setPrincipalInvestigator(
        final InvestigatorT principalInvestigator)
{
    this._principalInvestigator = principalInvestigator;
}




public void setProposalFeedback(
        final ProposalFeedbackT proposalFeedback)
{
    this._proposalFeedback = proposalFeedback;
}




public void setProposalTypeCode(
        final java.lang.String proposalTypeCode)
{
    this._proposalTypeCode = proposalTypeCode;
}




public void setProposalTypeString(
        final java.lang.String proposalTypeString)
{
    this._proposalTypeString = proposalTypeString;
}




public void setRecentPublications(
        final java.lang.String recentPublications)
{
    this._recentPublications = recentPublications;
}




public void setRelatedProposals(
        final java.lang.String relatedProposals)
{
    this._relatedProposals = relatedProposals;
}




public void setResubmittedProjectCode(
        final java.lang.String resubmittedProjectCode)
{
    this._resubmittedProjectCode = resubmittedProjectCode;
}




public void setRevision(
        final java.lang.String revision)
{
    this._revision = revision;
}




public void setSchemaVersion(
        final java.lang.String schemaVersion)
{
    this._schemaVersion = schemaVersion;
}




public void setScientificCategoryCode(
        final java.lang.String scientificCategoryCode)
{
    this._scientificCategoryCode = scientificCategoryCode;
}




public void setScientificCategoryString(
        final java.lang.String scientificCategoryString)
{
    this._scientificCategoryString = scientificCategoryString;
}




/**
 * Sets both the value and its presence flag; the only way to clear the flag again is
 * `deleteStudentProject`.
 */
public void setStudentProject(
        final boolean studentProject)
{
    this._studentProject = studentProject;
    this._has_studentProject = true;
}




public void setTitle(
        final java.lang.String title)
{
    this._title = title;
}




/**
 * Static entry point for reading XML. Castor's `Unmarshaller` builds a new instance of the class
 * passed to it, so the cast to `ObsProposal` matches the object it returns. Errors in parsing or
 * mapping arrive as `MarshalException` or `ValidationException`.
 */
public static alma.entity.xmlbinding.obsproposal.ObsProposal unmarshalObsProposal(
        final java.io.Reader reader)
throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
{
    return (alma.entity.xmlbinding.obsproposal.ObsProposal) Unmarshaller.unmarshal(alma.entity.xmlbinding.obsproposal.ObsProposal.class, reader);
}




/**
 * Creates a new Castor `Validator` on each call and checks this object against it. A failed check
 * throws `ValidationException`, which `isValid` turns into false.
 */
@Override
public void validate()
throws org.exolab.castor.xml.ValidationException
{
    org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
    validator.validate(this);
}

}
