/*
 * Wraps a TargetT storage object as a SchedBlock part that refers to one spectral spec, one field
 * source and an ordered list of observing parameters, all as entity-part references. Each
 * reference is held twice: as a SchedBlockRefT in storage and as an EntityPartProxy that resolves
 * it to a business object. Loading runs through wrapObjects, which registers this part and builds
 * proxies, putting any that cannot yet resolve into the referrers list. Setters instead build
 * proxies already bound to the given object. On deep copy, initAttribsAndPartsFrom gives the copy
 * a new part id and initEntityReferencesFrom copies the references.
 */
package alma.obsprep.bo.schedblock.data;

/**
 * Business-object layer over a TargetT storage object: a target refers to its spectral spec, field source and observing parameters, all parts of the same scheduling block.
 */
public abstract class TargetData extends alma.hla.runtime.obsprep.bo.BusinessObject implements alma.hla.runtime.obsprep.bo.IBusinessObject,alma.hla.runtime.obsprep.bo.CompositionChild {
	/**
	 * Lists the only parent type. addToParent accepts exactly this class, and getParentTypes
	 * returns this shared fixed-size list.
	 */
	private static java.util.List<Class> parentTypes = java.util.Arrays.asList(new Class[] {alma.obsprep.bo.schedblock.SchedBlock.class});
	/**
	 * Proxy for the spectral spec reference. While it is null, getSpectralSpec returns null
	 * without reading storage.
	 */
	private alma.hla.runtime.obsprep.bo.EntityPartProxy<alma.obsprep.bo.schedblock.SpectralSpec> _spectralSpecProxy = null;
	private alma.hla.runtime.obsprep.bo.EntityPartProxy<alma.obsprep.bo.schedblock.FieldSource> _fieldSourceProxy = null;
	/**
	 * Holds one proxy per stored observing-parameters reference, in the same order, so index i
	 * addresses the same reference in both lists.
	 */
	private java.util.ArrayList<alma.hla.runtime.obsprep.bo.EntityPartProxy<alma.obsprep.bo.schedblock.ObservingParameters>> _observingParametersProxies = new java.util.ArrayList<alma.hla.runtime.obsprep.bo.EntityPartProxy<alma.obsprep.bo.schedblock.ObservingParameters>>();
	protected TargetData(alma.entity.xmlbinding.schedblock.TargetT castorObject) {
		super(castorObject);
	}
	protected final static alma.entity.xmlbinding.schedblock.TargetT createTargetT() {
		alma.entity.xmlbinding.schedblock.TargetT ret = new alma.entity.xmlbinding.schedblock.TargetT();
		alma.obsprep.bo.schedblock.Target.patchTargetT(ret);
		return ret;
	}
	protected final static void patchTargetT(alma.entity.xmlbinding.schedblock.TargetT castorObject) {
	}
	private final static alma.obsprep.bo.schedblock.Target createUnitializedTarget() {
		return new alma.obsprep.bo.schedblock.Target(alma.obsprep.bo.schedblock.Target.createTargetT());
	}
	public static alma.obsprep.bo.schedblock.Target createTarget() {
		alma.obsprep.bo.schedblock.Target ret = new alma.obsprep.bo.schedblock.Target(alma.obsprep.bo.schedblock.Target.createTargetT());
		((TargetData)ret).initAsNew();
		return ret;
	}
	/**
	 * New targets get a fresh part id here. Copies get theirs in initAttribsAndPartsFrom.
	 */
	protected void initAsNew() {
		super.initAsNew();
		getCastorObject().setEntityPartId(EntityPartIdFactory.newPartId());
	}
	public String getEntityPartId() {
		return getCastorObject().getEntityPartId();
	}
	/**
	 * A new reference to this part, in the entity that holds it (entity id null while it is held by none).
	 */
	public alma.entity.xmlbinding.schedblock.SchedBlockRefT getEntityPartReference() {
		alma.entity.xmlbinding.schedblock.SchedBlockRefT ret = new alma.entity.xmlbinding.schedblock.SchedBlockRefT();
		if(findEntity()!=null) {
			ret.setEntityId(findEntity().getEntityID());
		}
		ret.setPartId(getEntityPartId());
		return ret;
	}
	public alma.obsprep.bo.schedblock.SpectralSpec gettrueSpectralSpec() {
		return getSpectralSpec();
	}
	public alma.obsprep.bo.schedblock.SpectralSpec getSpectralSpec() {
		if(_spectralSpecProxy==null) {
			return null;
		}
		alma.entity.xmlbinding.schedblock.SchedBlockRefT ref = getCastorObject().getSpectralSpecRef();
		// A reference made while the spec was held by no entity carries no entity id. Once this
		// target is inside an entity, that entity's id is written into the stored reference before
		// resolving, so this read can change storage.
		if(ref.getEntityId()==null && findEntity()!=null) {
			ref.setEntityId(findEntity().getEntityID());
		}
		// Dereferencing can raise UnknownEntityPartException; addRefsSpectralSpec and
		// initEntityReferencesFrom catch it.
		return _spectralSpecProxy.getEntityPart();
	}
	public void setSpectralSpec(alma.obsprep.bo.schedblock.SpectralSpec bo) {
		// The reference is built from the new spec, so it carries that spec's entity id and part
		// id as they are at the time of the call.
		alma.entity.xmlbinding.schedblock.SchedBlockRefT ref = (bo==null)?null:bo.getEntityPartReference();
		alma.obsprep.bo.schedblock.SpectralSpec removed = null;
		// The old spec counts as removed only if its proxy resolves against a new, empty map.
		if(_spectralSpecProxy!=null && _spectralSpecProxy.resolve(new alma.hla.runtime.obsprep.bo.ReferenceablesMap())) {
			removed = _spectralSpecProxy.getEntityPart();
		}
		if(bo==null) {
			_spectralSpecProxy = null;
		} else {
			// The new proxy is bound to bo directly, so reaching it needs no lookup.
			_spectralSpecProxy = new alma.hla.runtime.obsprep.bo.EntityPartProxy<alma.obsprep.bo.schedblock.SpectralSpec>(ref);
			_spectralSpecProxy.setReference(bo);
		}
		getCastorObject().setSpectralSpecRef(ref);
		// The old spec is told of its removal before the new one is told of its addition, with
		// index -1. Example: if the old proxy resolves, setting the same spec again makes it
		// receive removedFrom and then addedTo.
		if(removed!=null) {
			removed.removedFrom(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlUnidir);
		}
		if(bo!=null) {
			bo.addedTo(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlUnidir, -1);
		}
		// The event carries the new spec, or null when the reference is cleared.
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.Target.spectralSpec", bo);
	}
	public void wrapSpectralSpec(alma.hla.runtime.obsprep.bo.ReferenceablesMap referencedObjects, java.util.List<alma.hla.runtime.obsprep.bo.ReferenceableProxy<? extends alma.hla.runtime.obsprep.bo.IBusinessObject>> referrers) {
		alma.entity.xmlbinding.schedblock.SchedBlockRefT ref = getCastorObject().getSpectralSpecRef();
		if(ref!=null) {
			// A proxy is made for any stored reference. If it cannot resolve against the parts
			// registered so far, it goes into referrers rather than failing.
			_spectralSpecProxy = new alma.hla.runtime.obsprep.bo.EntityPartProxy<alma.obsprep.bo.schedblock.SpectralSpec>(ref);
			if(!_spectralSpecProxy.resolve(referencedObjects)) {
				referrers.add(_spectralSpecProxy);
			}
		}
	}
	private void addRefsSpectralSpec(java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> r) {
		try {
			// A spec that cannot be dereferenced is logged at fine level and left out, so one
			// dangling reference does not stop the listing.
			addToCollection(r, gettrueSpectralSpec());
		} catch (alma.hla.runtime.obsprep.util.UnknownEntityPartException exc) {
			alma.hla.runtime.obsprep.util.Log.logger(this).fine("couldn't dereference SpectralSpec: "+exc);
		}
	}
	public alma.obsprep.bo.schedblock.FieldSource gettrueFieldSource() {
		return getFieldSource();
	}
	public alma.obsprep.bo.schedblock.FieldSource getFieldSource() {
		if(_fieldSourceProxy==null) {
			return null;
		}
		alma.entity.xmlbinding.schedblock.SchedBlockRefT ref = getCastorObject().getFieldSourceRef();
		if(ref.getEntityId()==null && findEntity()!=null) {
			ref.setEntityId(findEntity().getEntityID());
		}
		return _fieldSourceProxy.getEntityPart();
	}
	public void setFieldSource(alma.obsprep.bo.schedblock.FieldSource bo) {
		// Follows the same steps and order as setSpectralSpec: build the reference, find the old
		// part, rebind the proxy, write storage, notify both parts, fire the event.
		alma.entity.xmlbinding.schedblock.SchedBlockRefT ref = (bo==null)?null:bo.getEntityPartReference();
		alma.obsprep.bo.schedblock.FieldSource removed = null;
		if(_fieldSourceProxy!=null && _fieldSourceProxy.resolve(new alma.hla.runtime.obsprep.bo.ReferenceablesMap())) {
			removed = _fieldSourceProxy.getEntityPart();
		}
		if(bo==null) {
			_fieldSourceProxy = null;
		} else {
			_fieldSourceProxy = new alma.hla.runtime.obsprep.bo.EntityPartProxy<alma.obsprep.bo.schedblock.FieldSource>(ref);
			_fieldSourceProxy.setReference(bo);
		}
		getCastorObject().setFieldSourceRef(ref);
		if(removed!=null) {
			removed.removedFrom(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlUnidir);
		}
		if(bo!=null) {
			bo.addedTo(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlUnidir, -1);
		}
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.Target.fieldSource", bo);
	}
	public void wrapFieldSource(alma.hla.runtime.obsprep.bo.ReferenceablesMap referencedObjects, java.util.List<alma.hla.runtime.obsprep.bo.ReferenceableProxy<? extends alma.hla.runtime.obsprep.bo.IBusinessObject>> referrers) {
		alma.entity.xmlbinding.schedblock.SchedBlockRefT ref = getCastorObject().getFieldSourceRef();
		if(ref!=null) {
			// As with the spectral spec, an unresolved proxy is put into referrers for later
			// resolution.
			_fieldSourceProxy = new alma.hla.runtime.obsprep.bo.EntityPartProxy<alma.obsprep.bo.schedblock.FieldSource>(ref);
			if(!_fieldSourceProxy.resolve(referencedObjects)) {
				referrers.add(_fieldSourceProxy);
			}
		}
	}
	private void addRefsFieldSource(java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> r) {
		try {
			addToCollection(r, gettrueFieldSource());
		} catch (alma.hla.runtime.obsprep.util.UnknownEntityPartException exc) {
			alma.hla.runtime.obsprep.util.Log.logger(this).fine("couldn't dereference FieldSource: "+exc);
		}
	}
	public alma.obsprep.bo.schedblock.ObservingParameters[] gettrueObservingParameters() {
		return getObservingParameters();
	}
	public alma.obsprep.bo.schedblock.ObservingParameters[] getObservingParameters() {
		// Resolves every entry in order through getObservingParameters(int). An entry that cannot
		// be dereferenced throws out of the whole call.
		alma.obsprep.bo.schedblock.ObservingParameters[] ret = new alma.obsprep.bo.schedblock.ObservingParameters[_observingParametersProxies.size()];
		for(int i=0; i<ret.length; i++) {
			ret[i] = getObservingParameters(i);
		}
		return ret;
	}
	public alma.obsprep.bo.schedblock.ObservingParameters getObservingParameters(int index) throws IndexOutOfBoundsException {
		// Reads the stored reference and the proxy at the same index, so it depends on the two
		// lists staying in the same order. A missing entity id is filled in as in getSpectralSpec.
		alma.entity.xmlbinding.schedblock.SchedBlockRefT ref = getCastorObject().getObservingParametersRef(index);
		if(ref.getEntityId()==null && findEntity()!=null) {
			ref.setEntityId(findEntity().getEntityID());
		}
		return _observingParametersProxies.get(index).getEntityPart();
	}
	public int getObservingParametersCount() {
		return _observingParametersProxies.size();
	}
	public void setObservingParameters(alma.obsprep.bo.schedblock.ObservingParameters[] bos) {
		clearObservingParameters();
		// Example: with an array of three, listeners get four events: one null event from the
		// clear, then one per added item.
		for(int i=0; i<bos.length; i++) {
			addObservingParameters(bos[i]);
		}
	}
	public void addObservingParameters(alma.obsprep.bo.schedblock.ObservingParameters bo) {
		// Nothing checks for duplicates: adding an object that is already present appends another
		// reference to it.
		alma.entity.xmlbinding.schedblock.SchedBlockRefT ref = bo.getEntityPartReference();
		alma.hla.runtime.obsprep.bo.EntityPartProxy<alma.obsprep.bo.schedblock.ObservingParameters> proxy = new alma.hla.runtime.obsprep.bo.EntityPartProxy<alma.obsprep.bo.schedblock.ObservingParameters>(ref);
		proxy.setReference(bo);
		getCastorObject().addObservingParametersRef(ref);
		_observingParametersProxies.add(proxy);
		// The index passed is the new entry's position: with two entries already present, it is 2.
		bo.addedTo(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlUnidir, _observingParametersProxies.size()-1);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.Target.observingParameters", bo);
	}
	public boolean removeObservingParameters(alma.obsprep.bo.schedblock.ObservingParameters bo) {
		for(int i=0; i<_observingParametersProxies.size(); i++) {
			// Matches the resolved object by identity and acts only on the first match. Both lists
			// lose the same index, so they stay aligned.
			if(_observingParametersProxies.get(i).resolve(new alma.hla.runtime.obsprep.bo.ReferenceablesMap()) && _observingParametersProxies.get(i).getEntityPart()==bo) {
				_observingParametersProxies.remove(i);
				getCastorObject().removeObservingParametersRefAt(i);
				bo.removedFrom(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlUnidir);
				firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.Target.observingParameters", bo);
				return true;
			}
		}
		return false;
	}
	public void clearObservingParameters() {
		// Empties both lists and fires a single event with a null value.
		_observingParametersProxies.clear();
		getCastorObject().clearObservingParametersRef();
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.Target.observingParameters", null);
	}
	public void wrapObservingParameters(alma.hla.runtime.obsprep.bo.ReferenceablesMap referencedObjects, java.util.List<alma.hla.runtime.obsprep.bo.ReferenceableProxy<? extends alma.hla.runtime.obsprep.bo.IBusinessObject>> referrers) {
		// Appends one proxy per stored reference without clearing first. Proxies that cannot
		// resolve yet are also added to referrers.
		for(alma.entity.xmlbinding.schedblock.SchedBlockRefT ref : getCastorObject().getObservingParametersRef()) {
			alma.hla.runtime.obsprep.bo.EntityPartProxy<alma.obsprep.bo.schedblock.ObservingParameters> proxy = new alma.hla.runtime.obsprep.bo.EntityPartProxy<alma.obsprep.bo.schedblock.ObservingParameters>(ref);
			_observingParametersProxies.add(proxy);
			if(!proxy.resolve(referencedObjects)) {
				referrers.add(proxy);
			}
		}
	}
	private void addRefsObservingParameters(java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> r) {
		// Each entry is tried on its own, so an unknown part is logged and skipped while the
		// others are still listed.
		for(int i=0; i<_observingParametersProxies.size(); i++) {
			try {
				addToCollection(r, getObservingParameters(i));
			} catch (alma.hla.runtime.obsprep.util.UnknownEntityPartException exc) {
				alma.hla.runtime.obsprep.util.Log.logger(this).fine("couldn't dereference ObservingParameters: "+exc);
			}
		}
	}
	public alma.entity.xmlbinding.schedblock.TargetT getCastorObject() {
		return (alma.entity.xmlbinding.schedblock.TargetT) storageObject;
	}
	public alma.obsprep.bo.schedblock.Target deepCopy() throws alma.hla.runtime.obsprep.bo.CopyException {
		return (alma.obsprep.bo.schedblock.Target) super.deepCopy();
	}
	protected alma.obsprep.bo.schedblock.Target invokeCreateUnitialized() throws alma.hla.runtime.obsprep.bo.CopyException {
		return createUnitializedTarget();
	}
	protected void initAttribsAndPartsFrom(alma.hla.runtime.obsprep.bo.IBusinessObject original, alma.hla.runtime.obsprep.bo.Copier copier) throws alma.hla.runtime.obsprep.bo.CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		alma.obsprep.bo.schedblock.data.TargetData orig = (alma.obsprep.bo.schedblock.data.TargetData)original;
		// Only a new part id is set here; the references are copied in initEntityReferencesFrom.
		getCastorObject().setEntityPartId(EntityPartIdFactory.newPartId());
	}
	protected void initEntityReferencesFrom(alma.hla.runtime.obsprep.bo.IBusinessObject original, alma.hla.runtime.obsprep.bo.Copier copier) throws alma.hla.runtime.obsprep.bo.CopyException {
		super.initEntityReferencesFrom(original, copier);
		alma.obsprep.bo.schedblock.data.TargetData orig = (alma.obsprep.bo.schedblock.data.TargetData)original;
		// Tests the stored reference rather than the getter, so a reference whose target cannot be
		// found is still copied.
		if(orig.getCastorObject().getSpectralSpecRef() != null) {
			try {
				setSpectralSpec((alma.obsprep.bo.schedblock.SpectralSpec)copier.cpUnidir(orig.gettrueSpectralSpec()));
			} catch (alma.hla.runtime.obsprep.util.UnknownEntityPartException exc) {
				// When the original's spec cannot be dereferenced, the stored reference itself is
				// copied into a new SchedBlockRefT. No proxy is set in that case.
				getCastorObject().setSpectralSpecRef((alma.entity.xmlbinding.schedblock.SchedBlockRefT)copier.cpUnidir(orig.getCastorObject().getSpectralSpecRef(), new alma.entity.xmlbinding.schedblock.SchedBlockRefT()));
			}
		}
		if(orig.getCastorObject().getFieldSourceRef() != null) {
			try {
				setFieldSource((alma.obsprep.bo.schedblock.FieldSource)copier.cpUnidir(orig.gettrueFieldSource()));
			} catch (alma.hla.runtime.obsprep.util.UnknownEntityPartException exc) {
				getCastorObject().setFieldSourceRef((alma.entity.xmlbinding.schedblock.SchedBlockRefT)copier.cpUnidir(orig.getCastorObject().getFieldSourceRef(), new alma.entity.xmlbinding.schedblock.SchedBlockRefT()));
			}
		}
		// Entries keep the original's order. Any entry that cannot be dereferenced is copied as a
		// raw stored reference instead.
		clearObservingParameters();
		for(int i=0; i<orig.getObservingParametersCount(); i++) {
			try {
				addObservingParameters((alma.obsprep.bo.schedblock.ObservingParameters)copier.cpUnidir(orig.getObservingParameters(i)));
			} catch (alma.hla.runtime.obsprep.util.UnknownEntityPartException exc) {
				getCastorObject().addObservingParametersRef((alma.entity.xmlbinding.schedblock.SchedBlockRefT)copier.cpUnidir(orig.getCastorObject().getObservingParametersRef(i), new alma.entity.xmlbinding.schedblock.SchedBlockRefT()));
			}
		}
	}
	public void wrapObjects(alma.hla.runtime.obsprep.bo.ReferenceablesMap referencedObjects, java.util.List<alma.hla.runtime.obsprep.bo.ReferenceableProxy<? extends alma.hla.runtime.obsprep.bo.IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		// Registers this part under its entity id (null when no entity holds it) and its part id
		// before its own references are wrapped.
		referencedObjects.put(findEntity()==null ? null : findEntity().getEntityID(), getEntityPartId(), this);
		wrapSpectralSpec(referencedObjects, referrers);
		wrapFieldSource(referencedObjects, referrers);
		wrapObservingParameters(referencedObjects, referrers);
	}
	public java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> referencedBOs(alma.hla.runtime.obsprep.bo.Referring.By ...bys) {
		java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> r = super.referencedBOs(bys);
		for (alma.hla.runtime.obsprep.bo.Referring.By by : bys) {
			switch(by) {
				// Only unidirectional references are listed; dereference failures in each group
				// are logged and skipped.
				case UmlUnidir:
					addRefsSpectralSpec(r);
					addRefsFieldSource(r);
					addRefsObservingParameters(r);
					break;
				default:
			}
		}
		return r;
	}
	public java.util.List<Class> getParentTypes() {
		return parentTypes;
	}
	public void addToParent(alma.hla.runtime.obsprep.bo.IBusinessObject newParent) {
		// A null parent is ignored, and a SchedBlock adds this target through its own addTarget.
		// Any other type throws ClassCastException.
		if(newParent==null) {
			return;
		}
		if(newParent instanceof alma.obsprep.bo.schedblock.SchedBlock) {
			((alma.obsprep.bo.schedblock.SchedBlock) newParent).addTarget((alma.obsprep.bo.schedblock.Target)this);
			return;
		}
		throw new ClassCastException("not a legal parent type: "+newParent.getClass());
	}
	public void removeFromParent() {
		alma.hla.runtime.obsprep.bo.IBusinessObject oldParent = getParent();
		// Does nothing unless the current parent is a SchedBlock.
		if(oldParent instanceof alma.obsprep.bo.schedblock.SchedBlock) {
			((alma.obsprep.bo.schedblock.SchedBlock) oldParent).removeTarget((alma.obsprep.bo.schedblock.Target)this);
		}
	}
}
