/*
 * Gathers one frequency setup: receiver band, first LO frequency, source velocity and an ordered
 * list of baseband specifications, plus four slots for an ACA or BL correlator configuration, a
 * square law setup or an optical camera setup. The list is an untyped ArrayList that the typed
 * add, get, set and remove methods wrap with casts, and all the other fields are plain references.
 * Nothing here checks that only one of the four setup slots is filled.
 */
package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for a spectral spec: the frequency setup (band, first LO, baseband specifications) and one correlator configuration, or the setup of a square law or optical camera spec.
 */
public class SpectralSpecT implements java.io.Serializable {
	private java.lang.String _entityPartId;

	private java.lang.String _name;

	private java.lang.String _receiverBand;

	private alma.entity.xmlbinding.valuetypes.FrequencyT _lO1Frequency;

	private alma.entity.xmlbinding.valuetypes.VelocityT _sourceVelocity;

	/**
	 * Created with the object, so a new spec has a count of 0 and the array getter returns an
	 * empty array rather than null; the list keeps duplicates and null entries.
	 */
	private java.util.ArrayList _baseBandSpecificationList = new java.util.ArrayList();

	private alma.entity.xmlbinding.schedblock.ACACorrelatorConfigurationT _aCACorrelatorConfiguration;

	private alma.entity.xmlbinding.schedblock.BLCorrelatorConfigurationT _bLCorrelatorConfiguration;

	private alma.entity.xmlbinding.schedblock.SquareLawSetupT _squareLawSetup;

	private alma.entity.xmlbinding.schedblock.OpticalCameraSetupT _opticalCameraSetup;

	public SpectralSpecT() {
		super();
	}

	public java.lang.String getEntityPartId() {
		return this._entityPartId;
	}

	public void setEntityPartId(java.lang.String entityPartId) {
		this._entityPartId = entityPartId;
	}

	public java.lang.String getName() {
		return this._name;
	}

	public void setName(java.lang.String name) {
		this._name = name;
	}

	public java.lang.String getReceiverBand() {
		return this._receiverBand;
	}

	public void setReceiverBand(java.lang.String receiverBand) {
		this._receiverBand = receiverBand;
	}

	public alma.entity.xmlbinding.valuetypes.FrequencyT getLO1Frequency() {
		return this._lO1Frequency;
	}

	public void setLO1Frequency(alma.entity.xmlbinding.valuetypes.FrequencyT lO1Frequency) {
		this._lO1Frequency = lO1Frequency;
	}

	public alma.entity.xmlbinding.valuetypes.VelocityT getSourceVelocity() {
		return this._sourceVelocity;
	}

	public void setSourceVelocity(alma.entity.xmlbinding.valuetypes.VelocityT sourceVelocity) {
		this._sourceVelocity = sourceVelocity;
	}

	public void addBaseBandSpecification(alma.entity.xmlbinding.schedblock.BaseBandSpecificationT vBaseBandSpecification) {
		_baseBandSpecificationList.add(vBaseBandSpecification);
	}

	/**
	 * Inserts before the element now at index and shifts later ones up; an index equal to the
	 * count appends, and one outside 0 to count throws IndexOutOfBoundsException. For example, on
	 * [a, c], add(1, x) gives [a, x, c].
	 */
	public void addBaseBandSpecification(int index, alma.entity.xmlbinding.schedblock.BaseBandSpecificationT vBaseBandSpecification) {
		_baseBandSpecificationList.add(index, vBaseBandSpecification);
	}

	public void clearBaseBandSpecification() {
		_baseBandSpecificationList.clear();
	}

	public alma.entity.xmlbinding.schedblock.BaseBandSpecificationT getBaseBandSpecification(int index) {
		// The cast cannot fail for entries put in through this class, since every add and set
		// method takes a BaseBandSpecificationT.
		return (alma.entity.xmlbinding.schedblock.BaseBandSpecificationT) _baseBandSpecificationList.get(index);
	}

	public alma.entity.xmlbinding.schedblock.BaseBandSpecificationT[] getBaseBandSpecification() {
		// Returns a fresh array sized to the list, so changing the array leaves the list as it
		// was, though both hold the same element objects.
		return (alma.entity.xmlbinding.schedblock.BaseBandSpecificationT[]) _baseBandSpecificationList.toArray(new alma.entity.xmlbinding.schedblock.BaseBandSpecificationT[_baseBandSpecificationList.size()]);
	}

	public int getBaseBandSpecificationCount() {
		return _baseBandSpecificationList.size();
	}

	public boolean removeBaseBandSpecification(alma.entity.xmlbinding.schedblock.BaseBandSpecificationT vBaseBandSpecification) {
		// Removes the first element equal to the argument and reports whether one was found; if
		// there are duplicates, the later copies stay.
		return _baseBandSpecificationList.remove(vBaseBandSpecification);
	}

	public alma.entity.xmlbinding.schedblock.BaseBandSpecificationT removeBaseBandSpecificationAt(int index) {
		// Returns the removed element and shifts later ones down: on [a, b, c],
		// removeBaseBandSpecificationAt(1) returns b and leaves [a, c].
		return (alma.entity.xmlbinding.schedblock.BaseBandSpecificationT) _baseBandSpecificationList.remove(index);
	}

	public void setBaseBandSpecification(int index, alma.entity.xmlbinding.schedblock.BaseBandSpecificationT vBaseBandSpecification) {
		_baseBandSpecificationList.set(index, vBaseBandSpecification);
	}

	public void setBaseBandSpecification(alma.entity.xmlbinding.schedblock.BaseBandSpecificationT[] vBaseBandSpecificationArray) {
		// The list is emptied before the array is read, so a null array throws
		// NullPointerException after the old entries are already gone.
		_baseBandSpecificationList.clear();
		for (int i = 0; i < vBaseBandSpecificationArray.length; i++) {
			_baseBandSpecificationList.add(vBaseBandSpecificationArray[i]);
		}
	}

	public alma.entity.xmlbinding.schedblock.ACACorrelatorConfigurationT getACACorrelatorConfiguration() {
		return this._aCACorrelatorConfiguration;
	}

	public void setACACorrelatorConfiguration(alma.entity.xmlbinding.schedblock.ACACorrelatorConfigurationT aCACorrelatorConfiguration) {
		this._aCACorrelatorConfiguration = aCACorrelatorConfiguration;
	}

	public alma.entity.xmlbinding.schedblock.BLCorrelatorConfigurationT getBLCorrelatorConfiguration() {
		return this._bLCorrelatorConfiguration;
	}

	public void setBLCorrelatorConfiguration(alma.entity.xmlbinding.schedblock.BLCorrelatorConfigurationT bLCorrelatorConfiguration) {
		this._bLCorrelatorConfiguration = bLCorrelatorConfiguration;
	}

	public alma.entity.xmlbinding.schedblock.SquareLawSetupT getSquareLawSetup() {
		return this._squareLawSetup;
	}

	public void setSquareLawSetup(alma.entity.xmlbinding.schedblock.SquareLawSetupT squareLawSetup) {
		this._squareLawSetup = squareLawSetup;
	}

	public alma.entity.xmlbinding.schedblock.OpticalCameraSetupT getOpticalCameraSetup() {
		return this._opticalCameraSetup;
	}

	public void setOpticalCameraSetup(alma.entity.xmlbinding.schedblock.OpticalCameraSetupT opticalCameraSetup) {
		this._opticalCameraSetup = opticalCameraSetup;
	}
}
