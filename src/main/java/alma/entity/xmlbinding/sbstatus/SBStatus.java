/*
 * Holds one status record for a scheduling block and converts it to and from XML through Castor's
 * Marshaller, Unmarshaller and Validator. It extends ObsUnitStatusT with a scheduling-block
 * reference, an entity object, two sensitivity values, a goal flag, free-text notes and an ordered
 * list of ExecStatusT entries. Each primitive field is paired with a _has_ flag that its setter
 * raises and its delete method lowers, so callers can tell an unset value from a stored default.
 * Every list operation works on the ArrayList that the constructor creates.
 */
package alma.entity.xmlbinding.sbstatus;

import alma.entity.xmlbinding.schedblock.SchedBlockRefT;

import java.util.ArrayList;

public class SBStatus extends alma.entity.xmlbinding.projectstatus.ObsUnitStatusT
implements java.io.Serializable {

    /**
     * The setters here store the same keyword values that the field initializers already hold. The
     * list must be created here, because every ExecStatus method dereferences it without a null
     * check.
     */
    public SBStatus() {
        super();
        setSchemaVersion ("13");
        setRevision      ("24");
        setAlmatype      ("APDM::SBStatus");
         _execStatusList        = new ArrayList();
    }

    /**
     * These three keyword fields shadow nothing in the parent as far as shown; they are returned
     * only by the getters in this class.
     */
    private java.lang.String _schemaVersion = "13"; // initialise keyword fields
    private java.lang.String _revision = "24";
    private java.lang.String _almatype = "APDM::SBStatus";

    //-----------/
    //- Members -/
    //-----------/

    private SBStatusEntityT _SBStatusEntity;

    private SchedBlockRefT _schedBlockRef;

    private double _sensitivityGoalJy = 0.0;

    /**
     * Raised by setSensitivityGoalJy and lowered by deleteSensitivityGoalJy; the paired value
     * field itself is never reset.
     */
    private boolean _has_sensitivityGoalJy;

    private double _sensitivityAchievedJy = 0.0;

    private boolean _has_sensitivityAchievedJy;

    private boolean _hasSensitivityGoal = false;

    private boolean _has_hasSensitivityGoal;

    private java.lang.String _qa0Notes;

    private ArrayList _execStatusList;

    public void addExecStatus(
            ExecStatusT vExecStatus)
    throws java.lang.IndexOutOfBoundsException {
        _execStatusList.add(vExecStatus);
    }
 
    public void addExecStatus(
            final int index,
            final ExecStatusT vExecStatus)
    throws java.lang.IndexOutOfBoundsException {
        // ArrayList throws IndexOutOfBoundsException for an index below zero or above the current
        // size, so an index equal to size appends.
        _execStatusList.add(index, vExecStatus);
    }
 
    public void clearExecStatus()
    {
        _execStatusList.clear();
    }
 
    public void deleteHasSensitivityGoal()
    {
        this._has_hasSensitivityGoal= false;
    }
 
    /**
     * Only the flag is lowered: after setSensitivityAchievedJy(1.5) and this call,
     * hasSensitivityAchievedJy() is false but getSensitivityAchievedJy() still returns 1.5.
     */
    public void deleteSensitivityAchievedJy()
    {
        this._has_sensitivityAchievedJy= false;
    }
 
    public void deleteSensitivityGoalJy()
    {
        this._has_sensitivityGoalJy= false;
    } 
 
    public java.util.Enumeration enumerateExecStatus()
    {
        // The enumeration wraps a live iterator of the list, so adding or removing entries while
        // enumerating makes the ArrayList iterator throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_execStatusList.iterator());
    } 
 
    public java.lang.String getAlmatype()
    {
        return this._almatype;
    }
    
    public ExecStatusT getExecStatus(
            final int index)
            throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _execStatusList.size())) {
            throw new IndexOutOfBoundsException();
        }

        return (ExecStatusT) _execStatusList.get(index);
    } 
 
    /**
     * Builds a new array with the current element references in list order; an empty list yields a
     * zero-length array.
     */
    public ExecStatusT[] getExecStatus() {
        int size = _execStatusList.size();
        ExecStatusT[] mArray = new ExecStatusT[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (ExecStatusT) _execStatusList.get(index);
        }
        return mArray;
    } 
 
    public int getExecStatusCount()
    {
        return _execStatusList.size();
    }
 
    /**
     * Returns the stored boolean even when hasHasSensitivityGoal() is false, in which case it is
     * the initial false or a value left after deleteHasSensitivityGoal.
     */
    public boolean getHasSensitivityGoal()
    {
        return this._hasSensitivityGoal;
    }
 
    public java.lang.String getQa0Notes()
    {
        return this._qa0Notes;
    }
 
    public java.lang.String getRevision()
    {
        return this._revision;
    }
 
    public SBStatusEntityT getSBStatusEntity()
    {
        return this._SBStatusEntity;
    }
 
    public SchedBlockRefT getSchedBlockRef()
    {
        return this._schedBlockRef;
    }
 
    public java.lang.String getSchemaVersion()
    {
        return this._schemaVersion;
    }
 
    public double getSensitivityAchievedJy()
    {
        return this._sensitivityAchievedJy;
    }
 
    public double getSensitivityGoalJy()
    {
        return this._sensitivityGoalJy;
    }
 
    public boolean hasHasSensitivityGoal()
    {
        return this._has_hasSensitivityGoal;
    }
 
    public boolean hasSensitivityAchievedJy()
    {
        return this._has_sensitivityAchievedJy;
    }
 
    public boolean hasSensitivityGoalJy()
    {
        return this._has_sensitivityGoalJy;
    }
 
    public boolean isValid()
    {
        try {
            // Only ValidationException is turned into false; any other exception thrown during
            // validation still propagates to the caller.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }
 
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }
 
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }
 
    public boolean removeExecStatus(
            final ExecStatusT vExecStatus)
    {
        // ArrayList.remove(Object) drops only the first element equal to the argument and returns
        // false when none matches, leaving the list unchanged.
        boolean removed = _execStatusList.remove(vExecStatus);
        return removed;
    } 
 
    public void setAlmatype(
            final java.lang.String almatype)
    {
        this._almatype = almatype;        
    }
 
    public void setExecStatus(
            final int index,
            final ExecStatusT vExecStatus)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _execStatusList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _execStatusList.set(index, vExecStatus);
    }
 
    public void setExecStatus(
            final ExecStatusT[] execStatusArray) {
        //-- copy array
        _execStatusList.clear();

        for (int i = 0; i < execStatusArray.length; i++) {
                _execStatusList.add(execStatusArray[i]);
        }
    }
 
    public void setHasSensitivityGoal(
            final boolean hasSensitivityGoal)
    {
        this._hasSensitivityGoal= hasSensitivityGoal;
        // Raising the flag records that the goal flag was explicitly set, even when the value
        // passed is false.
        this._has_hasSensitivityGoal= true;
    }
 
    public void setQa0Notes(
            final java.lang.String qa0Notes)
    {
        this._qa0Notes = qa0Notes;
    }
 
    public void setRevision(
            final java.lang.String revision)
    {
        this._revision = revision;
    }
 
    public void setSBStatusEntity(
            final SBStatusEntityT SBStatusEntity)
    {
        this._SBStatusEntity = SBStatusEntity;
    }
 
    public void setSchedBlockRef(final SchedBlockRefT schedBlockRef)
    {
        this._schedBlockRef = schedBlockRef;
    }
 
    public void setSchemaVersion(final java.lang.String schemaVersion)
    {
        this._schemaVersion = schemaVersion;
    }
 
    public void setSensitivityAchievedJy(final double sensitivityAchievedJy)
    {
        this._sensitivityAchievedJy = sensitivityAchievedJy;
        this._has_sensitivityAchievedJy = true;
    }
 
    public void setSensitivityGoalJy(final double sensitivityGoalJy)
    {
        this._sensitivityGoalJy = sensitivityGoalJy;
        // For example, setSensitivityGoalJy(0.0) makes hasSensitivityGoalJy() true although the
        // value equals the field's default.
        this._has_sensitivityGoalJy = true;
    }
 
    public static SBStatus unmarshalSBStatus(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor builds the object from the class given here, and the result is cast back to
        // SBStatus.
        return (SBStatus) org.exolab.castor.xml.Unmarshaller.unmarshal(alma.entity.xmlbinding.sbstatus.SBStatus.class, reader);
    }
 
    public void validate()
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A fresh Validator is created on each call, and it reports any failure by throwing
        // ValidationException instead of returning a result.
        validator.validate(this);
    } 

}
