/*
 * Carries the settings shared by correlator configurations: two durations, an optional
 * Walsh-function switch and an ordered list of per-baseband setups. Object fields stay null until
 * set, while the primitive boolean uses a companion has-flag to tell unset apart from false. The
 * baseband list wraps ArrayList, so indexes are zero-based and nulls or duplicates are accepted.
 */
package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding shared by the correlator configurations.
 */
public class AbstractCorrelatorConfigurationT implements java.io.Serializable {
	/**
	 * Null until set; nothing here relates it to the channel average duration.
	 */
	private alma.entity.xmlbinding.valuetypes.TimeT _integrationDuration;

	private alma.entity.xmlbinding.valuetypes.TimeT _channelAverageDuration;

	private boolean _enable90DegreeWalshFunction;
	/**
	 * Records whether the boolean above was set; a primitive cannot be null, so this flag alone
	 * marks the value as present.
	 */
	private boolean _has_enable90DegreeWalshFunction;

	private java.util.ArrayList _baseBandConfigList = new java.util.ArrayList();

	public AbstractCorrelatorConfigurationT() {
		super();
	}

	public alma.entity.xmlbinding.valuetypes.TimeT getIntegrationDuration() {
		return this._integrationDuration;
	}

	public void setIntegrationDuration(alma.entity.xmlbinding.valuetypes.TimeT integrationDuration) {
		this._integrationDuration = integrationDuration;
	}

	public alma.entity.xmlbinding.valuetypes.TimeT getChannelAverageDuration() {
		return this._channelAverageDuration;
	}

	public void setChannelAverageDuration(alma.entity.xmlbinding.valuetypes.TimeT channelAverageDuration) {
		this._channelAverageDuration = channelAverageDuration;
	}

	/**
	 * Before any set this returns false; after delete it still returns the last value set, so
	 * check hasEnable90DegreeWalshFunction first.
	 */
	public boolean getEnable90DegreeWalshFunction() {
		return this._enable90DegreeWalshFunction;
	}

	public boolean hasEnable90DegreeWalshFunction() {
		return this._has_enable90DegreeWalshFunction;
	}

	/**
	 * Only drops the flag; the stored value stays until a later set overwrites it.
	 */
	public void deleteEnable90DegreeWalshFunction() {
		this._has_enable90DegreeWalshFunction = false;
	}

	/**
	 * Sets value and flag together, so any call, even with false, marks the value present.
	 */
	public void setEnable90DegreeWalshFunction(boolean enable90DegreeWalshFunction) {
		this._enable90DegreeWalshFunction = enable90DegreeWalshFunction;
		this._has_enable90DegreeWalshFunction = true;
	}

	public void addBaseBandConfig(alma.entity.xmlbinding.schedblock.AbstractBaseBandConfigT vBaseBandConfig) {
		_baseBandConfigList.add(vBaseBandConfig);
	}

	public void addBaseBandConfig(int index, alma.entity.xmlbinding.schedblock.AbstractBaseBandConfigT vBaseBandConfig) {
		_baseBandConfigList.add(index, vBaseBandConfig);
	}

	public void clearBaseBandConfig() {
		_baseBandConfigList.clear();
	}

	public alma.entity.xmlbinding.schedblock.AbstractBaseBandConfigT getBaseBandConfig(int index) {
		return (alma.entity.xmlbinding.schedblock.AbstractBaseBandConfigT) _baseBandConfigList.get(index);
	}

	public alma.entity.xmlbinding.schedblock.AbstractBaseBandConfigT[] getBaseBandConfig() {
		return (alma.entity.xmlbinding.schedblock.AbstractBaseBandConfigT[]) _baseBandConfigList.toArray(new alma.entity.xmlbinding.schedblock.AbstractBaseBandConfigT[_baseBandConfigList.size()]);
	}

	public int getBaseBandConfigCount() {
		return _baseBandConfigList.size();
	}

	public boolean removeBaseBandConfig(alma.entity.xmlbinding.schedblock.AbstractBaseBandConfigT vBaseBandConfig) {
		return _baseBandConfigList.remove(vBaseBandConfig);
	}

	/**
	 * Removes by position and returns the removed setup; later entries shift down one.
	 */
	public alma.entity.xmlbinding.schedblock.AbstractBaseBandConfigT removeBaseBandConfigAt(int index) {
		return (alma.entity.xmlbinding.schedblock.AbstractBaseBandConfigT) _baseBandConfigList.remove(index);
	}

	public void setBaseBandConfig(int index, alma.entity.xmlbinding.schedblock.AbstractBaseBandConfigT vBaseBandConfig) {
		_baseBandConfigList.set(index, vBaseBandConfig);
	}

	/**
	 * Clears before copying, so the list ends with the array's entries in array order.
	 */
	public void setBaseBandConfig(alma.entity.xmlbinding.schedblock.AbstractBaseBandConfigT[] vBaseBandConfigArray) {
		_baseBandConfigList.clear();
		for (int i = 0; i < vBaseBandConfigArray.length; i++) {
			_baseBandConfigList.add(vBaseBandConfigArray[i]);
		}
	}
}
