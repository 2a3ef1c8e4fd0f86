/*
 * Keeps a science goal's storage element in step with its wrapper objects: three single parts
 * (performance, spectral setup and calibration setup) and an ordered list of target parameters.
 * Part setters swap storage and cache, then tell the old part it was removed and the new one it
 * was added, as a composition. List changes do the same for each element and keep the storage and
 * wrapper lists in the same order. Scalar setters fire property-change events instead. Getters for
 * single parts create and attach a part on first read, while copying uses cpPart for each part and
 * rebuilds the list in order.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.CalibrationSetupParametersT;
import alma.entity.xmlbinding.obsproject.PerformanceParametersT;
import alma.entity.xmlbinding.obsproject.ScienceGoalT;
import alma.entity.xmlbinding.obsproject.SpectralSetupParametersT;
import alma.entity.xmlbinding.obsproject.TargetParametersT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.AbstractScienceGoal;
import alma.obsprep.bo.obsproject.CalibrationSetupParameters;
import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.TargetParameters;
import java.util.ArrayList;
import java.util.List;

/**
 * Business-object layer over ScienceGoalT: a science goal: what to observe (targets), how
 * (spectral setup, calibration) and how well (performance). Value-type attributes and parts are
 * cached as wrappers, made by wrapObjects after loading; scalars are read from storage.
 */
public abstract class ScienceGoalData extends AbstractScienceGoal {

	private static final long serialVersionUID = 1L;

	/**
	 * Values for mode; setMode stores its argument without checking it against these.
	 */
	public static final String MODE_STANDARD = "Standard";
	public static final String MODE_OTHER = "Other";

	private PerformanceParameters boPerformanceParameters = null;
	private SpectralSetupParameters boSpectralSetupParameters = null;
	private CalibrationSetupParameters boCalibrationSetupParameters = null;
	/**
	 * Parallel to the storage list. It is filled by wrapTargetParameters and otherwise changed
	 * only through the add and remove methods.
	 */
	private final List<TargetParameters> boTargetParameters = new ArrayList<TargetParameters>();

	protected ScienceGoalData(ScienceGoalT castorObject) {
		super(castorObject);
	}

	/**
	 * A new ScienceGoal with its defaults set.
	 */
	public static ScienceGoal createScienceGoal() {
		ScienceGoal ret = new ScienceGoal(new ScienceGoalT());
		((ScienceGoalData) ret).initAsNew();
		return ret;
	}

	/**
	 * Gives a wrapper over empty storage, without the defaults that createScienceGoal applies
	 * through initAsNew.
	 */
	protected ScienceGoal invokeCreateUnitialized() throws CopyException {
		return new ScienceGoal(new ScienceGoalT());
	}

	public ScienceGoal deepCopy() throws CopyException {
		return (ScienceGoal) super.deepCopy();
	}

	public ScienceGoalT getCastorObject() {
		return (ScienceGoalT) storageObject;
	}

