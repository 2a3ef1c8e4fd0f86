/*
 * Wraps the stored science target of a science goal. It holds a type string, an optional mosaic
 * flag, an ordered mixed list of field parts that are each a Rectangle or a SinglePoint, and one
 * optional ExpectedProperties part. The field list is kept as BusinessObject wrappers alongside
 * the storage list of FieldT, and castorOfField maps each wrapper to its storage object. Every
 * typed add and remove overload goes through addFieldPart or removeFieldPart, so both lists stay
 * parallel. wrapObjects rebuilds caches after loading, initAttribsAndPartsFrom copies from another
 * instance, and referencedBOs lists the composed parts.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.ExpectedPropertiesT;
import alma.entity.xmlbinding.obsproject.FieldT;
import alma.entity.xmlbinding.obsproject.RectangleT;
import alma.entity.xmlbinding.obsproject.SinglePointT;
import alma.entity.xmlbinding.obsproject.TargetParametersT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.AbstractTargetParameters;
import alma.obsprep.bo.obsproject.ExpectedProperties;
import alma.obsprep.bo.obsproject.Rectangle;
import alma.obsprep.bo.obsproject.SinglePoint;
import alma.obsprep.bo.obsproject.TargetParameters;
import java.util.ArrayList;
import java.util.List;

/**
 * Business-object layer over TargetParametersT: a science target of a science goal with its field:
 * several pointings or one rectangle. Value-type attributes and parts are cached as wrappers, made
 * by wrapObjects after loading; scalars are read from storage.
 */
public abstract class TargetParametersData extends AbstractTargetParameters {

	private static final long serialVersionUID = 1L;

	/**
	 * Candidate values for setType, which itself stores any string.
	 */
	public static final String TYPE_F_MULTIPLEPOINTS = "F_MultiplePoints";
	public static final String TYPE_F_SINGLERECTANGLE = "F_SingleRectangle";

	/**
	 * Holds Rectangle and SinglePoint wrappers mixed together, in the same order as the storage
	 * field list.
	 */
	private final List<BusinessObject> boField = new ArrayList<BusinessObject>();
	private ExpectedProperties boExpectedProperties = null;

	protected TargetParametersData(TargetParametersT castorObject) {
		super(castorObject);
	}

	/**
	 * A new TargetParameters with its defaults set.
	 */
	public static TargetParameters createTargetParameters() {
		TargetParameters ret = new TargetParameters(new TargetParametersT());
		((TargetParametersData) ret).initAsNew();
		return ret;
	}

	protected TargetParameters invokeCreateUnitialized() throws CopyException {
		// The shell gets a fresh entity part id from newPartId before the copier fills it.
		TargetParameters ret = new TargetParameters(new TargetParametersT());
		ret.getCastorObject().setEntityPartId(newPartId());
		return ret;
	}

	public TargetParameters deepCopy() throws CopyException {
		return (TargetParameters) super.deepCopy();
	}

	public TargetParametersT getCastorObject() {
		return (TargetParametersT) storageObject;
	}

