/*
 * Holds one scheduling block as a Castor XML binding object. It keeps single-valued fields for
 * header values, references, mode settings, notes and nested parts, plus six ordered lists. Each
 * list has the same family of add, clear, enumerate, indexed and array get, count, remove and
 * indexed and array set methods. The constructor applies the header defaults and creates every
 * list; no list field is reassigned afterwards, so none is ever null. marshal writes the object
 * out through Castor, unmarshalSchedBlock reads one back, and validate or isValid check it with
 * Castor's Validator.
 */
package alma.entity.xmlbinding.schedblock;

import alma.entity.xmlbinding.obsproject.ObsProjectRefT;
import alma.entity.xmlbinding.obsproject.PreconditionsT;
import alma.entity.xmlbinding.obsproposal.TimeAllocationBreakdownT;
import alma.entity.xmlbinding.schedblock.types.SchedBlockModeTypeType;
import alma.entity.xmlbinding.valuetypes.KeywordValueT;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Extends ObsUnitT, so the object also carries that base type's state. It is Serializable, so Java
 * serialization walks every field here as well, including the contents of the raw lists.
 */
public class SchedBlock extends alma.entity.xmlbinding.obsproject.ObsUnitT implements java.io.Serializable {
    /**
     * Header default. The constructor sets the same value again through setSchemaVersion, so
     * changing a default means changing it in both places.
     */
    private java.lang.String _schemaVersion = "13";

    /**
     * Default revision value, repeated in the constructor through setRevision.
     */
    private java.lang.String _revision = "24";

    /**
     * Type tag default, repeated in the constructor through setAlmatype.
     */
    private java.lang.String _almatype = "APDM::SchedBlock";

    /**
     * Default mode, parsed from the string "User" by the generated enumeration type's valueOf. The
     * constructor repeats the same call.
     */
    private SchedBlockModeTypeType _modeType = SchedBlockModeTypeType.valueOf("User");
    /**
     * Single nested parts and references stay null until their setters are called. No constructor
     * default is applied to them.
     */
    private SchedBlockEntityT _schedBlockEntity;
    private alma.entity.xmlbinding.sbstatus.SBStatusRefT _SBStatusRef;
    private ObsProjectRefT _obsUnitSetRef;
    /**
     * A primitive boolean cannot be null, so _has_standardMode is what tells an explicit false
     * apart from a value that was never given.
     */
    private boolean _standardMode = false;
    private boolean _has_standardMode;
    private java.lang.String _modeName;
    /**
     * Defaults to "Unknown" rather than null, both here and again in the constructor.
     */
    private java.lang.String _pIName = "Unknown";
    /**
     * This is a raw list, and the typed getters cast each element on the way out. Entries must
     * therefore arrive through the typed add and set methods, or a later get fails with
     * ClassCastException.
     */
    private java.util.ArrayList _expertParameterList;
    private java.lang.String _qa0Notes;
    /**
     * One optional choice object, unlike _schedBlockChoice2List, which holds any number of
     * SchedBlockChoice2 entries in order.
     */
    private alma.entity.xmlbinding.schedblock.SchedBlockChoice _schedBlockChoice;
    private java.util.ArrayList _fieldSourceList;
    private java.util.ArrayList _observingGroupList;
    private java.util.ArrayList _schedBlockChoice2List;
    private ObsProcedureT _obsProcedure;
    private PreconditionsT _preconditions;
    private SchedBlockControlT _schedBlockControl;
    private SchedulingConstraintsT _schedulingConstraints;
    private java.util.ArrayList _targetList;
    private java.util.ArrayList _temporalConstraintsList;
    private alma.entity.xmlbinding.obsproposal.TimeAllocationBreakdownT _timeAllocationBreakdown;

    /**
     * Calls super() first so the ObsUnitT part is initialised, then reapplies the header defaults
     * through the setters. Last it creates all six lists, so list methods never meet a null list.
     */
    public SchedBlock() {
        super();
        setSchemaVersion("13");
        setRevision("24");
        setAlmatype("APDM::SchedBlock");
        setModeType(SchedBlockModeTypeType.valueOf("User"));
        setPIName("Unknown");

        _expertParameterList = new java.util.ArrayList();
        _fieldSourceList = new java.util.ArrayList();
        _observingGroupList = new java.util.ArrayList();
        _schedBlockChoice2List = new java.util.ArrayList();
        _targetList = new java.util.ArrayList();
        _temporalConstraintsList = new java.util.ArrayList();
    }

