/*
 * Wraps a SchedBlock storage object as a business-object entity owning five single-valued parts
 * and six ordered part lists, each kept in step with its storage counterpart. Set methods for
 * single parts update storage and the cached field, then notify the old and the new part; plain
 * getters create a part on first read. List add and remove methods edit the storage list, the
 * business list and the child's parent link together. wrapObjects builds this tree after loading
 * and registers the entity ID, and initAttribsAndPartsFrom rebuilds it when copying.
 */
package alma.obsprep.bo.schedblock.data;

/**
 * Business-object layer over a SchedBlock storage object, an entity of its own: its parts (targets, field sources, spectral specs, observing parameters and groups, control and constraints).
 */
public abstract class SchedBlockData extends alma.obsprep.bo.obsproject.ObsUnit implements alma.hla.runtime.obsprep.bo.IBusinessObject,alma.hla.runtime.obsprep.bo.Entity {
	/**
	 * Cached single-valued parts; each stays null until wrapObjects finds it in storage or a set
	 * method installs it.
	 */
	private alma.obsprep.bo.schedblock.UnitDependencies boUnitDependencies = null;
	private alma.obsprep.bo.obsproject.Preconditions boPreconditions = null;
	private alma.obsprep.bo.obsproposal.TimeAllocationBreakdown boTimeAllocationBreakdown = null;
	private alma.obsprep.bo.schedblock.SchedBlockControl boSchedBlockControl = null;
	private alma.obsprep.bo.schedblock.SchedulingConstraints boSchedulingConstraints = null;
	/**
	 * Business-side lists parallel to the storage lists. As long as every change goes through the
	 * add and remove methods below, element i here wraps element i of the matching storage list,
	 * which removeObservingParameters relies on.
	 */
	private java.util.ArrayList<alma.obsprep.bo.schedblock.FieldSource> boFieldSource = new java.util.ArrayList<alma.obsprep.bo.schedblock.FieldSource>();
	private java.util.ArrayList<alma.obsprep.bo.schedblock.SpectralSpec> boSpectralSpec = new java.util.ArrayList<alma.obsprep.bo.schedblock.SpectralSpec>();
	private java.util.ArrayList<alma.obsprep.bo.schedblock.ObservingParameters> boObservingParameters = new java.util.ArrayList<alma.obsprep.bo.schedblock.ObservingParameters>();
	private java.util.ArrayList<alma.obsprep.bo.schedblock.Target> boTarget = new java.util.ArrayList<alma.obsprep.bo.schedblock.Target>();
	private java.util.ArrayList<alma.obsprep.bo.schedblock.ObservingGroup> boObservingGroup = new java.util.ArrayList<alma.obsprep.bo.schedblock.ObservingGroup>();
	private java.util.ArrayList<alma.obsprep.bo.schedblock.TemporalConstraints> boTemporalConstraints = new java.util.ArrayList<alma.obsprep.bo.schedblock.TemporalConstraints>();
	/**
	 * Nothing is wrapped here; the fields and lists stay empty until wrapObjects runs.
	 */
	protected SchedBlockData(alma.entity.xmlbinding.schedblock.SchedBlock castorObject) {
		super(castorObject);
	}
	protected final static alma.entity.xmlbinding.schedblock.SchedBlock createSchedBlockT() {
		alma.entity.xmlbinding.schedblock.SchedBlock ret = new alma.entity.xmlbinding.schedblock.SchedBlock();
		// Resolves to SchedBlock's static patchSchedBlockT if SchedBlock declares one, else to the
		// empty version below.
		alma.obsprep.bo.schedblock.SchedBlock.patchSchedBlockT(ret);
		return ret;
	}
	protected final static void patchSchedBlockT(alma.entity.xmlbinding.schedblock.SchedBlock castorObject) {
	}
	private final static alma.obsprep.bo.schedblock.SchedBlock createUnitializedSchedBlock() {
		// Blank copy target: it skips initAsNew, so no ID comes from EntityIDFactory here;
		// initAttribsAndPartsFrom calls copier.mkId instead.
		return new alma.obsprep.bo.schedblock.SchedBlock(alma.obsprep.bo.schedblock.SchedBlock.createSchedBlockT());
	}
	public static alma.obsprep.bo.schedblock.SchedBlock createSchedBlock() {
		// Unlike the blank copy target, a block made here goes through initAsNew and so gets its
		// ID from EntityIDFactory.
		alma.obsprep.bo.schedblock.SchedBlock ret = new alma.obsprep.bo.schedblock.SchedBlock(alma.obsprep.bo.schedblock.SchedBlock.createSchedBlockT());
		((SchedBlockData)ret).initAsNew();
		return ret;
	}
	protected void initAsNew() {
		super.initAsNew();
		// Runs after the base class's initAsNew has finished; the copy path never reaches it.
		alma.hla.runtime.obsprep.bo.EntityIDFactory.getFactory().assignUniqueEntityId(this);
	}
	public String getEntityID() {
		// Reading the ID can alter storage, because getmCastorEntity adds an empty
		// SchedBlockEntityT when none is present.
		return getmCastorEntity().getEntityId();
	}
	public alma.entities.commonentity.EntityT getmCastorEntity() {
		// Lazily creates the entity holder so callers never get null; the holder returned is the
		// one now stored.
		alma.entity.xmlbinding.schedblock.SchedBlockEntityT ret = getCastorObject().getSchedBlockEntity();
		if(ret==null) {
			ret = new alma.entity.xmlbinding.schedblock.SchedBlockEntityT();
			getCastorObject().setSchedBlockEntity(ret);
		}
		return ret;
	}
	public alma.entity.xmlbinding.schedblock.SchedBlockRefT getReference() {
		// Builds a new reference on each call, carrying only the entity ID as a String at that
		// moment, so references handed out earlier do not follow later ID changes.
		alma.entity.xmlbinding.schedblock.SchedBlockRefT ret = new alma.entity.xmlbinding.schedblock.SchedBlockRefT();
		ret.setEntityId(getEntityID());
		return ret;
	}
	private void wrapUnitDependencies() {
		alma.entity.xmlbinding.schedblock.UnitDependenciesT subSo = getCastorObject().getUnitDependencies();
		if(subSo!=null) {
			this.boUnitDependencies = new alma.obsprep.bo.schedblock.UnitDependencies(subSo);
		}
	}
	public alma.obsprep.bo.schedblock.UnitDependencies gettrueUnitDependencies() {
		return this.boUnitDependencies;
	}
	public alma.obsprep.bo.schedblock.UnitDependencies getUnitDependencies() {
		// Reading can add a part: with none set, a new UnitDependencies is created and installed
		// through setUnitDependencies, which tells it about its new parent. The other single-part
		// getters follow the same pattern.
		alma.obsprep.bo.schedblock.UnitDependencies ret = gettrueUnitDependencies();
		if(ret==null) {
			ret = alma.obsprep.bo.schedblock.UnitDependencies.createUnitDependencies();
			setUnitDependencies(ret);
		}
		return ret;
	}
	public void setUnitDependencies(alma.obsprep.bo.schedblock.UnitDependencies bo) {
		// Storage and field are switched before the old part gets removedFrom and the new one gets
		// addedTo, so both callbacks see the block already in its new state. Index -1 marks a slot
		// with no list position. Passing null clears the slot and notifies only the old part;
		// passing the part already held sends it removedFrom and then addedTo.
		alma.obsprep.bo.schedblock.UnitDependencies removed = gettrueUnitDependencies();
		getCastorObject().setUnitDependencies((bo==null)?null:bo.getCastorObject());
		this.boUnitDependencies = bo;
		if(removed!=null) {
			removed.removedFrom(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition);
		}
		if(bo!=null) {
			bo.addedTo(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition, -1);
		}
	}
	private void wrapPreconditions() {
		alma.entity.xmlbinding.obsproject.PreconditionsT subSo = getCastorObject().getPreconditions();
		if(subSo!=null) {
			this.boPreconditions = new alma.obsprep.bo.obsproject.Preconditions(subSo);
		}
	}
	public alma.obsprep.bo.obsproject.Preconditions gettruePreconditions() {
		return this.boPreconditions;
	}
	public alma.obsprep.bo.obsproject.Preconditions getPreconditions() {
		alma.obsprep.bo.obsproject.Preconditions ret = gettruePreconditions();
		if(ret==null) {
			ret = alma.obsprep.bo.obsproject.Preconditions.createPreconditions();
			setPreconditions(ret);
		}
		return ret;
	}
	public void setPreconditions(alma.obsprep.bo.obsproject.Preconditions bo) {
		// Same replace-then-notify sequence as setUnitDependencies, with the same null and
		// same-object behaviour.
		alma.obsprep.bo.obsproject.Preconditions removed = gettruePreconditions();
		getCastorObject().setPreconditions((bo==null)?null:bo.getCastorObject());
		this.boPreconditions = bo;
		if(removed!=null) {
			removed.removedFrom(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition);
		}
		if(bo!=null) {
			bo.addedTo(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition, -1);
		}
	}
	private void wrapTimeAllocationBreakdown() {
		alma.entity.xmlbinding.obsproposal.TimeAllocationBreakdownT subSo = getCastorObject().getTimeAllocationBreakdown();
		if(subSo!=null) {
			this.boTimeAllocationBreakdown = new alma.obsprep.bo.obsproposal.TimeAllocationBreakdown(subSo);
		}
	}
	public alma.obsprep.bo.obsproposal.TimeAllocationBreakdown gettrueTimeAllocationBreakdown() {
		return this.boTimeAllocationBreakdown;
	}
	public alma.obsprep.bo.obsproposal.TimeAllocationBreakdown getTimeAllocationBreakdown() {
		alma.obsprep.bo.obsproposal.TimeAllocationBreakdown ret = gettrueTimeAllocationBreakdown();
		if(ret==null) {
			ret = alma.obsprep.bo.obsproposal.TimeAllocationBreakdown.createTimeAllocationBreakdown();
			setTimeAllocationBreakdown(ret);
		}
		return ret;
	}
	public void setTimeAllocationBreakdown(alma.obsprep.bo.obsproposal.TimeAllocationBreakdown bo) {
		// Same sequence again; a null argument detaches the current breakdown from both storage
		// and this block.
		alma.obsprep.bo.obsproposal.TimeAllocationBreakdown removed = gettrueTimeAllocationBreakdown();
		getCastorObject().setTimeAllocationBreakdown((bo==null)?null:bo.getCastorObject());
		this.boTimeAllocationBreakdown = bo;
		if(removed!=null) {
			removed.removedFrom(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition);
		}
		if(bo!=null) {
			bo.addedTo(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition, -1);
		}
	}
	private void wrapSchedBlockControl() {
		alma.entity.xmlbinding.schedblock.SchedBlockControlT subSo = getCastorObject().getSchedBlockControl();
		if(subSo!=null) {
			this.boSchedBlockControl = new alma.obsprep.bo.schedblock.SchedBlockControl(subSo);
		}
	}
	public alma.obsprep.bo.schedblock.SchedBlockControl gettrueSchedBlockControl() {
		return this.boSchedBlockControl;
	}
	public alma.obsprep.bo.schedblock.SchedBlockControl getSchedBlockControl() {
		// A control created here comes from createSchedBlockControl and so starts with an
		// execution count of 1.
		alma.obsprep.bo.schedblock.SchedBlockControl ret = gettrueSchedBlockControl();
		if(ret==null) {
			ret = alma.obsprep.bo.schedblock.SchedBlockControl.createSchedBlockControl();
			setSchedBlockControl(ret);
		}
		return ret;
	}
	public void setSchedBlockControl(alma.obsprep.bo.schedblock.SchedBlockControl bo) {
		// SchedBlockControl.removeFromParent calls this with null, which empties the slot and
		// sends removedFrom to the old control.
		alma.obsprep.bo.schedblock.SchedBlockControl removed = gettrueSchedBlockControl();
		getCastorObject().setSchedBlockControl((bo==null)?null:bo.getCastorObject());
		this.boSchedBlockControl = bo;
		if(removed!=null) {
			removed.removedFrom(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition);
		}
		if(bo!=null) {
			bo.addedTo(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition, -1);
		}
	}
	private void wrapSchedulingConstraints() {
		alma.entity.xmlbinding.schedblock.SchedulingConstraintsT subSo = getCastorObject().getSchedulingConstraints();
		if(subSo!=null) {
			this.boSchedulingConstraints = new alma.obsprep.bo.schedblock.SchedulingConstraints(subSo);
		}
	}
	public alma.obsprep.bo.schedblock.SchedulingConstraints gettrueSchedulingConstraints() {
		return this.boSchedulingConstraints;
	}
	public alma.obsprep.bo.schedblock.SchedulingConstraints getSchedulingConstraints() {
		alma.obsprep.bo.schedblock.SchedulingConstraints ret = gettrueSchedulingConstraints();
		if(ret==null) {
			ret = alma.obsprep.bo.schedblock.SchedulingConstraints.createSchedulingConstraints();
			setSchedulingConstraints(ret);
		}
		return ret;
	}
	public void setSchedulingConstraints(alma.obsprep.bo.schedblock.SchedulingConstraints bo) {
		// Same replace-then-notify sequence as the other single parts.
		alma.obsprep.bo.schedblock.SchedulingConstraints removed = gettrueSchedulingConstraints();
		getCastorObject().setSchedulingConstraints((bo==null)?null:bo.getCastorObject());
		this.boSchedulingConstraints = bo;
		if(removed!=null) {
			removed.removedFrom(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition);
		}
		if(bo!=null) {
			bo.addedTo(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition, -1);
		}
	}
	private void wrapFieldSource() {
		// Appends to the existing list, so it depends on running only once, on an empty list, from
		// wrapObjects.
		for(alma.entity.xmlbinding.schedblock.FieldSourceT so : getCastorObject().getFieldSource()) {
			boFieldSource.add(new alma.obsprep.bo.schedblock.FieldSource(so));
		}
	}
	public void setFieldSource(alma.obsprep.bo.schedblock.FieldSource[] bos) {
		// Every current field source is removed and notified first; then each array element is
		// added at its own index, so the result follows the array order. An empty array just
		// clears the list.
		clearFieldSource();
		for(int i=0; i<bos.length; i++) {
			addFieldSource(i, bos[i]);
		}
	}
	public alma.obsprep.bo.schedblock.FieldSource[] gettrueFieldSource() {
		return getFieldSource();
	}
	public alma.obsprep.bo.schedblock.FieldSource[] getFieldSource() {
		// Returns a new array, so changing it does not change the block; gettrueFieldSource makes
		// the same call.
		return boFieldSource.toArray(new alma.obsprep.bo.schedblock.FieldSource[boFieldSource.size()]);
	}
	public void addFieldSource(alma.obsprep.bo.schedblock.FieldSource bo) {
		// Appends at the end: with two field sources present, the new one goes in at index 2.
		addFieldSource(getFieldSourceCount(), bo);
	}
	public void clearFieldSource() {
		// Keeps removing the current first element until none are left, and each one removed gets
		// a removedFrom call.
		while(getFieldSourceCount()>0) {
			removeFieldSource(getFieldSource(0));
		}
	}
	public void addFieldSource(int index, alma.obsprep.bo.schedblock.FieldSource bo) throws IndexOutOfBoundsException {
		// Storage is updated before the business list and the child notification, and the child
		// receives the same index. The business ArrayList accepts indices from 0 up to the current
		// count.
		getCastorObject().addFieldSource(index, bo.getCastorObject());
		boFieldSource.add(index, bo);
		bo.addedTo(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition, index);
	}
	public boolean removeFieldSource(alma.obsprep.bo.schedblock.FieldSource bo) {
		// Looks the part up with indexOf, which uses equals; an absent part returns false and
		// changes nothing. The storage entry is removed by object, and the part is notified last.
		int index = boFieldSource.indexOf(bo);
		if(index<0) {
			return false;
		}
		bo = boFieldSource.remove(index);
		getCastorObject().removeFieldSource(bo.getCastorObject());
		bo.removedFrom(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition);
		return true;
	}
	public alma.obsprep.bo.schedblock.FieldSource getFieldSource(int index) throws IndexOutOfBoundsException {
		// Reads the business list, so an index outside 0 to count-1 raises ArrayList's
		// IndexOutOfBoundsException.
		return boFieldSource.get(index);
	}
	public int getFieldSourceCount() {
		// The count comes from the business list, which the add and remove methods keep equal in
		// length to the storage list.
		return boFieldSource.size();
	}
	private alma.entity.xmlbinding.schedblock.SchedBlockChoice schedBlockChoice() {
		// Creates the spectral-spec holder in storage on first use, so adding a spectral spec
		// always has a place to go.
		if(getCastorObject().getSchedBlockChoice()==null) {
			getCastorObject().setSchedBlockChoice(new alma.entity.xmlbinding.schedblock.SchedBlockChoice());
		}
		return getCastorObject().getSchedBlockChoice();
	}
	private void wrapSpectralSpec() {
		// Checked directly rather than through schedBlockChoice, so loading a block without
		// spectral specs does not add an empty holder to storage.
		if(getCastorObject().getSchedBlockChoice()==null) {
			return;
		}
		for(alma.entity.xmlbinding.schedblock.SpectralSpecT so : schedBlockChoice().getSpectralSpec()) {
			boSpectralSpec.add(new alma.obsprep.bo.schedblock.SpectralSpec(so));
		}
	}
	public void setSpectralSpec(alma.obsprep.bo.schedblock.SpectralSpec[] bos) {
		// Clears and then re-adds in array order, like setFieldSource.
		clearSpectralSpec();
		for(int i=0; i<bos.length; i++) {
			addSpectralSpec(i, bos[i]);
		}
	}
	public alma.obsprep.bo.schedblock.SpectralSpec[] gettrueSpectralSpec() {
		return getSpectralSpec();
	}
	public alma.obsprep.bo.schedblock.SpectralSpec[] getSpectralSpec() {
		return boSpectralSpec.toArray(new alma.obsprep.bo.schedblock.SpectralSpec[boSpectralSpec.size()]);
	}
	public void addSpectralSpec(alma.obsprep.bo.schedblock.SpectralSpec bo) {
		addSpectralSpec(getSpectralSpecCount(), bo);
	}
	public void clearSpectralSpec() {
		while(getSpectralSpecCount()>0) {
			removeSpectralSpec(getSpectralSpec(0));
		}
	}
	public void addSpectralSpec(int index, alma.obsprep.bo.schedblock.SpectralSpec bo) throws IndexOutOfBoundsException {
		// Goes through schedBlockChoice, which creates the holder when the block had none.
		schedBlockChoice().addSpectralSpec(index, bo.getCastorObject());
		boSpectralSpec.add(index, bo);
		bo.addedTo(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition, index);
	}
	public boolean removeSpectralSpec(alma.obsprep.bo.schedblock.SpectralSpec bo) {
		int index = boSpectralSpec.indexOf(bo);
		if(index<0) {
			return false;
		}
		bo = boSpectralSpec.remove(index);
		// Reached only for a spec found in the business list, which is filled by wrapSpectralSpec
		// or addSpectralSpec; both of them leave a holder in storage.
		schedBlockChoice().removeSpectralSpec(bo.getCastorObject());
		bo.removedFrom(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition);
		return true;
	}
	public alma.obsprep.bo.schedblock.SpectralSpec getSpectralSpec(int index) throws IndexOutOfBoundsException {
		return boSpectralSpec.get(index);
	}
	public int getSpectralSpecCount() {
		return boSpectralSpec.size();
	}
	private void wrapObservingParameters() {
		// Each SchedBlockChoice2 holder is checked for every parameter kind in a fixed order, and
		// each non-null kind found is wrapped in its matching business class and appended.
		for(alma.entity.xmlbinding.schedblock.SchedBlockChoice2 so : getCastorObject().getSchedBlockChoice2()) {
			if(so.getAmplitudeCalParameters()!=null) {
				boObservingParameters.add(new alma.obsprep.bo.schedblock.AmplitudeCalParameters(so.getAmplitudeCalParameters()));
			}
			if(so.getBandpassCalParameters()!=null) {
				boObservingParameters.add(new alma.obsprep.bo.schedblock.BandpassCalParameters(so.getBandpassCalParameters()));
			}
			if(so.getCheckSourceCalParameters()!=null) {
				boObservingParameters.add(new alma.obsprep.bo.schedblock.CheckSourceCalParameters(so.getCheckSourceCalParameters()));
			}
			if(so.getPhaseCalParameters()!=null) {
				boObservingParameters.add(new alma.obsprep.bo.schedblock.PhaseCalParameters(so.getPhaseCalParameters()));
			}
			if(so.getScienceParameters()!=null) {
				boObservingParameters.add(new alma.obsprep.bo.schedblock.ScienceParameters(so.getScienceParameters()));
			}
			if(so.getPointingCalParameters()!=null) {
				boObservingParameters.add(new alma.obsprep.bo.schedblock.PointingCalParameters(so.getPointingCalParameters()));
			}
			if(so.getPolarizationCalParameters()!=null) {
				boObservingParameters.add(new alma.obsprep.bo.schedblock.PolarizationCalParameters(so.getPolarizationCalParameters()));
			}
			if(so.getFocusCalParameters()!=null) {
				boObservingParameters.add(new alma.obsprep.bo.schedblock.FocusCalParameters(so.getFocusCalParameters()));
			}
			if(so.getAtmosphericCalParameters()!=null) {
				boObservingParameters.add(new alma.obsprep.bo.schedblock.AtmosphericCalParameters(so.getAtmosphericCalParameters()));
			}
			if(so.getDelayCalParameters()!=null) {
				boObservingParameters.add(new alma.obsprep.bo.schedblock.DelayCalParameters(so.getDelayCalParameters()));
			}
			if(so.getSidebandRatioCalParameters()!=null) {
				boObservingParameters.add(new alma.obsprep.bo.schedblock.SidebandRatioCalParameters(so.getSidebandRatioCalParameters()));
			}
			if(so.getOpticalPointingParameters()!=null) {
				boObservingParameters.add(new alma.obsprep.bo.schedblock.OpticalPointingParameters(so.getOpticalPointingParameters()));
			}
			if(so.getRadiometricPointingParameters()!=null) {
				boObservingParameters.add(new alma.obsprep.bo.schedblock.RadiometricPointingParameters(so.getRadiometricPointingParameters()));
			}
			if(so.getHolographyParameters()!=null) {
				boObservingParameters.add(new alma.obsprep.bo.schedblock.HolographyParameters(so.getHolographyParameters()));
			}
		}
	}
	public alma.obsprep.bo.schedblock.ObservingParameters[] gettrueObservingParameters() {
		return getObservingParameters();
	}
	public alma.obsprep.bo.schedblock.ObservingParameters[] getObservingParameters() {
		// A fresh array each call; gettrueObservingParameters returns the same.
		return boObservingParameters.toArray(new alma.obsprep.bo.schedblock.ObservingParameters[boObservingParameters.size()]);
	}
	public void addObservingParameters(alma.obsprep.bo.schedblock.ObservingParameters bo) {
		addObservingParameters(getObservingParametersCount(), bo);
	}
	public void addObservingParameters(int index, alma.obsprep.bo.schedblock.ObservingParameters bo) throws IndexOutOfBoundsException {
		// Each parameters object gets its own new holder; the instanceof chain picks the holder
		// field from the runtime type and casts the storage object to match.
		alma.entity.xmlbinding.schedblock.SchedBlockChoice2 so = new alma.entity.xmlbinding.schedblock.SchedBlockChoice2();
		if(bo instanceof alma.obsprep.bo.schedblock.AmplitudeCalParameters) {
			so.setAmplitudeCalParameters((alma.entity.xmlbinding.schedblock.AmplitudeCalParametersT)bo.getCastorObject());
		}
		else if(bo instanceof alma.obsprep.bo.schedblock.BandpassCalParameters) {
			so.setBandpassCalParameters((alma.entity.xmlbinding.schedblock.BandpassCalParametersT)bo.getCastorObject());
		}
		else if(bo instanceof alma.obsprep.bo.schedblock.CheckSourceCalParameters) {
			so.setCheckSourceCalParameters((alma.entity.xmlbinding.schedblock.CheckSourceCalParametersT)bo.getCastorObject());
		}
		else if(bo instanceof alma.obsprep.bo.schedblock.PhaseCalParameters) {
			so.setPhaseCalParameters((alma.entity.xmlbinding.schedblock.PhaseCalParametersT)bo.getCastorObject());
		}
		else if(bo instanceof alma.obsprep.bo.schedblock.ScienceParameters) {
			so.setScienceParameters((alma.entity.xmlbinding.schedblock.ScienceParametersT)bo.getCastorObject());
		}
		else if(bo instanceof alma.obsprep.bo.schedblock.PointingCalParameters) {
			so.setPointingCalParameters((alma.entity.xmlbinding.schedblock.PointingCalParametersT)bo.getCastorObject());
		}
		else if(bo instanceof alma.obsprep.bo.schedblock.PolarizationCalParameters) {
			so.setPolarizationCalParameters((alma.entity.xmlbinding.schedblock.PolarizationCalParametersT)bo.getCastorObject());
		}
		else if(bo instanceof alma.obsprep.bo.schedblock.FocusCalParameters) {
			so.setFocusCalParameters((alma.entity.xmlbinding.schedblock.FocusCalParametersT)bo.getCastorObject());
		}
		else if(bo instanceof alma.obsprep.bo.schedblock.AtmosphericCalParameters) {
			so.setAtmosphericCalParameters((alma.entity.xmlbinding.schedblock.AtmosphericCalParametersT)bo.getCastorObject());
		}
		else if(bo instanceof alma.obsprep.bo.schedblock.DelayCalParameters) {
			so.setDelayCalParameters((alma.entity.xmlbinding.schedblock.DelayCalParametersT)bo.getCastorObject());
		}
		else if(bo instanceof alma.obsprep.bo.schedblock.SidebandRatioCalParameters) {
			so.setSidebandRatioCalParameters((alma.entity.xmlbinding.schedblock.SidebandRatioCalParametersT)bo.getCastorObject());
		}
		else if(bo instanceof alma.obsprep.bo.schedblock.OpticalPointingParameters) {
			so.setOpticalPointingParameters((alma.entity.xmlbinding.schedblock.OpticalPointingParametersT)bo.getCastorObject());
		}
		else if(bo instanceof alma.obsprep.bo.schedblock.RadiometricPointingParameters) {
			so.setRadiometricPointingParameters((alma.entity.xmlbinding.schedblock.RadiometricPointingParametersT)bo.getCastorObject());
		}
		else if(bo instanceof alma.obsprep.bo.schedblock.HolographyParameters) {
			so.setHolographyParameters((alma.entity.xmlbinding.schedblock.HolographyParametersT)bo.getCastorObject());
		}
		else {
			// An unknown type is rejected here, before storage, the business list or the child are
			// touched.
			throw new IllegalArgumentException("not a known type: "+bo.getClass());
		}
		// The holder goes in at the same index as the business object, which keeps the two lists
		// aligned.
		getCastorObject().addSchedBlockChoice2(index, so);
		boObservingParameters.add(index, bo);
		bo.addedTo(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition, index);
	}
	public void clearObservingParameters() {
		while(getObservingParametersCount()>0) {
			removeObservingParameters(getObservingParameters(0));
		}
	}
	public boolean removeObservingParameters(alma.obsprep.bo.schedblock.ObservingParameters bo) {
		int index = boObservingParameters.indexOf(bo);
		if(index<0) {
			return false;
		}
		bo = boObservingParameters.remove(index);
		// Storage holds holders rather than parameters objects, so the matching holder is found by
		// position. It is read at the index just removed from the business list, and it is still
		// at that index because storage has not changed yet.
		getCastorObject().removeSchedBlockChoice2(getCastorObject().getSchedBlockChoice2(index));
		bo.removedFrom(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition);
		return true;
	}
	public alma.obsprep.bo.schedblock.ObservingParameters getObservingParameters(int index) throws IndexOutOfBoundsException {
		return boObservingParameters.get(index);
	}
	public int getObservingParametersCount() {
		return boObservingParameters.size();
	}
	private void wrapTarget() {
		// The same once-only append as wrapFieldSource; wrapObservingGroup and
		// wrapTemporalConstraints work the same way.
		for(alma.entity.xmlbinding.schedblock.TargetT so : getCastorObject().getTarget()) {
			boTarget.add(new alma.obsprep.bo.schedblock.Target(so));
		}
	}
	public void setTarget(alma.obsprep.bo.schedblock.Target[] bos) {
		// Clears and then re-adds in array order, like setFieldSource.
		clearTarget();
		for(int i=0; i<bos.length; i++) {
			addTarget(i, bos[i]);
		}
	}
	public alma.obsprep.bo.schedblock.Target[] gettrueTarget() {
		return getTarget();
	}
	public alma.obsprep.bo.schedblock.Target[] getTarget() {
		return boTarget.toArray(new alma.obsprep.bo.schedblock.Target[boTarget.size()]);
	}
	public void addTarget(alma.obsprep.bo.schedblock.Target bo) {
		addTarget(getTargetCount(), bo);
	}
	public void clearTarget() {
		while(getTargetCount()>0) {
			removeTarget(getTarget(0));
		}
	}
	public void addTarget(int index, alma.obsprep.bo.schedblock.Target bo) throws IndexOutOfBoundsException {
		// The same storage, list and notify order as addFieldSource, with the child receiving the
		// same index.
		getCastorObject().addTarget(index, bo.getCastorObject());
		boTarget.add(index, bo);
		bo.addedTo(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition, index);
	}
	public boolean removeTarget(alma.obsprep.bo.schedblock.Target bo) {
		// The same equals-based lookup and false-on-absent rule as removeFieldSource.
		int index = boTarget.indexOf(bo);
		if(index<0) {
			return false;
		}
		bo = boTarget.remove(index);
		getCastorObject().removeTarget(bo.getCastorObject());
		bo.removedFrom(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition);
		return true;
	}
	public alma.obsprep.bo.schedblock.Target getTarget(int index) throws IndexOutOfBoundsException {
		return boTarget.get(index);
	}
	public int getTargetCount() {
		return boTarget.size();
	}
	private void wrapObservingGroup() {
		for(alma.entity.xmlbinding.schedblock.ObservingGroupT so : getCastorObject().getObservingGroup()) {
			boObservingGroup.add(new alma.obsprep.bo.schedblock.ObservingGroup(so));
		}
	}
	public void setObservingGroup(alma.obsprep.bo.schedblock.ObservingGroup[] bos) {
		clearObservingGroup();
		for(int i=0; i<bos.length; i++) {
			addObservingGroup(i, bos[i]);
		}
	}
	public alma.obsprep.bo.schedblock.ObservingGroup[] gettrueObservingGroup() {
		return getObservingGroup();
	}
	public alma.obsprep.bo.schedblock.ObservingGroup[] getObservingGroup() {
		return boObservingGroup.toArray(new alma.obsprep.bo.schedblock.ObservingGroup[boObservingGroup.size()]);
	}
	public void addObservingGroup(alma.obsprep.bo.schedblock.ObservingGroup bo) {
		addObservingGroup(getObservingGroupCount(), bo);
	}
	public void clearObservingGroup() {
		while(getObservingGroupCount()>0) {
			removeObservingGroup(getObservingGroup(0));
		}
	}
	public void addObservingGroup(int index, alma.obsprep.bo.schedblock.ObservingGroup bo) throws IndexOutOfBoundsException {
		// The same order as addFieldSource: storage first, then the business list, then the
		// child's addedTo with the index.
		getCastorObject().addObservingGroup(index, bo.getCastorObject());
		boObservingGroup.add(index, bo);
		bo.addedTo(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition, index);
	}
	public boolean removeObservingGroup(alma.obsprep.bo.schedblock.ObservingGroup bo) {
		int index = boObservingGroup.indexOf(bo);
		if(index<0) {
			return false;
		}
		bo = boObservingGroup.remove(index);
		getCastorObject().removeObservingGroup(bo.getCastorObject());
		bo.removedFrom(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition);
		return true;
	}
	public alma.obsprep.bo.schedblock.ObservingGroup getObservingGroup(int index) throws IndexOutOfBoundsException {
		return boObservingGroup.get(index);
	}
	public int getObservingGroupCount() {
		return boObservingGroup.size();
	}
	private void wrapTemporalConstraints() {
		for(alma.entity.xmlbinding.schedblock.TemporalConstraintsT so : getCastorObject().getTemporalConstraints()) {
			boTemporalConstraints.add(new alma.obsprep.bo.schedblock.TemporalConstraints(so));
		}
	}
	public void setTemporalConstraints(alma.obsprep.bo.schedblock.TemporalConstraints[] bos) {
		clearTemporalConstraints();
		for(int i=0; i<bos.length; i++) {
			addTemporalConstraints(i, bos[i]);
		}
	}
	public alma.obsprep.bo.schedblock.TemporalConstraints[] gettrueTemporalConstraints() {
		return getTemporalConstraints();
	}
	public alma.obsprep.bo.schedblock.TemporalConstraints[] getTemporalConstraints() {
		return boTemporalConstraints.toArray(new alma.obsprep.bo.schedblock.TemporalConstraints[boTemporalConstraints.size()]);
	}
	public void addTemporalConstraints(alma.obsprep.bo.schedblock.TemporalConstraints bo) {
		addTemporalConstraints(getTemporalConstraintsCount(), bo);
	}
	public void clearTemporalConstraints() {
		while(getTemporalConstraintsCount()>0) {
			removeTemporalConstraints(getTemporalConstraints(0));
		}
	}
	public void addTemporalConstraints(int index, alma.obsprep.bo.schedblock.TemporalConstraints bo) throws IndexOutOfBoundsException {
		// The same order as addFieldSource, so temporal constraints keep matching positions in
		// both lists.
		getCastorObject().addTemporalConstraints(index, bo.getCastorObject());
		boTemporalConstraints.add(index, bo);
		bo.addedTo(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition, index);
	}
	public boolean removeTemporalConstraints(alma.obsprep.bo.schedblock.TemporalConstraints bo) {
		int index = boTemporalConstraints.indexOf(bo);
		if(index<0) {
			return false;
		}
		bo = boTemporalConstraints.remove(index);
		getCastorObject().removeTemporalConstraints(bo.getCastorObject());
		bo.removedFrom(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition);
		return true;
	}
	public alma.obsprep.bo.schedblock.TemporalConstraints getTemporalConstraints(int index) throws IndexOutOfBoundsException {
		return boTemporalConstraints.get(index);
	}
	public int getTemporalConstraintsCount() {
		return boTemporalConstraints.size();
	}
	public alma.entity.xmlbinding.schedblock.SchedBlock getCastorObject() {
		// The cast holds because the constructor accepts only a SchedBlock storage object.
		return (alma.entity.xmlbinding.schedblock.SchedBlock) storageObject;
	}
	public alma.obsprep.bo.schedblock.SchedBlock deepCopy() throws alma.hla.runtime.obsprep.bo.CopyException {
		return (alma.obsprep.bo.schedblock.SchedBlock) super.deepCopy();
	}
	protected alma.obsprep.bo.schedblock.SchedBlock invokeCreateUnitialized() throws alma.hla.runtime.obsprep.bo.CopyException {
		return createUnitializedSchedBlock();
	}
	protected void initAttribsAndPartsFrom(alma.hla.runtime.obsprep.bo.IBusinessObject original, alma.hla.runtime.obsprep.bo.Copier copier) throws alma.hla.runtime.obsprep.bo.CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		alma.obsprep.bo.schedblock.data.SchedBlockData orig = (alma.obsprep.bo.schedblock.data.SchedBlockData)original;
		// copier.mkId is called with the original and the copy before any part is copied.
		copier.mkId(orig, this);
		// A single part is copied only when it is set in the original. It is read through the
		// gettrue getters, so no defaults are created on the original, and each cpPart copy is
		// installed through its setter, so it is told about its new parent.
		if(orig.gettrueUnitDependencies() != null) {
			setUnitDependencies((alma.obsprep.bo.schedblock.UnitDependencies)copier.cpPart(orig.gettrueUnitDependencies()));
		}
		if(orig.gettruePreconditions() != null) {
			setPreconditions((alma.obsprep.bo.obsproject.Preconditions)copier.cpPart(orig.gettruePreconditions()));
		}
		if(orig.gettrueTimeAllocationBreakdown() != null) {
			setTimeAllocationBreakdown((alma.obsprep.bo.obsproposal.TimeAllocationBreakdown)copier.cpPart(orig.gettrueTimeAllocationBreakdown()));
		}
		if(orig.gettrueSchedBlockControl() != null) {
			setSchedBlockControl((alma.obsprep.bo.schedblock.SchedBlockControl)copier.cpPart(orig.gettrueSchedBlockControl()));
		}
		if(orig.gettrueSchedulingConstraints() != null) {
			setSchedulingConstraints((alma.obsprep.bo.schedblock.SchedulingConstraints)copier.cpPart(orig.gettrueSchedulingConstraints()));
		}
		// Each list is cleared and then refilled in the original's order with cpPart copies. On a
		// blank target from createUnitializedSchedBlock the lists are already empty, so the clears
		// matter only for other targets.
		clearFieldSource();
		for(alma.obsprep.bo.schedblock.FieldSource bo : orig.gettrueFieldSource()) {
			addFieldSource((alma.obsprep.bo.schedblock.FieldSource)copier.cpPart(bo));
		}
		clearSpectralSpec();
		for(alma.obsprep.bo.schedblock.SpectralSpec bo : orig.gettrueSpectralSpec()) {
			addSpectralSpec((alma.obsprep.bo.schedblock.SpectralSpec)copier.cpPart(bo));
		}
		clearObservingParameters();
		// Copies go through addObservingParameters, so each copied object must be one of the kinds
		// it accepts; otherwise IllegalArgumentException propagates out of the copy.
		for(alma.obsprep.bo.schedblock.ObservingParameters bo : orig.gettrueObservingParameters()) {
			addObservingParameters((alma.obsprep.bo.schedblock.ObservingParameters)copier.cpPart(bo));
		}
		clearTarget();
		for(alma.obsprep.bo.schedblock.Target bo : orig.gettrueTarget()) {
			addTarget((alma.obsprep.bo.schedblock.Target)copier.cpPart(bo));
		}
		clearObservingGroup();
		for(alma.obsprep.bo.schedblock.ObservingGroup bo : orig.gettrueObservingGroup()) {
			addObservingGroup((alma.obsprep.bo.schedblock.ObservingGroup)copier.cpPart(bo));
		}
		clearTemporalConstraints();
		for(alma.obsprep.bo.schedblock.TemporalConstraints bo : orig.gettrueTemporalConstraints()) {
			addTemporalConstraints((alma.obsprep.bo.schedblock.TemporalConstraints)copier.cpPart(bo));
		}
	}
	public void wrapObjects(alma.hla.runtime.obsprep.bo.ReferenceablesMap referencedObjects, java.util.List<alma.hla.runtime.obsprep.bo.ReferenceableProxy<? extends alma.hla.runtime.obsprep.bo.IBusinessObject>> referrers) {
		// The base class runs first, and the block is registered in referencedObjects under its
		// entity ID before its parts are wrapped. Because the list wraps append, this must run
		// only once per object.
		super.wrapObjects(referencedObjects, referrers);
		// Reading the ID here adds an entity holder to storage if it has none.
		referencedObjects.put(getEntityID(), null, this);
		wrapUnitDependencies();
		wrapPreconditions();
		wrapTimeAllocationBreakdown();
		wrapSchedBlockControl();
		wrapSchedulingConstraints();
		wrapFieldSource();
		wrapSpectralSpec();
		wrapObservingParameters();
		wrapTarget();
		wrapObservingGroup();
		wrapTemporalConstraints();
	}
	public java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> referencedBOs(alma.hla.runtime.obsprep.bo.Referring.By ...bys) {
		// Only UmlComposition adds entries: the five single parts and the contents of the six
		// lists, each passed to addToCollection as the gettrue getters return it. Other By values
		// leave the base result unchanged.
		java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> r = super.referencedBOs(bys);
		for (alma.hla.runtime.obsprep.bo.Referring.By by : bys) {
			switch(by) {
				case UmlComposition:
					addToCollection(r, gettrueUnitDependencies());
					addToCollection(r, gettruePreconditions());
					addToCollection(r, gettrueTimeAllocationBreakdown());
					addToCollection(r, gettrueSchedBlockControl());
					addToCollection(r, gettrueSchedulingConstraints());
					addToCollection(r, gettrueFieldSource());
					addToCollection(r, gettrueSpectralSpec());
					addToCollection(r, gettrueObservingParameters());
					addToCollection(r, gettrueTarget());
					addToCollection(r, gettrueObservingGroup());
					addToCollection(r, gettrueTemporalConstraints());
					break;
				default:
			}
		}
		return r;
	}
}
