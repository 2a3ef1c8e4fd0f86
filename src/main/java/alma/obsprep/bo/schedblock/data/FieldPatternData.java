/*
 * Ties a field pattern, as a composition child, to the FieldSource that holds it. The pattern's
 * storage object is reached as a FieldPatternT through getCastorObject. Joining or leaving a
 * parent goes through that FieldSource's single field-pattern slot. Copying and wrapping add
 * nothing here beyond the superclass calls.
 */
package alma.obsprep.bo.schedblock.data;

/**
 * Business-object layer shared by the field patterns of a field source.
 */
public abstract class FieldPatternData extends alma.hla.runtime.obsprep.bo.BusinessObject implements alma.hla.runtime.obsprep.bo.IBusinessObject,alma.hla.runtime.obsprep.bo.CompositionChild {
	/**
	 * FieldSource is the only parent type; addToParent throws ClassCastException for any other
	 * non-null parent.
	 */
	private static java.util.List<Class> parentTypes = java.util.Arrays.asList(new Class[] {alma.obsprep.bo.schedblock.FieldSource.class});
	protected FieldPatternData(alma.entity.xmlbinding.schedblock.FieldPatternT castorObject) {
		super(castorObject);
	}
	public alma.entity.xmlbinding.schedblock.FieldPatternT getCastorObject() {
		return (alma.entity.xmlbinding.schedblock.FieldPatternT) storageObject;
	}
	protected void initAttribsAndPartsFrom(alma.hla.runtime.obsprep.bo.IBusinessObject original, alma.hla.runtime.obsprep.bo.Copier copier) throws alma.hla.runtime.obsprep.bo.CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		alma.obsprep.bo.schedblock.data.FieldPatternData orig = (alma.obsprep.bo.schedblock.data.FieldPatternData)original;
	}
	public void wrapObjects(alma.hla.runtime.obsprep.bo.ReferenceablesMap referencedObjects, java.util.List<alma.hla.runtime.obsprep.bo.ReferenceableProxy<? extends alma.hla.runtime.obsprep.bo.IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
	}
	public java.util.List<Class> getParentTypes() {
		return parentTypes;
	}
	public void addToParent(alma.hla.runtime.obsprep.bo.IBusinessObject newParent) {
		if(newParent==null) {
			return;
		}
		// A FieldSource holds at most one pattern, so this replaces any pattern already in the
		// slot; the cast requires this object to be a FieldPattern.
		if(newParent instanceof alma.obsprep.bo.schedblock.FieldSource) {
			((alma.obsprep.bo.schedblock.FieldSource) newParent).setFieldPattern((alma.obsprep.bo.schedblock.FieldPattern)this);
			return;
		}
		throw new ClassCastException("not a legal parent type: "+newParent.getClass());
	}
	public void removeFromParent() {
		alma.hla.runtime.obsprep.bo.IBusinessObject oldParent = getParent();
		if(oldParent instanceof alma.obsprep.bo.schedblock.FieldSource) {
			// Identity check: the slot is cleared only while it still holds this pattern, so a
			// pattern that was already replaced does not wipe out its successor.
			if(((alma.obsprep.bo.schedblock.FieldSource) oldParent).gettrueFieldPattern()==this) {
				((alma.obsprep.bo.schedblock.FieldSource) oldParent).setFieldPattern(null);
			}
		}
	}
}