    /**
     * Appends at the end and accepts duplicates. A plain append never raises the declared
     * IndexOutOfBoundsException.
     */
    public void addExpertParameter(
            alma.entity.xmlbinding.valuetypes.KeywordValueT vExpertParameter)
            throws java.lang.IndexOutOfBoundsException
    {
        _expertParameterList.add(vExpertParameter);
    }

    /**
     * Inserts at index and shifts later entries up by one. Index may run from 0 to the current
     * count inclusive: with 3 entries, index 3 appends, while 4 or -1 makes ArrayList throw
     * IndexOutOfBoundsException.
     */
    public void addExpertParameter(
            int index,
            alma.entity.xmlbinding.valuetypes.KeywordValueT vExpertParameter)
            throws java.lang.IndexOutOfBoundsException
    {
        _expertParameterList.add(index, vExpertParameter);
    }

    /**
     * Same append rule as addExpertParameter, on the field-source list.
     */
    public void addFieldSource(
            alma.entity.xmlbinding.schedblock.FieldSourceT vFieldSource)
            throws java.lang.IndexOutOfBoundsException
    {
        _fieldSourceList.add(vFieldSource);
    }

    /**
     * Same insert rule: index 0 to count inclusive, later entries shift up.
     */
    public void addFieldSource(
            int index,
            alma.entity.xmlbinding.schedblock.FieldSourceT vFieldSource)
            throws java.lang.IndexOutOfBoundsException
    {
        _fieldSourceList.add(index, vFieldSource);
    }

    /**
     * Appends an observing group. Order of addition is the order the list keeps.
     */
    public void addObservingGroup(
            alma.entity.xmlbinding.schedblock.ObservingGroupT vObservingGroup)
            throws java.lang.IndexOutOfBoundsException
    {
        _observingGroupList.add(vObservingGroup);
    }

    /**
     * Insert at index with the same 0-to-count range as the other indexed adds.
     */
    public void addObservingGroup(
            int index,
            alma.entity.xmlbinding.schedblock.ObservingGroupT vObservingGroup)
            throws java.lang.IndexOutOfBoundsException
    {
        _observingGroupList.add(index, vObservingGroup);
    }

    /**
     * Appends to the list of second-choice entries, which may hold any number of them.
     */
    public void addSchedBlockChoice2(
            alma.entity.xmlbinding.schedblock.SchedBlockChoice2 vSchedBlockChoice2)
            throws java.lang.IndexOutOfBoundsException
    {
        _schedBlockChoice2List.add(vSchedBlockChoice2);
    }

    /**
     * Insert at index, 0 to count inclusive, later entries shift up.
     */
    public void addSchedBlockChoice2(
            int index,
            alma.entity.xmlbinding.schedblock.SchedBlockChoice2 vSchedBlockChoice2)
            throws java.lang.IndexOutOfBoundsException
    {
        _schedBlockChoice2List.add(index, vSchedBlockChoice2);
    }

    /**
     * Appends a target; duplicates are kept as separate entries.
     */
    public void addTarget(
            alma.entity.xmlbinding.schedblock.TargetT vTarget)
            throws java.lang.IndexOutOfBoundsException
    {
        _targetList.add(vTarget);
    }

    /**
     * Insert at index with the same range rule as the other indexed adds.
     */
    public void addTarget(
            int index,
            alma.entity.xmlbinding.schedblock.TargetT vTarget)
            throws java.lang.IndexOutOfBoundsException
    {
        _targetList.add(index, vTarget);
    }

    /**
     * Appends a temporal constraint at the end of the list.
     */
    public void addTemporalConstraints(
            alma.entity.xmlbinding.schedblock.TemporalConstraintsT vTemporalConstraints)
            throws java.lang.IndexOutOfBoundsException
    {
        _temporalConstraintsList.add(vTemporalConstraints);
    }

    /**
     * Insert at index; an index past the count throws IndexOutOfBoundsException from ArrayList.
     */
    public void addTemporalConstraints(
            int index,
            alma.entity.xmlbinding.schedblock.TemporalConstraintsT vTemporalConstraints)
            throws java.lang.IndexOutOfBoundsException
    {
        _temporalConstraintsList.add(index, vTemporalConstraints);
    }

