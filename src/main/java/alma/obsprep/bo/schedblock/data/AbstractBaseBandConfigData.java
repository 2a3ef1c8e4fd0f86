/*
 * Binds an AbstractBaseBandConfigT storage object to business objects: a list of owned spectral
 * windows kept in step with the storage list, and a unidirectional link to a baseband
 * specification held through an entity-part proxy. After loading, wrapObjects builds the window
 * wrappers and the proxy from storage. Each mutator changes storage and wrappers together, then
 * notifies the child. Deep copies copy the windows as parts and the specification as a reference.
 */
package alma.obsprep.bo.schedblock.data;

/**
 * Business-object layer over an AbstractBaseBandConfigT storage object.
 */
public abstract class AbstractBaseBandConfigData extends alma.hla.runtime.obsprep.bo.BusinessObject implements alma.hla.runtime.obsprep.bo.IBusinessObject,alma.hla.runtime.obsprep.bo.CompositionChild {
	/**
	 * The parent kinds this part accepts, returned by getParentTypes; this is the one type
	 * addToParent handles.
	 */
	private static java.util.List<Class> parentTypes = java.util.Arrays.asList(new Class[] {alma.obsprep.bo.schedblock.AbstractCorrelatorConfiguration.class});
	/**
	 * Null until wrapObjects finds a stored reference or a specification is set; while it is null,
	 * the getter returns null.
	 */
	private alma.hla.runtime.obsprep.bo.EntityPartProxy<alma.obsprep.bo.schedblock.BaseBandSpecification> _baseBandSpecificationProxy = null;
	/**
	 * Wrappers kept index for index with the storage object's window list; every add and remove
	 * changes both.
	 */
	private java.util.ArrayList<alma.obsprep.bo.schedblock.AbstractSpectralWindow> boAbstractSpectralWindow = new java.util.ArrayList<alma.obsprep.bo.schedblock.AbstractSpectralWindow>();
	protected AbstractBaseBandConfigData(alma.entity.xmlbinding.schedblock.AbstractBaseBandConfigT castorObject) {
		super(castorObject);
	}
	protected final static alma.entity.xmlbinding.schedblock.AbstractBaseBandConfigT createAbstractBaseBandConfigT() {
		alma.entity.xmlbinding.schedblock.AbstractBaseBandConfigT ret = new alma.entity.xmlbinding.schedblock.AbstractBaseBandConfigT();
		// Calls the patch hook named on the concrete class; the one declared here has an empty
		// body.
		alma.obsprep.bo.schedblock.AbstractBaseBandConfig.patchAbstractBaseBandConfigT(ret);
		return ret;
	}
	protected final static void patchAbstractBaseBandConfigT(alma.entity.xmlbinding.schedblock.AbstractBaseBandConfigT castorObject) {
	}
	private final static alma.obsprep.bo.schedblock.AbstractBaseBandConfig createUnitializedAbstractBaseBandConfig() {
		return new alma.obsprep.bo.schedblock.AbstractBaseBandConfig(alma.obsprep.bo.schedblock.AbstractBaseBandConfig.createAbstractBaseBandConfigT());
	}
	public static alma.obsprep.bo.schedblock.AbstractBaseBandConfig createAbstractBaseBandConfig() {
		// Unlike createUnitializedAbstractBaseBandConfig, this path then puts the new object
		// through initAsNew.
		alma.obsprep.bo.schedblock.AbstractBaseBandConfig ret = new alma.obsprep.bo.schedblock.AbstractBaseBandConfig(alma.obsprep.bo.schedblock.AbstractBaseBandConfig.createAbstractBaseBandConfigT());
		((AbstractBaseBandConfigData)ret).initAsNew();
		return ret;
	}
	public alma.obsprep.bo.schedblock.BaseBandSpecification gettrueBaseBandSpecification() {
		return getBaseBandSpecification();
	}
	public alma.obsprep.bo.schedblock.BaseBandSpecification getBaseBandSpecification() {
		if(_baseBandSpecificationProxy==null) {
			return null;
		}
		alma.entity.xmlbinding.schedblock.SchedBlockRefT ref = getCastorObject().getBaseBandSpecificationRef();
		// A reference with no entity id takes the id of the enclosing entity, if there is one, so
		// this read can change the storage object.
		if(ref.getEntityId()==null && findEntity()!=null) {
			ref.setEntityId(findEntity().getEntityID());
		}
		return _baseBandSpecificationProxy.getEntityPart();
	}
	public void setBaseBandSpecification(alma.obsprep.bo.schedblock.BaseBandSpecification bo) {
		alma.entity.xmlbinding.schedblock.SchedBlockRefT ref = (bo==null)?null:bo.getEntityPartReference();
		alma.obsprep.bo.schedblock.BaseBandSpecification removed = null;
		// The old target is fetched only if the proxy resolves against an empty map. An unresolved
		// old target gets no removal notice.
		if(_baseBandSpecificationProxy!=null && _baseBandSpecificationProxy.resolve(new alma.hla.runtime.obsprep.bo.ReferenceablesMap())) {
			removed = _baseBandSpecificationProxy.getEntityPart();
		}
		if(bo==null) {
			_baseBandSpecificationProxy = null;
		} else {
			_baseBandSpecificationProxy = new alma.hla.runtime.obsprep.bo.EntityPartProxy<alma.obsprep.bo.schedblock.BaseBandSpecification>(ref);
			_baseBandSpecificationProxy.setReference(bo);
		}
		getCastorObject().setBaseBandSpecificationRef(ref);
		// The old target is told of its removal before the new one is told of its addition, and
		// the property event goes out last with the new value.
		if(removed!=null) {
			removed.removedFrom(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlUnidir);
		}
		if(bo!=null) {
			bo.addedTo(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlUnidir, -1);
		}
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.AbstractBaseBandConfig.baseBandSpecification", bo);
	}
	public void wrapBaseBandSpecification(alma.hla.runtime.obsprep.bo.ReferenceablesMap referencedObjects, java.util.List<alma.hla.runtime.obsprep.bo.ReferenceableProxy<? extends alma.hla.runtime.obsprep.bo.IBusinessObject>> referrers) {
		alma.entity.xmlbinding.schedblock.SchedBlockRefT ref = getCastorObject().getBaseBandSpecificationRef();
		if(ref!=null) {
			_baseBandSpecificationProxy = new alma.hla.runtime.obsprep.bo.EntityPartProxy<alma.obsprep.bo.schedblock.BaseBandSpecification>(ref);
			// A reference whose target is not yet in the map is left in referrers for the caller.
			if(!_baseBandSpecificationProxy.resolve(referencedObjects)) {
				referrers.add(_baseBandSpecificationProxy);
			}
		}
	}
	private void addRefsBaseBandSpecification(java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> r) {
		try {
			addToCollection(r, gettrueBaseBandSpecification());
		} catch (alma.hla.runtime.obsprep.util.UnknownEntityPartException exc) {
			alma.hla.runtime.obsprep.util.Log.logger(this).fine("couldn't dereference BaseBandSpecification: "+exc);
		}
	}
	private void wrapAbstractSpectralWindow() {
		// Wraps each stored window in order and appends it, so it needs an empty wrapper list to
		// stay index-aligned.
		for(alma.entity.xmlbinding.schedblock.AbstractSpectralWindowT so : getCastorObject().getAbstractSpectralWindow()) {
			boAbstractSpectralWindow.add(new alma.obsprep.bo.schedblock.AbstractSpectralWindow(so));
		}
	}
	public void setAbstractSpectralWindow(alma.obsprep.bo.schedblock.AbstractSpectralWindow[] bos) {
		// Replaces the whole list: each old window is removed with its notice, then the new ones
		// are added at indexes 0, 1, 2 and so on.
		clearAbstractSpectralWindow();
		for(int i=0; i<bos.length; i++) {
			addAbstractSpectralWindow(i, bos[i]);
		}
	}
	public alma.obsprep.bo.schedblock.AbstractSpectralWindow[] gettrueAbstractSpectralWindow() {
		return getAbstractSpectralWindow();
	}
	public alma.obsprep.bo.schedblock.AbstractSpectralWindow[] getAbstractSpectralWindow() {
		// Returns a new array on each call, so changing it leaves the list unchanged.
		return boAbstractSpectralWindow.toArray(new alma.obsprep.bo.schedblock.AbstractSpectralWindow[boAbstractSpectralWindow.size()]);
	}
	public void addAbstractSpectralWindow(alma.obsprep.bo.schedblock.AbstractSpectralWindow bo) {
		addAbstractSpectralWindow(getAbstractSpectralWindowCount(), bo);
	}
	public void clearAbstractSpectralWindow() {
		// Removes the first window until none remain; each removal sends its own notice.
		while(getAbstractSpectralWindowCount()>0) {
			removeAbstractSpectralWindow(getAbstractSpectralWindow(0));
		}
	}
	public void addAbstractSpectralWindow(int index, alma.obsprep.bo.schedblock.AbstractSpectralWindow bo) throws IndexOutOfBoundsException {
		// Changes the storage list first, then the wrapper list at the same index, then tells the
		// child its parent and position. For example, index 0 on a list of 2 puts the window first
		// in both lists.
		getCastorObject().addAbstractSpectralWindow(index, bo.getCastorObject());
		boAbstractSpectralWindow.add(index, bo);
		bo.addedTo(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition, index);
	}
	public boolean removeAbstractSpectralWindow(alma.obsprep.bo.schedblock.AbstractSpectralWindow bo) {
		// Matches through indexOf. A window not in this config returns false and changes nothing.
		int index = boAbstractSpectralWindow.indexOf(bo);
		if(index<0) {
			return false;
		}
		// From here on the removed list element is used, not the argument, so storage and notice
		// apply to the stored instance.
		bo = boAbstractSpectralWindow.remove(index);
		getCastorObject().removeAbstractSpectralWindow(bo.getCastorObject());
		bo.removedFrom(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition);
		return true;
	}
	public alma.obsprep.bo.schedblock.AbstractSpectralWindow getAbstractSpectralWindow(int index) throws IndexOutOfBoundsException {
		return boAbstractSpectralWindow.get(index);
	}
	public int getAbstractSpectralWindowCount() {
		return boAbstractSpectralWindow.size();
	}
	public alma.entity.xmlbinding.schedblock.AbstractBaseBandConfigT getCastorObject() {
		return (alma.entity.xmlbinding.schedblock.AbstractBaseBandConfigT) storageObject;
	}
	public alma.obsprep.bo.schedblock.AbstractBaseBandConfig deepCopy() throws alma.hla.runtime.obsprep.bo.CopyException {
		return (alma.obsprep.bo.schedblock.AbstractBaseBandConfig) super.deepCopy();
	}
	protected alma.obsprep.bo.schedblock.AbstractBaseBandConfig invokeCreateUnitialized() throws alma.hla.runtime.obsprep.bo.CopyException {
		return createUnitializedAbstractBaseBandConfig();
	}
	protected void initAttribsAndPartsFrom(alma.hla.runtime.obsprep.bo.IBusinessObject original, alma.hla.runtime.obsprep.bo.Copier copier) throws alma.hla.runtime.obsprep.bo.CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		alma.obsprep.bo.schedblock.data.AbstractBaseBandConfigData orig = (alma.obsprep.bo.schedblock.data.AbstractBaseBandConfigData)original;
		// Drops any windows the copy already has, then appends a part copy of each original window
		// in order.
		clearAbstractSpectralWindow();
		for(alma.obsprep.bo.schedblock.AbstractSpectralWindow bo : orig.gettrueAbstractSpectralWindow()) {
			addAbstractSpectralWindow((alma.obsprep.bo.schedblock.AbstractSpectralWindow)copier.cpPart(bo));
		}
	}
	protected void initEntityReferencesFrom(alma.hla.runtime.obsprep.bo.IBusinessObject original, alma.hla.runtime.obsprep.bo.Copier copier) throws alma.hla.runtime.obsprep.bo.CopyException {
		super.initEntityReferencesFrom(original, copier);
		alma.obsprep.bo.schedblock.data.AbstractBaseBandConfigData orig = (alma.obsprep.bo.schedblock.data.AbstractBaseBandConfigData)original;
		if(orig.getCastorObject().getBaseBandSpecificationRef() != null) {
			try {
				setBaseBandSpecification((alma.obsprep.bo.schedblock.BaseBandSpecification)copier.cpUnidir(orig.gettrueBaseBandSpecification()));
			} catch (alma.hla.runtime.obsprep.util.UnknownEntityPartException exc) {
				// If the target part cannot be found, only the stored reference is copied and the
				// proxy stays null, so the getter returns null.
				getCastorObject().setBaseBandSpecificationRef((alma.entity.xmlbinding.schedblock.SchedBlockRefT)copier.cpUnidir(orig.getCastorObject().getBaseBandSpecificationRef(), new alma.entity.xmlbinding.schedblock.SchedBlockRefT()));
			}
		}
	}
	public void wrapObjects(alma.hla.runtime.obsprep.bo.ReferenceablesMap referencedObjects, java.util.List<alma.hla.runtime.obsprep.bo.ReferenceableProxy<? extends alma.hla.runtime.obsprep.bo.IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		wrapBaseBandSpecification(referencedObjects, referrers);
		wrapAbstractSpectralWindow();
	}
	public java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> referencedBOs(alma.hla.runtime.obsprep.bo.Referring.By ...bys) {
		java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> r = super.referencedBOs(bys);
		for (alma.hla.runtime.obsprep.bo.Referring.By by : bys) {
			// Composition adds the windows and unidirectional adds the baseband specification;
			// other kinds add nothing beyond what the superclass returned.
			switch(by) {
				case UmlComposition:
					addToCollection(r, gettrueAbstractSpectralWindow());
					break;
				case UmlUnidir:
					addRefsBaseBandSpecification(r);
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
		if(newParent==null) {
			return;
		}
		// Attaching goes through the parent's addBaseBandConfig, so the parent's own add logic
		// runs.
		if(newParent instanceof alma.obsprep.bo.schedblock.AbstractCorrelatorConfiguration) {
			((alma.obsprep.bo.schedblock.AbstractCorrelatorConfiguration) newParent).addBaseBandConfig((alma.obsprep.bo.schedblock.AbstractBaseBandConfig)this);
			return;
		}
		// A null parent is ignored above; any other parent type is refused with a
		// ClassCastException.
		throw new ClassCastException("not a legal parent type: "+newParent.getClass());
	}
	public void removeFromParent() {
		alma.hla.runtime.obsprep.bo.IBusinessObject oldParent = getParent();
		// Detaches only from a correlator configuration; with no parent or a parent of another
		// type, nothing happens.
		if(oldParent instanceof alma.obsprep.bo.schedblock.AbstractCorrelatorConfiguration) {
			((alma.obsprep.bo.schedblock.AbstractCorrelatorConfiguration) oldParent).removeBaseBandConfig((alma.obsprep.bo.schedblock.AbstractBaseBandConfig)this);
		}
	}
}
