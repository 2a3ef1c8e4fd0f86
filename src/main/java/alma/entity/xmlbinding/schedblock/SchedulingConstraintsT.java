/*
 * Holds one set of scheduling constraints as a plain object that Castor maps to and from XML.
 * Object-valued settings are simple reference fields with getters and setters. The dynamic range
 * and the simultaneity flag are primitives, so each is paired with a presence flag that its setter
 * raises and its delete method lowers. Three string lists support append, insert, indexed get and
 * set, whole-array replace, remove, clear and enumeration, and the lists are created in the
 * constructor. Reading, writing and checking the object is handed to Castor's Unmarshaller,
 * Marshaller and Validator.
 */
package alma.entity.xmlbinding.schedblock;

import alma.entity.xmlbinding.schedblock.types.SchedulingConstraintsTRepresentativeReceiverBandType;
import alma.entity.xmlbinding.valuetypes.AngleT;
import alma.entity.xmlbinding.valuetypes.FrequencyT;
import alma.entity.xmlbinding.valuetypes.SkyCoordinatesT;

import java.util.ArrayList;

public class SchedulingConstraintsT implements java.io.Serializable {


    private SchedulingConstraintsTRepresentativeReceiverBandType _representativeReceiverBand;

    private FrequencyT _representativeFrequency;

    private AngleT _minAcceptableAngResolution;

    private AngleT _maxAcceptableAngResolution;

    /**
     * A double cannot be null, so _has_dynamicRange records whether a value was ever set; 0.0
     * alone does not mean absent.
     */
    private double _dynamicRange;
    private boolean _has_dynamicRange;

    private SkyCoordinatesT _representativeCoordinates;

    /**
     * Raw ArrayList, but every method here stores and casts Strings only, so the String casts in
     * the getters hold as long as the list is changed only through this class.
     */
    private ArrayList _requiredReceiverBandsList;

    private ArrayList _nominalConfigurationList;

    private AngleT _scienceGoalDesiredResolution;

    private AngleT _scienceGoalLargestAngularScale;

    /**
     * Starts as false, but _has_isSimultaneous also starts false, so the field reads as not
     * present until setIsSimultaneous is called.
     */
    private boolean _isSimultaneous = false;
    private boolean _has_isSimultaneous;

    private ArrayList _simultaneousSbUidList;

    private SchedBlockRefT _representativeTargetRef;


    /**
     * Builds the three lists up front so that no list method ever meets a null list; the reference
     * fields stay null until their setters run.
     */
    public SchedulingConstraintsT()
    {
        super();
        _requiredReceiverBandsList = new ArrayList();
        _nominalConfigurationList = new ArrayList();
        _simultaneousSbUidList = new ArrayList();
    }


    /**
     * Appends to the end; an append to an ArrayList does not throw the declared
     * IndexOutOfBoundsException.
     */
    public void addNominalConfiguration(java.lang.String vNominalConfiguration)
        throws java.lang.IndexOutOfBoundsException
    {
        _nominalConfigurationList.add(vNominalConfiguration);
    }


    /**
     * Inserts at index and shifts later entries right; index may run from 0 to size, so with two
     * entries index 2 appends, while index 3 makes the list throw.
     */
    public void addNominalConfiguration(
            int index,
            java.lang.String vNominalConfiguration)
        throws java.lang.IndexOutOfBoundsException
    {
        _nominalConfigurationList.add(index, vNominalConfiguration);
    }


    public void addRequiredReceiverBands(java.lang.String vRequiredReceiverBands)
        throws java.lang.IndexOutOfBoundsException
    {
        _requiredReceiverBandsList.add(vRequiredReceiverBands);
    }


    public void addRequiredReceiverBands(
            int index,
            java.lang.String vRequiredReceiverBands)
        throws java.lang.IndexOutOfBoundsException
    {
        _requiredReceiverBandsList.add(index, vRequiredReceiverBands);
    }


    public void addSimultaneousSbUid(java.lang.String vSimultaneousSbUid)
        throws java.lang.IndexOutOfBoundsException
    {
        _simultaneousSbUidList.add(vSimultaneousSbUid);
    }