    /**
     * Keeps the same list object but drops every entry. Afterwards the count is 0 and the array
     * getter returns a zero-length array.
     */
    public void clearExpertParameter()
    {
        _expertParameterList.clear();
    }

    public void clearFieldSource()
    {
        _fieldSourceList.clear();
    }

    public void clearObservingGroup()
    {
        _observingGroupList.clear();
    }

    public void clearSchedBlockChoice2()
    {
        _schedBlockChoice2List.clear();
    }

    public void clearTarget()
    {
        _targetList.clear();
    }

    public void clearTemporalConstraints()
    {
        _temporalConstraintsList.clear();
    }

    /**
     * Only clears the presence flag and leaves _standardMode as it was. After
     * setStandardMode(true) then this call, getStandardMode still returns true while
     * hasStandardMode returns false.
     */
    public void deleteStandardMode()
    {
        this._has_standardMode= false;
    }

    /**
     * Wraps a live iterator over the list in Castor's IteratorEnumeration. Adding or removing
     * entries while enumerating makes the ArrayList iterator throw ConcurrentModificationException
     * on the next step.
     */
    public java.util.Enumeration enumerateExpertParameter()
    {
        return new org.exolab.castor.util.IteratorEnumeration(_expertParameterList.iterator());
    }

    /**
     * Same live enumeration, over the field-source list.
     */
    public java.util.Enumeration enumerateFieldSource()
    {
        return new org.exolab.castor.util.IteratorEnumeration(_fieldSourceList.iterator());
    }

    public java.util.Enumeration enumerateObservingGroup()
    {
        return new org.exolab.castor.util.IteratorEnumeration(_observingGroupList.iterator());
    }

    public java.util.Enumeration enumerateSchedBlockChoice2()
    {
        return new org.exolab.castor.util.IteratorEnumeration(_schedBlockChoice2List.iterator());
    }

    public java.util.Enumeration enumerateTarget()
    {
        // Live enumeration over targets; modifying the list mid-walk has the same effect as above.
        return new org.exolab.castor.util.IteratorEnumeration(_targetList.iterator());
    }

    public java.util.Enumeration enumerateTemporalConstraints()
    {
        return new org.exolab.castor.util.IteratorEnumeration(_temporalConstraintsList.iterator());
    }

    public java.lang.String getAlmatype()
    {
        return this._almatype;
    }

