/*
 * Holds the selection string and two ordered part lists, user calibrators and calibrator queries,
 * in a CalibrationSetupParametersT storage object, with parallel wrapper lists. An add inserts
 * into storage, then into the wrapper list at the same index, then tells the part its new owner. A
 * remove drops the part from both lists and notifies the part only if storage held it. After
 * loading, wrapObjects fills the wrapper lists from storage. A copy deep-copies each part through
 * copier.cpPart and adds it in order.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.CalibrationSetupParametersT;
import alma.entity.xmlbinding.obsproject.CalibrationTargetParametersT;
import alma.entity.xmlbinding.obsproject.QuerySourceT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.CalibrationSetupParameters;
import alma.obsprep.bo.obsproject.CalibrationTargetParameters;
import alma.obsprep.bo.obsproject.QuerySource;
import java.util.ArrayList;
import java.util.List;

/**
 * Business-object layer over CalibrationSetupParametersT: how a science goal is calibrated: by the
 * system, or by calibrators and queries of the user. Value-type attributes and parts are cached as
 * wrappers, made by wrapObjects after loading; scalars are read from storage.
 */
public abstract class CalibrationSetupParametersData extends BusinessObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Named values for the selection string.
	 */
	public static final String SELECTION_SYSTEM = "system";
	public static final String SELECTION_USER = "user";

	/**
	 * Wrapper lists; entry i wraps entry i of the matching storage list. They change only through
	 * wrapObjects and the add and remove methods.
	 */
	private final List<CalibrationTargetParameters> boCalibrationTargetParameters = new ArrayList<CalibrationTargetParameters>();
	private final List<QuerySource> boQuerySource = new ArrayList<QuerySource>();

	protected CalibrationSetupParametersData(CalibrationSetupParametersT castorObject) {
		super(castorObject);
	}

	/**
	 * A new CalibrationSetupParameters with its defaults set.
	 */
	public static CalibrationSetupParameters createCalibrationSetupParameters() {
		CalibrationSetupParameters ret = new CalibrationSetupParameters(new CalibrationSetupParametersT());
		((CalibrationSetupParametersData) ret).initAsNew();
		return ret;
	}

	protected CalibrationSetupParameters invokeCreateUnitialized() throws CopyException {
		return new CalibrationSetupParameters(new CalibrationSetupParametersT());
	}

	public CalibrationSetupParameters deepCopy() throws CopyException {
		return (CalibrationSetupParameters) super.deepCopy();
	}

	public CalibrationSetupParametersT getCastorObject() {
		return (CalibrationSetupParametersT) storageObject;
	}

	public void setSelection(String newValue) {
		getCastorObject().setSelection(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.CalibrationSetupParameters.selection", newValue);
	}

	public String getSelection() {
		return getCastorObject().getSelection();
	}

	public String gettrueSelection() {
		return getCastorObject().getSelection();
	}

	/**
	 * A new array is built on each call, so a caller can loop over it while the list changes.
	 */
	public CalibrationTargetParameters[] getCalibrationTargetParameters() {
		return boCalibrationTargetParameters.toArray(new CalibrationTargetParameters[boCalibrationTargetParameters.size()]);
	}

	public CalibrationTargetParameters[] gettrueCalibrationTargetParameters() {
		return getCalibrationTargetParameters();
	}

	/**
	 * The list throws IndexOutOfBoundsException for an index outside 0 to count minus one.
	 */
	public CalibrationTargetParameters getCalibrationTargetParameters(int index) {
		return boCalibrationTargetParameters.get(index);
	}

	public int getCalibrationTargetParametersCount() {
		return boCalibrationTargetParameters.size();
	}

	/**
	 * Appends at the end, at index count.
	 */
	public void addCalibrationTargetParameters(CalibrationTargetParameters bo) {
		addCalibrationTargetParameters(getCalibrationTargetParametersCount(), bo);
	}

	/**
	 * The storage list and the wrapper list are kept parallel: same members, same order.
	 */
	public void addCalibrationTargetParameters(int index, CalibrationTargetParameters bo) {
		// Storage is changed first, then the wrapper list at the same index. For the wrapper list
		// the index may run from 0 to count.
		getCastorObject().addCalibrationTargetParameters(index, bo.getCastorObject());
		boCalibrationTargetParameters.add(index, bo);
		bo.addedTo(this, Referring.By.UmlComposition, index);
	}

	public boolean removeCalibrationTargetParameters(CalibrationTargetParameters bo) {
		// The result comes from the storage removal. The part hears of its removal only when
		// storage held it.
		boolean ok = getCastorObject().removeCalibrationTargetParameters(bo.getCastorObject());
		boCalibrationTargetParameters.remove(bo);
		if (ok) {
			bo.removedFrom(this, Referring.By.UmlComposition);
		}
		return ok;
	}

	/**
	 * This loops over the array snapshot, so removing parts during the loop does not disturb the
	 * iteration.
	 */
	public void clearCalibrationTargetParameters() {
		for (CalibrationTargetParameters bo : getCalibrationTargetParameters()) {
			removeCalibrationTargetParameters(bo);
		}
	}

	/**
	 * The old parts are all removed before the new ones are appended in array order. A part given
	 * twice is added twice.
	 */
	public void setCalibrationTargetParameters(CalibrationTargetParameters[] bos) {
		clearCalibrationTargetParameters();
		for (CalibrationTargetParameters bo : bos) {
			addCalibrationTargetParameters(bo);
		}
	}

	/**
	 * Appends to the wrapper list, so this must run only once per load; a second run would list
	 * every part twice.
	 */
	private void wrapCalibrationTargetParameters() {
		for (CalibrationTargetParametersT so : getCastorObject().getCalibrationTargetParameters()) {
			boCalibrationTargetParameters.add(new CalibrationTargetParameters(so));
		}
	}

	/**
	 * Like the calibrator accessors, this returns a new array on each call.
	 */
	public QuerySource[] getQuerySource() {
		return boQuerySource.toArray(new QuerySource[boQuerySource.size()]);
	}

	public QuerySource[] gettrueQuerySource() {
		return getQuerySource();
	}

	public QuerySource getQuerySource(int index) {
		return boQuerySource.get(index);
	}

	public int getQuerySourceCount() {
		return boQuerySource.size();
	}

	public void addQuerySource(QuerySource bo) {
		addQuerySource(getQuerySourceCount(), bo);
	}

	/**
	 * Same order as for calibrators: storage, then the wrapper list at the same index, then the
	 * part's addedTo.
	 */
	public void addQuerySource(int index, QuerySource bo) {
		getCastorObject().addQuerySource(index, bo.getCastorObject());
		boQuerySource.add(index, bo);
		bo.addedTo(this, Referring.By.UmlComposition, index);
	}

	/**
	 * As for calibrators, the result and the removedFrom call both follow the storage removal.
	 */
	public boolean removeQuerySource(QuerySource bo) {
		boolean ok = getCastorObject().removeQuerySource(bo.getCastorObject());
		boQuerySource.remove(bo);
		if (ok) {
			bo.removedFrom(this, Referring.By.UmlComposition);
		}
		return ok;
	}

	/**
	 * This loops over an array snapshot, as clearCalibrationTargetParameters does.
	 */
	public void clearQuerySource() {
		for (QuerySource bo : getQuerySource()) {
			removeQuerySource(bo);
		}
	}

	public void setQuerySource(QuerySource[] bos) {
		clearQuerySource();
		for (QuerySource bo : bos) {
			addQuerySource(bo);
		}
	}

	/**
	 * Appends, so it too must run only once per load.
	 */
	private void wrapQuerySource() {
		for (QuerySourceT so : getCastorObject().getQuerySource()) {
			boQuerySource.add(new QuerySource(so));
		}
	}

	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		CalibrationSetupParametersData orig = (CalibrationSetupParametersData) original;
		setSelection(orig.getSelection());
		// Each part is deep-copied through the copier and appended, so the copy keeps the original
		// order and never shares a part object with it.
		for (CalibrationTargetParameters part : orig.getCalibrationTargetParameters()) {
			addCalibrationTargetParameters((CalibrationTargetParameters) copier.cpPart(part));
		}
		for (QuerySource part : orig.getQuerySource()) {
			addQuerySource((QuerySource) copier.cpPart(part));
		}
	}

	public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		// The calibrators are wrapped first, then the queries, each from its own storage list.
		wrapCalibrationTargetParameters();
		wrapQuerySource();
	}

	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			switch (by) {
			// Both part lists are reported as compositions; other kinds of reference add nothing
			// here.
			case UmlComposition:
				addToCollection(r, getCalibrationTargetParameters());
				addToCollection(r, getQuerySource());
				break;
			default:
			}
		}
		return r;
	}
}