	public void setMode(String newValue) {
		getCastorObject().setMode(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ScienceGoal.mode", newValue);
	}

	public String getMode() {
		return getCastorObject().getMode();
	}

	public void setTechnicalJustification(String newValue) {
		getCastorObject().setTechnicalJustification(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ScienceGoal.technicalJustification", newValue);
	}

	public String getTechnicalJustification() {
		return getCastorObject().getTechnicalJustification();
	}

	/**
	 * Same read as getMode, since a string has no separate unset state here.
	 */
	public String gettrueMode() {
		return getCastorObject().getMode();
	}

	public void setIsDescoped(boolean newValue) {
		getCastorObject().setIsDescoped(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ScienceGoal.isDescoped", newValue);
	}

	public boolean getIsDescoped() {
		// Reports storage's value even when unset; hasIsDescoped or gettrueIsDescoped tell the
		// unset case apart.
		return getCastorObject().getIsDescoped();
	}

	/**
	 * Null while unset.
	 */
	public Boolean gettrueIsDescoped() {
		return getCastorObject().hasIsDescoped() ? Boolean.valueOf(getCastorObject().getIsDescoped()) : null;
	}

	public boolean hasIsDescoped() {
		return getCastorObject().hasIsDescoped();
	}

	/**
	 * Stores a position only; nothing here checks it against getTargetParametersCount or updates
	 * it when the list changes.
	 */
	public void setKeyTargetParametersPosition(int newValue) {
		getCastorObject().setKeyTargetParametersPosition(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ScienceGoal.keyTargetParametersPosition", newValue);
	}

	public int getKeyTargetParametersPosition() {
		return getCastorObject().getKeyTargetParametersPosition();
	}

	/**
	 * Null while unset.
	 */
	public Integer gettrueKeyTargetParametersPosition() {
		return getCastorObject().hasKeyTargetParametersPosition() ? Integer.valueOf(getCastorObject().getKeyTargetParametersPosition()) : null;
	}

	public boolean hasKeyTargetParametersPosition() {
		return getCastorObject().hasKeyTargetParametersPosition();
	}

	private void wrapPerformanceParameters() {
		// A part missing from storage leaves the cache as it was.
		PerformanceParametersT subSo = getCastorObject().getPerformanceParameters();
		if (subSo != null) {
			boPerformanceParameters = new PerformanceParameters(subSo);
		}
	}

	public PerformanceParameters gettruePerformanceParameters() {
		return boPerformanceParameters;
	}

	/**
	 * Never null: a missing part is created and attached.
	 */
	public PerformanceParameters getPerformanceParameters() {
		PerformanceParameters ret = gettruePerformanceParameters();
		if (ret == null) {
			ret = PerformanceParameters.createPerformanceParameters();
			// Attached through the setter, so the new part is stored and gets its addedTo
			// notification.
			setPerformanceParameters(ret);
		}
		return ret;
	}

	public void setPerformanceParameters(PerformanceParameters bo) {
		// The old part is captured before storage and cache change, so it can be notified after
		// the swap.
		PerformanceParameters removed = gettruePerformanceParameters();
		getCastorObject().setPerformanceParameters(bo == null ? null : bo.getCastorObject());
		boPerformanceParameters = bo;
		// Notifications come only after both storage and cache hold the new part. Setting the same
		// part again yields a remove followed by an add, and no property-change event is fired for
		// parts.
		if (removed != null) {
			removed.removedFrom(this, Referring.By.UmlComposition);
		}
		if (bo != null) {
			bo.addedTo(this, Referring.By.UmlComposition, -1);
		}
	}

	private void wrapSpectralSetupParameters() {
		SpectralSetupParametersT subSo = getCastorObject().getSpectralSetupParameters();
		if (subSo != null) {
			boSpectralSetupParameters = new SpectralSetupParameters(subSo);
		}
	}

	public SpectralSetupParameters gettrueSpectralSetupParameters() {
		return boSpectralSetupParameters;
	}

	public SpectralSetupParameters getSpectralSetupParameters() {
		SpectralSetupParameters ret = gettrueSpectralSetupParameters();
		if (ret == null) {
			ret = SpectralSetupParameters.createSpectralSetupParameters();
			// As with performance parameters, a created part is stored and notified as added.
			setSpectralSetupParameters(ret);
		}
		return ret;
	}

	public void setSpectralSetupParameters(SpectralSetupParameters bo) {
		SpectralSetupParameters removed = gettrueSpectralSetupParameters();
		getCastorObject().setSpectralSetupParameters(bo == null ? null : bo.getCastorObject());
		boSpectralSetupParameters = bo;
		if (removed != null) {
			removed.removedFrom(this, Referring.By.UmlComposition);
		}
		if (bo != null) {
			bo.addedTo(this, Referring.By.UmlComposition, -1);
		}
	}

	private void wrapCalibrationSetupParameters() {
		CalibrationSetupParametersT subSo = getCastorObject().getCalibrationSetupParameters();
		if (subSo != null) {
			boCalibrationSetupParameters = new CalibrationSetupParameters(subSo);
		}
	}

	public CalibrationSetupParameters gettrueCalibrationSetupParameters() {
		return boCalibrationSetupParameters;
	}

	public CalibrationSetupParameters getCalibrationSetupParameters() {
		CalibrationSetupParameters ret = gettrueCalibrationSetupParameters();
		if (ret == null) {
			ret = CalibrationSetupParameters.createCalibrationSetupParameters();
			// As with performance parameters, a created part is stored and notified as added.
			setCalibrationSetupParameters(ret);
		}
		return ret;
	}

	public void setCalibrationSetupParameters(CalibrationSetupParameters bo) {
		CalibrationSetupParameters removed = gettrueCalibrationSetupParameters();
		getCastorObject().setCalibrationSetupParameters(bo == null ? null : bo.getCastorObject());
		boCalibrationSetupParameters = bo;
		if (removed != null) {
			removed.removedFrom(this, Referring.By.UmlComposition);
		}
		if (bo != null) {
			bo.addedTo(this, Referring.By.UmlComposition, -1);
		}
	}

	public TargetParameters[] getTargetParameters() {
		// Returns a new array, so callers can change the list while iterating over the result.
		return boTargetParameters.toArray(new TargetParameters[boTargetParameters.size()]);
	}

	public TargetParameters[] gettrueTargetParameters() {
		return getTargetParameters();
	}

	public TargetParameters getTargetParameters(int index) {
		// ArrayList.get throws IndexOutOfBoundsException for an index outside 0 to count minus 1.
		return boTargetParameters.get(index);
	}

	public int getTargetParametersCount() {
		return boTargetParameters.size();
	}

	public void addTargetParameters(TargetParameters bo) {
		// Appends by using the current count as the index; for example, with 3 members the new one
		// goes to index 3.
		addTargetParameters(getTargetParametersCount(), bo);
	}

	/**
	 * The storage list and the wrapper list are kept parallel: same members, same order.
	 */
	public void addTargetParameters(int index, TargetParameters bo) {
		// Storage changes first, then the wrapper list at the same index, and then the part is
		// told its position. A null bo fails on this line before anything changes.
		getCastorObject().addTargetParameters(index, bo.getCastorObject());
		boTargetParameters.add(index, bo);
		bo.addedTo(this, Referring.By.UmlComposition, index);
	}

	public boolean removeTargetParameters(TargetParameters bo) {
		// Storage's answer decides both the result and the notification, but the wrapper list is
		// pruned either way.
		boolean ok = getCastorObject().removeTargetParameters(bo.getCastorObject());
		boTargetParameters.remove(bo);
		if (ok) {
			bo.removedFrom(this, Referring.By.UmlComposition);
		}
		return ok;
	}

	public void clearTargetParameters() {
		// Walks the snapshot array from getTargetParameters, so each removal does not disturb the
		// loop.
		for (TargetParameters bo : getTargetParameters()) {
			removeTargetParameters(bo);
		}
	}

	public void setTargetParameters(TargetParameters[] bos) {
		// Replaces the whole list: each old member is notified as removed, then the new ones are
		// appended in array order.
		clearTargetParameters();
		for (TargetParameters bo : bos) {
			addTargetParameters(bo);
		}
	}

	private void wrapTargetParameters() {
		// Appends one wrapper per stored element in storage order, so both lists start parallel
		// only if the wrapper list was empty.
		for (TargetParametersT so : getCastorObject().getTargetParameters()) {
			boTargetParameters.add(new TargetParameters(so));
		}
	}

	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		ScienceGoalData orig = (ScienceGoalData) original;
		// Strings are copied as they are, even null; the two scalars are copied only when set, so
		// unset stays unset.
		setMode(orig.getMode());
		setTechnicalJustification(orig.getTechnicalJustification());
		if (orig.hasIsDescoped()) {
			setIsDescoped(orig.getIsDescoped());
		}
		if (orig.hasKeyTargetParametersPosition()) {
			setKeyTargetParametersPosition(orig.getKeyTargetParametersPosition());
		}
		// Parts are copied with cpPart and attached through the setters, so each copy is notified
		// as added to this goal.
		if (orig.gettruePerformanceParameters() != null) {
			setPerformanceParameters((PerformanceParameters) copier.cpPart(orig.gettruePerformanceParameters()));
		}
		if (orig.gettrueSpectralSetupParameters() != null) {
			setSpectralSetupParameters((SpectralSetupParameters) copier.cpPart(orig.gettrueSpectralSetupParameters()));
		}
		if (orig.gettrueCalibrationSetupParameters() != null) {
			setCalibrationSetupParameters((CalibrationSetupParameters) copier.cpPart(orig.gettrueCalibrationSetupParameters()));
		}
		// Target parameters are copied in the original's order and appended, so each keeps its
		// position.
		for (TargetParameters part : orig.getTargetParameters()) {
			addTargetParameters((TargetParameters) copier.cpPart(part));
		}
	}

	public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		// Part wrappers are made from storage after super runs; no references are resolved here,
		// so the two arguments are only passed up.
		super.wrapObjects(referencedObjects, referrers);
		wrapPerformanceParameters();
		wrapSpectralSetupParameters();
		wrapCalibrationSetupParameters();
		wrapTargetParameters();
	}

	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			switch (by) {
			// Only composition is reported: each of the three single parts that is set, plus every
			// target parameters entry.
			case UmlComposition:
				addToCollection(r, gettruePerformanceParameters());
				addToCollection(r, gettrueSpectralSetupParameters());
				addToCollection(r, gettrueCalibrationSetupParameters());
				addToCollection(r, getTargetParameters());
				break;
			default:
			}
		}
		return r;
	}
}
