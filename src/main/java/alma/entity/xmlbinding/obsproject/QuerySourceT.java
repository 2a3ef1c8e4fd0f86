/*
 * Describes one calibrator query as plain properties: the intended use, a centre position, a
 * search radius, an optional cap on the number of sources, and a reference to the target
 * parameters it serves. Setters store their arguments as given.
 */
package alma.entity.xmlbinding.obsproject;

import alma.entity.xmlbinding.valuetypes.AngleT;
import alma.entity.xmlbinding.valuetypes.SkyCoordinatesT;

/**
 * Castor XML binding for a query for calibrators of one intended use around a position; it may
 * point to the target it serves.
 */
public class QuerySourceT implements java.io.Serializable {

	private String _intendedUse;
	private SkyCoordinatesT _queryCenter;
	private AngleT _searchRadius;
	/**
	 * Defaults to 0 until set. The _has_maxSources flag is what tells an explicit 0 from no value
	 * given, and deleteMaxSources() lowers only that flag, leaving the last number in place.
	 */
	private int _maxSources;
	private boolean _has_maxSources;
	private ObsProjectRefT _keyTargetParametersRef;

	public QuerySourceT() {
		super();
	}

	public String getIntendedUse() {
		return this._intendedUse;
	}

	public void setIntendedUse(String value) {
		this._intendedUse = value;
	}

	public SkyCoordinatesT getQueryCenter() {
		return this._queryCenter;
	}

	public void setQueryCenter(SkyCoordinatesT value) {
		this._queryCenter = value;
	}

	public AngleT getSearchRadius() {
		return this._searchRadius;
	}

	public void setSearchRadius(AngleT value) {
		this._searchRadius = value;
	}

	public int getMaxSources() {
		return this._maxSources;
	}

	public void setMaxSources(int value) {
		this._maxSources = value;
		this._has_maxSources = true;
	}

	public boolean hasMaxSources() {
		return this._has_maxSources;
	}

	public void deleteMaxSources() {
		this._has_maxSources = false;
	}

	public ObsProjectRefT getKeyTargetParametersRef() {
		return this._keyTargetParametersRef;
	}

	public void setKeyTargetParametersRef(ObsProjectRefT value) {
		this._keyTargetParametersRef = value;
	}
}
