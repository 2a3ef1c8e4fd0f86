/*
 * Adds the intendedUse string to the source attributes inherited through AbstractTargetParameters,
 * and supplies the factory and copy entry points for CalibrationTargetParameters.
 * createCalibrationTargetParameters builds a fresh storage object and runs initAsNew.
 * invokeCreateUnitialized skips initAsNew but still gives the new object a fresh part ID, and then
 * initAttribsAndPartsFrom copies the attributes from the original.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.CalibrationTargetParametersT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.AbstractTargetParameters;
import alma.obsprep.bo.obsproject.CalibrationTargetParameters;
import java.util.List;

/**
 * Business-object layer over CalibrationTargetParametersT: a calibrator chosen by the user, with
 * its intended use. Value-type attributes and parts are cached as wrappers, made by wrapObjects
 * after loading; scalars are read from storage.
 */
public abstract class CalibrationTargetParametersData extends AbstractTargetParameters {

	private static final long serialVersionUID = 1L;

	protected CalibrationTargetParametersData(CalibrationTargetParametersT castorObject) {
		super(castorObject);
	}

	/**
	 * A new CalibrationTargetParameters with its defaults set.
	 */
	public static CalibrationTargetParameters createCalibrationTargetParameters() {
		// The new instance gets a new, empty storage object before initAsNew runs.
		CalibrationTargetParameters ret = new CalibrationTargetParameters(new CalibrationTargetParametersT());
		((CalibrationTargetParametersData) ret).initAsNew();
		return ret;
	}

	protected CalibrationTargetParameters invokeCreateUnitialized() throws CopyException {
		CalibrationTargetParameters ret = new CalibrationTargetParameters(new CalibrationTargetParametersT());
		// The part ID is set here because initAsNew is skipped, and the copy step copies
		// attributes but not the part ID. The copy therefore carries its own ID, never the
		// original's.
		ret.getCastorObject().setEntityPartId(newPartId());
		return ret;
	}

	/**
	 * The superclass copy is narrowed to CalibrationTargetParameters, the type
	 * invokeCreateUnitialized creates.
	 */
	public CalibrationTargetParameters deepCopy() throws CopyException {
		return (CalibrationTargetParameters) super.deepCopy();
	}

	public CalibrationTargetParametersT getCastorObject() {
		return (CalibrationTargetParametersT) storageObject;
	}

	public void setIntendedUse(String newValue) {
		getCastorObject().setIntendedUse(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.CalibrationTargetParameters.intendedUse", newValue);
	}

	public String getIntendedUse() {
		return getCastorObject().getIntendedUse();
	}

	public String gettrueIntendedUse() {
		return getCastorObject().getIntendedUse();
	}

	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		CalibrationTargetParametersData orig = (CalibrationTargetParametersData) original;
		// The string is copied as it is, null included, after the inherited source attributes.
		setIntendedUse(orig.getIntendedUse());
	}

	public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
	}

	/**
	 * The superclass list is returned unchanged, because this class adds no attribute or part
	 * objects.
	 */
	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			switch (by) {
			default:
			}
		}
		return r;
	}
}