    public void addSimultaneousSbUid(
            int index,
            java.lang.String vSimultaneousSbUid)
        throws java.lang.IndexOutOfBoundsException
    {
        _simultaneousSbUidList.add(index, vSimultaneousSbUid);
    }


    /**
     * Empties the list; the list object itself is kept, so later adds still work.
     */
    public void clearNominalConfiguration()
    {
        _nominalConfigurationList.clear();
    }


    public void clearRequiredReceiverBands()
    {
        _requiredReceiverBandsList.clear();
    }


    public void clearSimultaneousSbUid()
    {
        _simultaneousSbUidList.clear();
    }


    /**
     * Lowers only the presence flag; the stored value is left as it was and getDynamicRange still
     * returns it.
     */
    public void deleteDynamicRange()
    {
        this._has_dynamicRange= false;
    }


    /**
     * Lowers only the presence flag; getIsSimultaneous still returns the last value set.
     */
    public void deleteIsSimultaneous()
    {
        this._has_isSimultaneous= false;
    }


    /**
     * Wraps a live iterator over the list, not a copy, so changing the list while enumerating
     * makes the ArrayList iterator throw ConcurrentModificationException.
     */
    public java.util.Enumeration enumerateNominalConfiguration()
    {
        return new org.exolab.castor.util.IteratorEnumeration(_nominalConfigurationList.iterator());
    }


    public java.util.Enumeration enumerateRequiredReceiverBands()
    {
        return new org.exolab.castor.util.IteratorEnumeration(_requiredReceiverBandsList.iterator());
    }


    public java.util.Enumeration enumerateSimultaneousSbUid()
    {
        return new org.exolab.castor.util.IteratorEnumeration(_simultaneousSbUidList.iterator());
    }


    /**
     * Returns the stored value whatever the presence flag says: 0.0 if never set, or the old value
     * after deleteDynamicRange; call hasDynamicRange to tell these cases apart.
     */
    public double getDynamicRange()
    {
        return this._dynamicRange;
    }


    /**
     * Returns false both when never set and when explicitly set to false; hasIsSimultaneous
     * separates the two.
     */
    public boolean getIsSimultaneous()
    {
        return this._isSimultaneous;
    }


    public AngleT getMaxAcceptableAngResolution()
    {
        return this._maxAcceptableAngResolution;
    }


    public AngleT getMinAcceptableAngResolution()
    {
        return this._minAcceptableAngResolution;
    }


    /**
     * The guard lets index equal to size through, and the list's own get then throws, so with 3
     * entries both index 3 and index -1 end in IndexOutOfBoundsException; only 0 to size-1 return
     * a value.
     */
    public java.lang.String getNominalConfiguration(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        if (index >= 0 && index <= _nominalConfigurationList.size()) {
            return (java.lang.String)_nominalConfigurationList.get(index);
        } else {
            throw new java.lang.IndexOutOfBoundsException();
        }
    }


    /**
     * Copies into a new array each call, so writes to the returned array do not reach the list; an
     * empty list gives a zero-length array.
     */
    public java.lang.String[] getNominalConfiguration()
    {
        int size = _nominalConfigurationList.size();
        java.lang.String[] mArray = new java.lang.String[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (java.lang.String)_nominalConfigurationList.get(index);
        }
        return mArray;
    }


    public int getNominalConfigurationCount()
    {
        return _nominalConfigurationList.size();
    }


    public SkyCoordinatesT getRepresentativeCoordinates()
    {
        return this._representativeCoordinates;
    }


    public FrequencyT getRepresentativeFrequency()
    {
        return this._representativeFrequency;
    }


    public SchedulingConstraintsTRepresentativeReceiverBandType getRepresentativeReceiverBand()
    {
        return this._representativeReceiverBand;
    }


    public SchedBlockRefT getRepresentativeTargetRef()
    {
        return this._representativeTargetRef;
    }