	public void setType(String newValue) {
		getCastorObject().setType(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.TargetParameters.type", newValue);
	}

	public String getType() {
		return getCastorObject().getType();
	}

	public String gettrueType() {
		return getCastorObject().getType();
	}

	public void setIsMosaic(boolean newValue) {
		getCastorObject().setIsMosaic(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.TargetParameters.isMosaic", newValue);
	}

	public boolean getIsMosaic() {
		return getCastorObject().getIsMosaic();
	}

	/**
	 * Null while unset.
	 */
	public Boolean gettrueIsMosaic() {
		return getCastorObject().hasIsMosaic() ? Boolean.valueOf(getCastorObject().getIsMosaic()) : null;
	}

	/**
	 * Reports whether storage has the mosaic flag set at all, which getIsMosaic alone cannot show.
	 */
	public boolean hasIsMosaic() {
		return getCastorObject().hasIsMosaic();
	}

	private static FieldT castorOfField(BusinessObject bo) {
		// Dispatches on the wrapper's class, and both wrapper kinds yield a storage object typed
		// as FieldT. Any other BusinessObject ends in a ClassCastException naming its class,
		// before storage or the cache is touched.
		if (bo instanceof Rectangle) {
			return ((Rectangle) bo).getCastorObject();
		}
		if (bo instanceof SinglePoint) {
			return ((SinglePoint) bo).getCastorObject();
		}
		throw new ClassCastException("not a field: " + bo.getClass());
	}

	/**
	 * The field parts of all kinds, in their order.
	 */
	public BusinessObject[] getField() {
		return boField.toArray(new BusinessObject[boField.size()]);
	}

	public BusinessObject getField(int index) {
		return boField.get(index);
	}

	public int getFieldCount() {
		return boField.size();
	}

	private void addFieldPart(int index, BusinessObject bo) {
		// Storage is changed first, so if castorOfField throws, neither list changes. The wrapper
		// then goes to the same index, and the part learns that index.
		getCastorObject().addField(index, castorOfField(bo));
		boField.add(index, bo);
		bo.addedTo(this, Referring.By.UmlComposition, index);
	}

	private boolean removeFieldPart(BusinessObject bo) {
		// The storage list is searched for the part's storage object; removedFrom follows only if
		// storage held it.
		boolean ok = getCastorObject().removeField(castorOfField(bo));
		boField.remove(bo);
		if (ok) {
			bo.removedFrom(this, Referring.By.UmlComposition);
		}
		return ok;
	}

	public void clearField() {
		// getField returns a snapshot, so removals during the loop do not disturb iteration.
		for (BusinessObject bo : getField()) {
			removeFieldPart(bo);
		}
	}

	public void addField(Rectangle bo) {
		addFieldPart(getFieldCount(), bo);
	}

	public void addField(int index, Rectangle bo) {
		addFieldPart(index, bo);
	}

	public boolean removeField(Rectangle bo) {
		return removeFieldPart(bo);
	}

	public Rectangle[] getFieldRectangle() {
		List<Rectangle> ret = new ArrayList<Rectangle>();
		// Filters the mixed list while keeping order: for fields [point, rectangle, point] the
		// result is [rectangle] and getFieldRectangleCount gives 1.
		for (BusinessObject bo : boField) {
			if (bo instanceof Rectangle) {
				ret.add((Rectangle) bo);
			}
		}
		return ret.toArray(new Rectangle[ret.size()]);
	}

	public int getFieldRectangleCount() {
		// Builds the filtered array on each call, so the count costs a full pass over the fields.
		return getFieldRectangle().length;
	}

	public void addField(SinglePoint bo) {
		addFieldPart(getFieldCount(), bo);
	}

	public void addField(int index, SinglePoint bo) {
		addFieldPart(index, bo);
	}

	public boolean removeField(SinglePoint bo) {
		return removeFieldPart(bo);
	}

	public SinglePoint[] getFieldSinglePoint() {
		List<SinglePoint> ret = new ArrayList<SinglePoint>();
		// The same filter for points: [point, rectangle, point] gives both points in order, count
		// 2.
		for (BusinessObject bo : boField) {
			if (bo instanceof SinglePoint) {
				ret.add((SinglePoint) bo);
			}
		}
		return ret.toArray(new SinglePoint[ret.size()]);
	}

	public int getFieldSinglePointCount() {
		return getFieldSinglePoint().length;
	}

	private void wrapField() {
		for (FieldT so : getCastorObject().getField()) {
			// Stored elements are wrapped by their runtime type, so each kind keeps its place in
			// the mixed order.
			if (so instanceof RectangleT) {
				boField.add(new Rectangle((RectangleT) so));
			} else if (so instanceof SinglePointT) {
				boField.add(new SinglePoint((SinglePointT) so));
			}
		}
	}

	private void wrapExpectedProperties() {
		ExpectedPropertiesT subSo = getCastorObject().getExpectedProperties();
		if (subSo != null) {
			boExpectedProperties = new ExpectedProperties(subSo);
		}
	}

	public ExpectedProperties gettrueExpectedProperties() {
		return boExpectedProperties;
	}

	/**
	 * Never null: a missing part is created and attached.
	 */
	public ExpectedProperties getExpectedProperties() {
		ExpectedProperties ret = gettrueExpectedProperties();
		if (ret == null) {
			ret = ExpectedProperties.createExpectedProperties();
			setExpectedProperties(ret);
		}
		return ret;
	}

	public void setExpectedProperties(ExpectedProperties bo) {
		ExpectedProperties removed = gettrueExpectedProperties();
		// The former part is captured first so it can be sent removedFrom after the swap. The new
		// part gets addedTo with index -1, since it is not a list member.
		getCastorObject().setExpectedProperties(bo == null ? null : bo.getCastorObject());
		boExpectedProperties = bo;
		if (removed != null) {
			removed.removedFrom(this, Referring.By.UmlComposition);
		}
		if (bo != null) {
			bo.addedTo(this, Referring.By.UmlComposition, -1);
		}
	}

	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		TargetParametersData orig = (TargetParametersData) original;
		// Type is copied even when null; the mosaic flag is copied only if set.
		setType(orig.getType());
		if (orig.hasIsMosaic()) {
			setIsMosaic(orig.getIsMosaic());
		}
		for (BusinessObject part : orig.getField()) {
			// Each field is copied with copier.cpPart and appended, so the copy keeps the
			// original's mix and order. castorOfField checks each copied part's kind again.
			addFieldPart(getFieldCount(), copier.cpPart(part));
		}
		if (orig.gettrueExpectedProperties() != null) {
			setExpectedProperties((ExpectedProperties) copier.cpPart(orig.gettrueExpectedProperties()));
		}
	}

	public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		wrapField();
		wrapExpectedProperties();
	}

	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			switch (by) {
			case UmlComposition:
				// getField never creates anything, while gettrueExpectedProperties keeps listing
				// from creating a default part; only composition adds these.
				addToCollection(r, getField());
				addToCollection(r, gettrueExpectedProperties());
				break;
			default:
			}
		}
		return r;
	}
}
