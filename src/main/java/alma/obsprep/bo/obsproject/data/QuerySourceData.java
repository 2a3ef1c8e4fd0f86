/*
 * Keeps a calibrator query's storage element and its cached wrappers in step. Each setter writes
 * storage first, then the cache, then fires a property-change event named after the property. The
 * get methods for value types fill in a default on first read, so a plain read can change storage
 * and fire an event, while the gettrue methods report only what is really set. The single target
 * link is held through a proxy that wrapObjects either binds at once or hands to the caller's
 * referrers list. Copying runs in two passes: attributes first, then the entity reference.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.ObsProjectRefT;
import alma.entity.xmlbinding.obsproject.QuerySourceT;
import alma.entity.xmlbinding.valuetypes.AngleT;
import alma.entity.xmlbinding.valuetypes.SkyCoordinatesT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.EntityPartProxy;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.hla.runtime.obsprep.util.UnknownEntityPartException;
import alma.obsprep.bo.obsproject.QuerySource;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.valuetypes.Angle;
import alma.valuetypes.SkyCoordinates;
import java.util.List;

/**
 * Business-object layer over QuerySourceT: a query for calibrators of one intended use around a
 * position; it may point to the target it serves. Value-type attributes and parts are cached as
 * wrappers, made by wrapObjects after loading; scalars are read from storage.
 */