    /**
     * Same bounds behaviour as getNominalConfiguration(int): only 0 to size-1 return a value, and
     * any other index throws IndexOutOfBoundsException.
     */
    public java.lang.String getRequiredReceiverBands(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        if (index >= 0 && index <= _requiredReceiverBandsList.size()) {
            return (java.lang.String)_requiredReceiverBandsList.get(index);
        } else {
            throw new java.lang.IndexOutOfBoundsException();
        }
    }


    public java.lang.String[] getRequiredReceiverBands()
    {
        int size = _requiredReceiverBandsList.size();
        java.lang.String[] mArray = new java.lang.String[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (java.lang.String)_requiredReceiverBandsList.get(index);
        }
        return mArray;
    }


    public int getRequiredReceiverBandsCount()
    {
        return _requiredReceiverBandsList.size();
    }


    public AngleT getScienceGoalDesiredResolution()
    {
        return this._scienceGoalDesiredResolution;
    }


    public AngleT getScienceGoalLargestAngularScale()
    {
        return this._scienceGoalLargestAngularScale;
    }


    /**
     * Same bounds behaviour as the other indexed getters: only 0 to size-1 succeed.
     */
    public java.lang.String getSimultaneousSbUid(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        if (index >= 0 && index <= _simultaneousSbUidList.size()) {
            return (java.lang.String)_simultaneousSbUidList.get(index);
        } else {
            throw new java.lang.IndexOutOfBoundsException();
        }
    }


    public java.lang.String[] getSimultaneousSbUid()
    {
        int size = _simultaneousSbUidList.size();
        java.lang.String[] mArray = new java.lang.String[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (java.lang.String)_simultaneousSbUidList.get(index);
        }
        return mArray;
    }


    public int getSimultaneousSbUidCount()
    {
        return _simultaneousSbUidList.size();
    }


    public boolean hasDynamicRange()
    {
        return this._has_dynamicRange;
    }


    public boolean hasIsSimultaneous()
    {
        return this._has_isSimultaneous;
    }


    /**
     * Runs the full validation and turns a ValidationException into false, so the caller does not
     * learn which rule failed.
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
     * Hands this object to Castor's static Marshaller, which writes it as XML to the writer and
     * may validate it first, hence the ValidationException.
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }


    /**
     * Same as the Writer form, but sends SAX events to the handler instead of text.
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }


    /**
     * Removes only the first entry that is equal by equals; returns false and leaves the list
     * unchanged when no entry matches.
     */
    public boolean removeNominalConfiguration(java.lang.String vNominalConfiguration)
    {
        boolean removed = _nominalConfigurationList.remove(vNominalConfiguration);
        return removed;
    }


    public boolean removeRequiredReceiverBands(java.lang.String vRequiredReceiverBands)
    {
        boolean removed = _requiredReceiverBandsList.remove(vRequiredReceiverBands);
        return removed;
    }


    public boolean removeSimultaneousSbUid(java.lang.String vSimultaneousSbUid)
    {
        boolean removed = _simultaneousSbUidList.remove(vSimultaneousSbUid);
        return removed;
    }


    /**
     * Stores the value and raises the presence flag, so hasDynamicRange is true from here until
     * deleteDynamicRange.
     */
    public void setDynamicRange(double dynamicRange)
    {
        this._dynamicRange = dynamicRange;
        this._has_dynamicRange = true;
    }


    /**
     * Stores the value and raises the presence flag, even when the value is false.
     */
    public void setIsSimultaneous(boolean isSimultaneous)
    {
        this._isSimultaneous = isSimultaneous;
        this._has_isSimultaneous = true;
    }


    public void setMaxAcceptableAngResolution(AngleT maxAcceptableAngResolution)
    {
        this._maxAcceptableAngResolution = maxAcceptableAngResolution;
    }


    public void setMinAcceptableAngResolution(AngleT minAcceptableAngResolution)
    {
        this._minAcceptableAngResolution = minAcceptableAngResolution;
    }


    /**
     * Replaces the entry in place and keeps the list size; as with the getters, index equal to
     * size passes the guard and is then rejected by the list's set.
     */
    public void setNominalConfiguration(
            int index,
            java.lang.String vNominalConfiguration)
        throws java.lang.IndexOutOfBoundsException
    {
        if (index >= 0 && index <= _nominalConfigurationList.size()) {
            _nominalConfigurationList.set(index, vNominalConfiguration);
        } else {
            throw new java.lang.IndexOutOfBoundsException();
        }
    }