    /**
     * Only indexes 0 to count-1 return an entry. Below 0 or above the count fails in this check.
     * An index equal to the count passes the check, and ArrayList.get then throws
     * IndexOutOfBoundsException itself, so callers see the same exception type either way.
     */
    public KeywordValueT getExpertParameter(
            int index)
            throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _expertParameterList.size()))
        {
            throw new IndexOutOfBoundsException();
        }

        // The cast is needed because the list is raw.
        return (KeywordValueT) _expertParameterList.get(index);
    }

    /**
     * Copies the references into a new array sized to the current count, in list order. Reordering
     * or overwriting the returned array leaves the list alone, while the element objects
     * themselves are shared. An empty list gives a zero-length array, never null.
     */
    public KeywordValueT[] getExpertParameter()
    {
        int size= _expertParameterList.size();
        KeywordValueT[] mArray = new KeywordValueT[size];

        for (int index= 0; index < size; index++) {
            mArray[index] = (KeywordValueT) _expertParameterList.get(index);
        }

        return mArray;
    }

    /**
     * Always equals the length of the array returned by the no-argument getter at the same moment.
     */
    public int getExpertParameterCount()
    {
        return _expertParameterList.size();
    }

    /**
     * Same index rule as getExpertParameter: 0 to count-1 succeed, anything else ends in
     * IndexOutOfBoundsException.
     */
    public FieldSourceT getFieldSource(
            int index)
            throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _fieldSourceList.size()))
        {
            throw new IndexOutOfBoundsException();
        }

        return (FieldSourceT) _fieldSourceList.get(index);
    }

    /**
     * Fresh array of shared element references; an empty list yields length 0.
     */
    public FieldSourceT[] getFieldSource()
    {
        int size= _fieldSourceList.size();
        FieldSourceT[] mArray = new FieldSourceT[size];

        for (int index= 0; index < size; index++) {
            mArray[index] = (FieldSourceT) _fieldSourceList.get(index);
        }

        return mArray;
    }

    public int getFieldSourceCount()
    {
        return _fieldSourceList.size();
    }

    public java.lang.String getModeName()
    {
        return this._modeName;
    }

    public SchedBlockModeTypeType getModeType()
    {
        return this._modeType;
    }

    public ObsProcedureT getObsProcedure()
    {
        return this._obsProcedure;
    }

    public ObsProjectRefT getObsUnitSetRef()
    {
        return this._obsUnitSetRef;
    }

    /**
     * Index rule as for the other indexed getters; an index equal to the count is rejected by
     * ArrayList.get.
     */
    public alma.entity.xmlbinding.schedblock.ObservingGroupT getObservingGroup(
            int index)
            throws java.lang.IndexOutOfBoundsException
    {

        if ((index < 0) || (index > _observingGroupList.size()))
        {
            throw new IndexOutOfBoundsException();
        }

        return (alma.entity.xmlbinding.schedblock.ObservingGroupT) _observingGroupList.get(index);
    }

    /**
     * Snapshot array of the observing groups in list order.
     */
    public alma.entity.xmlbinding.schedblock.ObservingGroupT[] getObservingGroup()
    {
        int size= _observingGroupList.size();
        alma.entity.xmlbinding.schedblock.ObservingGroupT[] mArray = new alma.entity.xmlbinding.schedblock.ObservingGroupT[size];

        for (int index= 0; index < size; index++) {
            mArray[index] = (alma.entity.xmlbinding.schedblock.ObservingGroupT) _observingGroupList.get(index);
        }

        return mArray;
    }

    public int getObservingGroupCount()
    {
        return _observingGroupList.size();
    }

    public java.lang.String getPIName()
    {
        return this._pIName;
    }

    public PreconditionsT getPreconditions()
    {
        return this._preconditions;
    }

    public java.lang.String getQa0Notes()
    {
        return this._qa0Notes;
    }

    public java.lang.String getRevision()
    {
        return this._revision;
    }

    public alma.entity.xmlbinding.sbstatus.SBStatusRefT getSBStatusRef()
    {
        return this._SBStatusRef;
    }

    public alma.entity.xmlbinding.schedblock.SchedBlockChoice getSchedBlockChoice()
    {
        return this._schedBlockChoice;
    }

    /**
     * Same 0 to count-1 rule for the second-choice entries.
     */
    public alma.entity.xmlbinding.schedblock.SchedBlockChoice2 getSchedBlockChoice2(
            int index)
            throws java.lang.IndexOutOfBoundsException
    {

        if ((index < 0) || (index > _schedBlockChoice2List.size()))
        {
            throw new IndexOutOfBoundsException();
        }

        return (alma.entity.xmlbinding.schedblock.SchedBlockChoice2) _schedBlockChoice2List.get(index);
    }

    /**
     * Snapshot array of the second-choice entries; later list changes do not show in it.
     */
    public alma.entity.xmlbinding.schedblock.SchedBlockChoice2[] getSchedBlockChoice2()
    {
        int size= _schedBlockChoice2List.size();
        alma.entity.xmlbinding.schedblock.SchedBlockChoice2[] mArray = new alma.entity.xmlbinding.schedblock.SchedBlockChoice2[size];

        for (int index= 0; index < size; index++) {
            mArray[index] = (alma.entity.xmlbinding.schedblock.SchedBlockChoice2) _schedBlockChoice2List.get(index);
        }

        return mArray;
    }

    public int getSchedBlockChoice2Count()
    {
        return _schedBlockChoice2List.size();
    }

    public SchedBlockControlT getSchedBlockControl()
    {
        return this._schedBlockControl;
    }

    public SchedBlockEntityT getSchedBlockEntity() {
        return this._schedBlockEntity;
    }

    public SchedulingConstraintsT getSchedulingConstraints()
    {
        return this._schedulingConstraints;
    }

    public java.lang.String getSchemaVersion()
    {
        return this._schemaVersion;
    }

    /**
     * Returns the stored value whether or not hasStandardMode is true. Before any setter call it
     * is false.
     */
    public boolean getStandardMode()
    {
        return this._standardMode;
    }

    /**
     * Same bounds behaviour as the other indexed getters, applied to targets.
     */
    public alma.entity.xmlbinding.schedblock.TargetT getTarget(
            int index)
            throws java.lang.IndexOutOfBoundsException
    {
        if ((index < 0) || (index > _targetList.size()))
        {
            throw new IndexOutOfBoundsException();
        }

        return (alma.entity.xmlbinding.schedblock.TargetT) _targetList.get(index);
    }

    /**
     * New array holding the current targets, sharing the element objects.
     */
    public alma.entity.xmlbinding.schedblock.TargetT[] getTarget()
    {
        int size= _targetList.size();
        alma.entity.xmlbinding.schedblock.TargetT[] mArray = new alma.entity.xmlbinding.schedblock.TargetT[size];

        for (int index= 0; index < size; index++) {
            mArray[index] = (alma.entity.xmlbinding.schedblock.TargetT) _targetList.get(index);
        }

        return mArray;
    }

    public int getTargetCount()
    {
        return _targetList.size();
    }

    /**
     * Only 0 to count-1 return an entry; other indexes throw IndexOutOfBoundsException.
     */
    public alma.entity.xmlbinding.schedblock.TemporalConstraintsT getTemporalConstraints(
            int index)
            throws java.lang.IndexOutOfBoundsException
    {

        if ((index < 0) || (index > _temporalConstraintsList.size()))
        {
            throw new IndexOutOfBoundsException();
        }

        return (alma.entity.xmlbinding.schedblock.TemporalConstraintsT) _temporalConstraintsList.get(index);
    }

    /**
     * Snapshot array of the temporal constraints; an empty list gives length 0.
     */
    public alma.entity.xmlbinding.schedblock.TemporalConstraintsT[] getTemporalConstraints()
    {
        int size= _temporalConstraintsList.size();
        alma.entity.xmlbinding.schedblock.TemporalConstraintsT[] mArray = new alma.entity.xmlbinding.schedblock.TemporalConstraintsT[size];

        for (int index= 0; index < size; index++) {
            mArray[index] = (alma.entity.xmlbinding.schedblock.TemporalConstraintsT) _temporalConstraintsList.get(index);
        }

        return mArray;
    }

    public int getTemporalConstraintsCount()
    {
        return _temporalConstraintsList.size();
    }

    public TimeAllocationBreakdownT getTimeAllocationBreakdown()
    {
        return this._timeAllocationBreakdown;
    }

    /**
     * True only after setStandardMode has been called and deleteStandardMode has not been called
     * since.
     */
    public boolean hasStandardMode()
    {
        return this._has_standardMode;
    }

    /**
     * Runs validate and turns a ValidationException into false. Any other exception thrown during
     * validation still propagates to the caller.
     */
    public boolean isValid()
    {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Castor's static Marshaller writes this object as XML to the writer. Its exceptions pass
     * straight to the caller.
     */
    public void marshal(
            java.io.Writer out)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {

        Marshaller.marshal(this, out);
    }

    /**
     * Same as the writer form, but emits SAX events into the given handler instead of text.
     */
    public void marshal(
            org.xml.sax.ContentHandler handler)
            throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {

        Marshaller.marshal(this, handler);
    }

    /**
     * Removes the first entry equal to the argument by equals and returns true. When nothing
     * matches, the list is untouched and false comes back. Further duplicates stay in place.
     */
    public boolean removeExpertParameter(
            KeywordValueT vExpertParameter)
    {
        boolean removed = _expertParameterList.remove(vExpertParameter);
        return removed;
    }

    /**
     * First-match removal by equals, as for expert parameters.
     */
    public boolean removeFieldSource(
            FieldSourceT vFieldSource)
    {
        boolean removed = _fieldSourceList.remove(vFieldSource);
        return removed;
    }

    public boolean removeObservingGroup(
            alma.entity.xmlbinding.schedblock.ObservingGroupT vObservingGroup)
    {
        boolean removed = _observingGroupList.remove(vObservingGroup);
        return removed;
    }

    public boolean removeSchedBlockChoice2(
            alma.entity.xmlbinding.schedblock.SchedBlockChoice2 vSchedBlockChoice2)
    {
        boolean removed = _schedBlockChoice2List.remove(vSchedBlockChoice2);
        return removed;
    }

    public boolean removeTarget(
            alma.entity.xmlbinding.schedblock.TargetT vTarget)
    {
        // Removes only the first equal target; the result tells whether anything was removed.
        boolean removed = _targetList.remove(vTarget);
        return removed;
    }

    public boolean removeTemporalConstraints(
            alma.entity.xmlbinding.schedblock.TemporalConstraintsT vTemporalConstraints)
    {
        // Same first-match rule on the temporal-constraint list.
        boolean removed = _temporalConstraintsList.remove(vTemporalConstraints);
        return removed;
    }

    public void setAlmatype(
            java.lang.String almatype)
    {
        this._almatype = almatype;
    }

    /**
     * Replaces, never inserts: the entry at index is overwritten and the count stays the same. An
     * index equal to the count passes the check, but ArrayList.set then throws
     * IndexOutOfBoundsException, so only 0 to count-1 succeed.
     */
    public void setExpertParameter(int index, KeywordValueT vExpertParameter) throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _expertParameterList.size()))
        {
            throw new IndexOutOfBoundsException();
        }
        _expertParameterList.set(index, vExpertParameter);
    }

    /**
     * Replaces the whole list with the array contents in array order, copying null elements as
     * they are. The list is cleared before the array is read, so a null array throws
     * NullPointerException with the old entries already gone.
     */
    public void setExpertParameter(KeywordValueT[] expertParameterArray) {
        //-- copy array
        _expertParameterList.clear();

        for (int i = 0; i < expertParameterArray.length; i++) {
            _expertParameterList.add(expertParameterArray[i]);
        }
    }

    /**
     * Overwrites one field source; only 0 to count-1 succeed, as in setExpertParameter.
     */
    public void setFieldSource(int index, FieldSourceT vFieldSource) throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _fieldSourceList.size()))
        {
            throw new IndexOutOfBoundsException();
        }
        _fieldSourceList.set(index, vFieldSource);
    }

    /**
     * Clear then copy, with the same null-array behaviour as setExpertParameter.
     */
    public void setFieldSource(FieldSourceT[] fieldSourceArray) {
        //-- copy array
        _fieldSourceList.clear();

        for (int i = 0; i < fieldSourceArray.length; i++) {
            _fieldSourceList.add(fieldSourceArray[i]);
        }
    }

    public void setModeName(
            java.lang.String modeName)
    {
        this._modeName = modeName;
    }

    public void setModeType(
            SchedBlockModeTypeType modeType)
    {
        this._modeType = modeType;
    }

    public void setObsProcedure(
            ObsProcedureT obsProcedure)
    {
        this._obsProcedure = obsProcedure;
    }

    public void setObsUnitSetRef(
            ObsProjectRefT obsUnitSetRef)
    {
        this._obsUnitSetRef = obsUnitSetRef;
    }

    /**
     * Overwrites in place; it cannot grow the list, so use addObservingGroup to append.
     */
    public void setObservingGroup(
            int index,
            alma.entity.xmlbinding.schedblock.ObservingGroupT vObservingGroup)
            throws java.lang.IndexOutOfBoundsException
    {
        if ((index < 0) || (index > _observingGroupList.size()))
        {
            throw new IndexOutOfBoundsException();
        }
        _observingGroupList.set(index, vObservingGroup);
    }

    /**
     * Clears the list and refills it from the array in order.
     */
    public void setObservingGroup(
            alma.entity.xmlbinding.schedblock.ObservingGroupT[] observingGroupArray)
    {
        _observingGroupList.clear();

        for (int i = 0; i < observingGroupArray.length; i++) {
            _observingGroupList.add(observingGroupArray[i]);
        }
    }

    public void setPIName(
            java.lang.String pIName)
    {
        this._pIName = pIName;
    }

    public void setPreconditions(
            PreconditionsT preconditions)
    {
        this._preconditions = preconditions;
    }

    public void setQa0Notes(
            java.lang.String qa0Notes)
    {
        this._qa0Notes = qa0Notes;
    }

    public void setRevision(
            java.lang.String revision)
    {
        this._revision = revision;
    }

    public void setSBStatusRef(
            alma.entity.xmlbinding.sbstatus.SBStatusRefT SBStatusRef)
    {
        this._SBStatusRef = SBStatusRef;
    }

    public void setSchedBlockChoice(
            alma.entity.xmlbinding.schedblock.SchedBlockChoice schedBlockChoice)
    {
        this._schedBlockChoice = schedBlockChoice;
    }

    /**
     * Replaces one second-choice entry; index must already exist.
     */
    public void setSchedBlockChoice2(
            int index,
            alma.entity.xmlbinding.schedblock.SchedBlockChoice2 vSchedBlockChoice2)
            throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _schedBlockChoice2List.size()))
        {
            throw new IndexOutOfBoundsException();
        }
        _schedBlockChoice2List.set(index, vSchedBlockChoice2);
    }

    /**
     * Whole-list replacement from the array, cleared first.
     */
    public void setSchedBlockChoice2(
            alma.entity.xmlbinding.schedblock.SchedBlockChoice2[] schedBlockChoice2Array)
    {
        //-- copy array
        _schedBlockChoice2List.clear();

        for (int i = 0; i < schedBlockChoice2Array.length; i++) {
            _schedBlockChoice2List.add(schedBlockChoice2Array[i]);
        }
    }
    
    public void setSchedBlockControl(SchedBlockControlT schedBlockControl)
    {
        this._schedBlockControl = schedBlockControl;
    }

    public void setSchedBlockEntity(SchedBlockEntityT schedBlockEntity) {
        this._schedBlockEntity = schedBlockEntity;
    }

    public void setSchedulingConstraints(SchedulingConstraintsT schedulingConstraints)
    {
        this._schedulingConstraints = schedulingConstraints;
    }

    public void setSchemaVersion(
            java.lang.String schemaVersion)
    {
        this._schemaVersion = schemaVersion;
    }

    /**
     * Stores the value and marks it present, so hasStandardMode becomes true even when false is
     * passed.
     */
    public void setStandardMode(
            boolean standardMode)
    {
        this._standardMode = standardMode;
        this._has_standardMode = true;
    }

    /**
     * Overwrites one target; an index equal to the count is rejected by ArrayList.set.
     */
    public void setTarget(
            int index,
            alma.entity.xmlbinding.schedblock.TargetT vTarget)
            throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _targetList.size()))
        {
            throw new IndexOutOfBoundsException();
        }

        _targetList.set(index, vTarget);
    }

    /**
     * Clears the target list, then copies the array in order.
     */
    public void setTarget(
            alma.entity.xmlbinding.schedblock.TargetT[] targetArray)
    {
        //-- copy array
        _targetList.clear();

        for (int i = 0; i < targetArray.length; i++) {
            _targetList.add(targetArray[i]);
        }
    }

    /**
     * In-place replacement; valid indexes are 0 to count-1.
     */
    public void setTemporalConstraints(
            int index,
            alma.entity.xmlbinding.schedblock.TemporalConstraintsT vTemporalConstraints)
            throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _temporalConstraintsList.size()))
        {
            throw new IndexOutOfBoundsException();
        }

        _temporalConstraintsList.set(index, vTemporalConstraints);
    }

    /**
     * Clears, then copies every array element, so the list ends with exactly the array's length.
     */
    public void setTemporalConstraints(
            alma.entity.xmlbinding.schedblock.TemporalConstraintsT[] temporalConstraintsArray)
    {
        //-- copy array
        _temporalConstraintsList.clear();

        for (int i = 0; i < temporalConstraintsArray.length; i++) {
            _temporalConstraintsList.add(temporalConstraintsArray[i]);
        }
    }

    public void setTimeAllocationBreakdown(
            alma.entity.xmlbinding.obsproposal.TimeAllocationBreakdownT timeAllocationBreakdown)
    {
        this._timeAllocationBreakdown = timeAllocationBreakdown;
    }

    /**
     * Static factory. It asks Castor's Unmarshaller to build a SchedBlock from the reader's XML
     * and casts the result; failures surface as MarshalException or ValidationException.
     */
    public static alma.entity.xmlbinding.schedblock.SchedBlock unmarshalSchedBlock(
            java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (alma.entity.xmlbinding.schedblock.SchedBlock) Unmarshaller.unmarshal(alma.entity.xmlbinding.schedblock.SchedBlock.class, reader);
    }

    public void validate()
            throws org.exolab.castor.xml.ValidationException {
        // A fresh Castor Validator checks this object and throws ValidationException when a
        // constraint is not met. On success nothing is returned or changed.
        Validator validator = new Validator();
        validator.validate(this);
    }
}