public abstract class QuerySourceData extends BusinessObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Allowed values for intendedUse; setIntendedUse passes its argument to storage without
	 * checking it against these.
	 */
	public static final String INTENDEDUSE_AMPLITUDE = "Amplitude";
	public static final String INTENDEDUSE_BANDPASS = "Bandpass";
	public static final String INTENDEDUSE_PHASE = "Phase";
	public static final String INTENDEDUSE_POINTING = "Pointing";
	public static final String INTENDEDUSE_POLARIZATION = "Polarization";
	public static final String INTENDEDUSE_CHECK = "Check";

	/**
	 * Cached wrappers stay null until wrapObjects finds the element in storage or a setter stores
	 * one.
	 */
	private SkyCoordinates boQueryCenter = null;
	private Angle boSearchRadius = null;
	/**
	 * A null proxy means no reference is set; a non-null proxy can still be unbound.
	 */
	private EntityPartProxy<TargetParameters> _KeyTargetParametersProxy = null;

	protected QuerySourceData(QuerySourceT castorObject) {
		super(castorObject);
	}

	/**
	 * A new QuerySource with its defaults set.
	 */
	public static QuerySource createQuerySource() {
		QuerySource ret = new QuerySource(new QuerySourceT());
		((QuerySourceData) ret).initAsNew();
		return ret;
	}

	/**
	 * Gives a wrapper over empty storage, without the defaults that createQuerySource applies
	 * through initAsNew.
	 */
	protected QuerySource invokeCreateUnitialized() throws CopyException {
		return new QuerySource(new QuerySourceT());
	}

	public QuerySource deepCopy() throws CopyException {
		return (QuerySource) super.deepCopy();
	}

	public QuerySourceT getCastorObject() {
		return (QuerySourceT) storageObject;
	}

	public void setIntendedUse(String newValue) {
		getCastorObject().setIntendedUse(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.QuerySource.intendedUse", newValue);
	}

	public String getIntendedUse() {
		return getCastorObject().getIntendedUse();
	}

	/**
	 * Same read as getIntendedUse, since a string has no separate unset state here.
	 */
	public String gettrueIntendedUse() {
		return getCastorObject().getIntendedUse();
	}

	private void wrapQueryCenter() {
		// A missing element leaves the cache as it was rather than clearing it.
		SkyCoordinatesT subSo = getCastorObject().getQueryCenter();
		if (subSo != null) {
			boQueryCenter = new SkyCoordinates(subSo);
		}
	}

	public void setQueryCenter(SkyCoordinates newValue) {
		// Storage is updated before the cache so both hold the same value's data; null clears
		// both.
		getCastorObject().setQueryCenter(newValue == null ? null : newValue.getCastorObject());
		boQueryCenter = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.QuerySource.queryCenter", newValue);
	}

	public SkyCoordinates gettrueQueryCenter() {
		return boQueryCenter;
	}

	/**
	 * Never null: an unset value is created with its default and stored.
	 */
	public SkyCoordinates getQueryCenter() {
		SkyCoordinates ret = gettrueQueryCenter();
		if (ret == null) {
			ret = SkyCoordinates.createSkyCoordinates();
			// Going through the setter means the first read on an unset centre also fires a
			// queryCenter property-change event.
			setQueryCenter(ret);
		}
		return ret;
	}

	private void wrapSearchRadius() {
		AngleT subSo = getCastorObject().getSearchRadius();
		if (subSo != null) {
			boSearchRadius = new Angle(subSo);
		}
	}

	public void setSearchRadius(Angle newValue) {
		getCastorObject().setSearchRadius(newValue == null ? null : newValue.getCastorObject());
		boSearchRadius = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.QuerySource.searchRadius", newValue);
	}

	public Angle gettrueSearchRadius() {
		return boSearchRadius;
	}

	public Angle getSearchRadius() {
		Angle ret = gettrueSearchRadius();
		if (ret == null) {
			// As with getQueryCenter, a first read on an unset radius stores a default Angle and
			// fires a searchRadius event.
			ret = Angle.createAngle();
			setSearchRadius(ret);
		}
		return ret;
	}

	public void setMaxSources(int newValue) {
		getCastorObject().setMaxSources(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.QuerySource.maxSources", newValue);
	}

	public int getMaxSources() {
		// Returns whatever storage reports even when nothing is set; use hasMaxSources or
		// gettrueMaxSources to tell the unset case apart.
		return getCastorObject().getMaxSources();
	}

	/**
	 * Null while unset.
	 */
	public Integer gettrueMaxSources() {
		return getCastorObject().hasMaxSources() ? Integer.valueOf(getCastorObject().getMaxSources()) : null;
	}

	public boolean hasMaxSources() {
		return getCastorObject().hasMaxSources();
	}

	/**
	 * Null while no reference is set, or while the referenced part is not loaded.
	 */
	public TargetParameters gettrueKeyTargetParameters() {
		if (_KeyTargetParametersProxy == null) {
			return null;
		}
		try {
			return _KeyTargetParametersProxy.getEntityPart();
		} catch (UnknownEntityPartException e) {
			return null;
		}
	}

	public TargetParameters getKeyTargetParameters() {
		return gettrueKeyTargetParameters();
	}

	public void setKeyTargetParameters(TargetParameters bo) {
		// The reference is taken from bo before anything changes; a null bo stores a null
		// reference.
		ObsProjectRefT ref = (bo == null) ? null : bo.getEntityPartReference();
		// The old target is read through the current proxy before that proxy is replaced, so it
		// can still be told it was removed.
		TargetParameters removed = gettrueKeyTargetParameters();
		if (bo == null) {
			_KeyTargetParametersProxy = null;
		} else {
			_KeyTargetParametersProxy = new EntityPartProxy<TargetParameters>(ref);
			_KeyTargetParametersProxy.setReference(bo);
		}
		// Storage keeps only the reference; no property-change event is fired, only the
		// removedFrom and addedTo notifications below.
		getCastorObject().setKeyTargetParametersRef(ref);
		if (removed != null) {
			// The old link is dropped before the new one is announced, so setting the same target
			// again gives a remove followed by an add.
			removed.removedFrom(this, Referring.By.UmlUnidir);
		}
		if (bo != null) {
			bo.addedTo(this, Referring.By.UmlUnidir, -1);
		}
	}

	/**
	 * Binds the reference at once if its part is known, else leaves the proxy to be resolved.
	 */
	private void wrapKeyTargetParameters(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		ObsProjectRefT ref = getCastorObject().getKeyTargetParametersRef();
		if (ref != null) {
			_KeyTargetParametersProxy = new EntityPartProxy<TargetParameters>(ref);
			// The lookup uses the part id alone; a hit of any other type is treated like a miss.
			BusinessObject bo = referencedObjects.get(null, ref.getPartId());
			if (bo instanceof TargetParameters) {
				_KeyTargetParametersProxy.setReference((TargetParameters) bo);
			} else {
				// Unbound proxies are collected in the caller's referrers list, and until bound,
				// gettrueKeyTargetParameters returns null.
				referrers.add(_KeyTargetParametersProxy);
			}
		}
	}

	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		QuerySourceData orig = (QuerySourceData) original;
		// intendedUse is copied even when null. The value types below are copied only when really
		// set, and are read through gettrue so the lazy getters do not plant defaults on the
		// original.
		setIntendedUse(orig.getIntendedUse());
		if (orig.gettrueQueryCenter() != null) {
			setQueryCenter((SkyCoordinates) copier.cpAttr(orig.gettrueQueryCenter()));
		}
		if (orig.gettrueSearchRadius() != null) {
			setSearchRadius((Angle) copier.cpAttr(orig.gettrueSearchRadius()));
		}
		// maxSources is copied only when set, so an unset original gives an unset copy rather than
		// storing whatever getMaxSources reports.
		if (orig.hasMaxSources()) {
			setMaxSources(orig.getMaxSources());
		}
	}

	/**
	 * A reference to a part copied along points to its copy; an unresolved one is copied as it is.
	 */
	protected void initEntityReferencesFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initEntityReferencesFrom(original, copier);
		QuerySourceData orig = (QuerySourceData) original;
		// The reference is read from storage rather than through the proxy, so an unresolved
		// reference is still seen here.
		ObsProjectRefT refKeyTargetParameters = orig.getCastorObject().getKeyTargetParametersRef();
		if (refKeyTargetParameters != null) {
			if (orig.gettrueKeyTargetParameters() != null) {
				// cpUnidir decides which object the copy points to; setKeyTargetParameters then
				// builds a fresh proxy and sends the notifications.
				setKeyTargetParameters((TargetParameters) copier.cpUnidir(orig.gettrueKeyTargetParameters()));
			} else {
				// Only storage receives a copied reference here; no proxy is created, so
				// gettrueKeyTargetParameters on the copy returns null.
				getCastorObject().setKeyTargetParametersRef((ObsProjectRefT) copier.cpUnidir(refKeyTargetParameters, new ObsProjectRefT()));
			}
		}
	}

	public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		// The attribute steps read storage only. Just the reference step uses the two arguments,
		// binding from referencedObjects or adding to referrers.
		super.wrapObjects(referencedObjects, referrers);
		wrapQueryCenter();
		wrapSearchRadius();
		wrapKeyTargetParameters(referencedObjects, referrers);
	}

	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			// Each requested kind adds its own members: the two value types for UmlAttribution and
			// the target link for UmlUnidir. Other kinds add nothing here.
			switch (by) {
			case UmlAttribution:
				addToCollection(r, gettrueQueryCenter());
				addToCollection(r, gettrueSearchRadius());
				break;
			case UmlUnidir:
				addToCollection(r, gettrueKeyTargetParameters());
				break;
			default:
			}
		}
		return r;
	}
}