    /**
     * Clears before copying, so the list takes exactly the array's entries in array order; a null
     * array throws NullPointerException on length only after the list has already been emptied.
     */
    public void setNominalConfiguration(
            java.lang.String[] nominalConfigurationArray)
    {
        _nominalConfigurationList.clear();
        for (int i = 0; i < nominalConfigurationArray.length; i++) {
            _nominalConfigurationList.add(nominalConfigurationArray[i]);
        }
    }


    public void setRepresentativeCoordinates(SkyCoordinatesT representativeCoordinates)
    {
        this._representativeCoordinates = representativeCoordinates;
    }


    public void setRepresentativeFrequency(FrequencyT representativeFrequency)
    {
        this._representativeFrequency = representativeFrequency;
    }


    public void setRepresentativeReceiverBand(SchedulingConstraintsTRepresentativeReceiverBandType representativeReceiverBand)
    {
        this._representativeReceiverBand = representativeReceiverBand;
    }


    public void setRepresentativeTargetRef(SchedBlockRefT representativeTargetRef)
    {
        this._representativeTargetRef = representativeTargetRef;
    }


    /**
     * Same replace-in-place and bounds behaviour as setNominalConfiguration(int, String).
     */
    public void setRequiredReceiverBands(
            int index,
            java.lang.String vRequiredReceiverBands)
        throws java.lang.IndexOutOfBoundsException
    {
        if (index >= 0 && index <= _requiredReceiverBandsList.size()) {
            _requiredReceiverBandsList.set(index, vRequiredReceiverBands);
        } else {
            throw new java.lang.IndexOutOfBoundsException();
        }
    }


    /**
     * Clears, then copies in array order, as setNominalConfiguration(String[]) does.
     */
    public void setRequiredReceiverBands(
            java.lang.String[] requiredReceiverBandsArray)
    {
        _requiredReceiverBandsList.clear();
        for (int i = 0; i < requiredReceiverBandsArray.length; i++) {
            _requiredReceiverBandsList.add(requiredReceiverBandsArray[i]);
        }
    }


    public void setScienceGoalDesiredResolution(AngleT scienceGoalDesiredResolution)
    {
        this._scienceGoalDesiredResolution = scienceGoalDesiredResolution;
    }


    public void setScienceGoalLargestAngularScale(AngleT scienceGoalLargestAngularScale)
    {
        this._scienceGoalLargestAngularScale = scienceGoalLargestAngularScale;
    }


    public void setSimultaneousSbUid(
            int index,
            java.lang.String vSimultaneousSbUid)
        throws java.lang.IndexOutOfBoundsException
    {
        if (index >= 0 && index <= _simultaneousSbUidList.size()) {
            _simultaneousSbUidList.set(index, vSimultaneousSbUid);
        } else {
            throw new java.lang.IndexOutOfBoundsException();
        }
    }


    /**
     * Clears, then copies in array order; duplicates in the array are kept as separate entries.
     */
    public void setSimultaneousSbUid(
            java.lang.String[] simultaneousSbUidArray)
    {
        _simultaneousSbUidList.clear();
        for (int i = 0; i < simultaneousSbUidArray.length; i++) {
            _simultaneousSbUidList.add(simultaneousSbUidArray[i]);
        }
    }
    /**
     * Static factory: Castor reads XML from the reader and builds a new instance of this class,
     * which is cast back from Object.
     */
    public static alma.entity.xmlbinding.schedblock.SchedulingConstraintsT unmarshalSchedulingConstraintsT(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (alma.entity.xmlbinding.schedblock.SchedulingConstraintsT) org.exolab.castor.xml.Unmarshaller.unmarshal(alma.entity.xmlbinding.schedblock.SchedulingConstraintsT.class, reader);
    }


    /**
     * Builds a new Castor Validator on each call and checks this object with it; any failure
     * propagates as ValidationException, which isValid catches.
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
