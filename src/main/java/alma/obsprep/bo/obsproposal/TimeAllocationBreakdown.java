/*
 * Holds the ordered ExecutiveFraction parts of one breakdown in two places: as Castor children of
 * a TimeAllocationBreakdownT and as a list of wrappers. The add and clear methods change both
 * together, and each part added or removed is told through addedTo or removedFrom. wrapObjects
 * builds the wrappers from storage after loading. The name lookup, copying and the reference walk
 * all read the wrapper list.
 */
package alma.obsprep.bo.obsproposal;

import alma.entity.xmlbinding.obsproposal.ExecutiveFractionT;
import alma.entity.xmlbinding.obsproposal.TimeAllocationBreakdownT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;

import java.util.ArrayList;
import java.util.List;

/**
 * The breakdown of the allocated time into the fractions charged to each executive.
 */
@SuppressWarnings("serial")
public class TimeAllocationBreakdown extends BusinessObject implements IBusinessObject {

	// Kept parallel to the Castor executiveFraction list: same members, same order.
	private final ArrayList<ExecutiveFraction> boExecutiveFraction = new ArrayList<ExecutiveFraction>();

	public TimeAllocationBreakdown(TimeAllocationBreakdownT castorObject) {
		super(castorObject);
	}

	/**
	 * initAsNew sets defaults on the new, empty breakdown.
	 */
	public static TimeAllocationBreakdown createTimeAllocationBreakdown() {
		TimeAllocationBreakdown ret = new TimeAllocationBreakdown(new TimeAllocationBreakdownT());
		ret.initAsNew();
		return ret;
	}

	public TimeAllocationBreakdownT getCastorObject() {
		return (TimeAllocationBreakdownT) storageObject;
	}

	public ExecutiveFraction[] getExecutiveFraction() {
		// A new array on each call; changing it leaves the breakdown unchanged.
		return boExecutiveFraction.toArray(new ExecutiveFraction[0]);
	}

	/** The fraction of the executive of that name, or null. */
	public ExecutiveFraction getExecutiveFraction(String name) {
		// Returns the first match, so with duplicate names the later ones are never found.
		// Fractions with a null name never match, so a null argument gives null.
		for (ExecutiveFraction f : boExecutiveFraction) {
			if (f.getName() != null && f.getName().equals(name)) {
				return f;
			}
		}
		return null;
	}

	public void addExecutiveFraction(ExecutiveFraction bo) {
		// Appends at the end: the current size serves as the index for storage, for the wrapper
		// list and for addedTo. For example, it is 2 when two fractions are already held. Names
		// are not checked, so duplicates are kept.
		int index = boExecutiveFraction.size();
		getCastorObject().addExecutiveFraction(index, bo.getCastorObject());
		boExecutiveFraction.add(index, bo);
		bo.addedTo(this, Referring.By.UmlComposition, index);
	}

	public void clearExecutiveFraction() {
		// Copied before clearing so that every removed part can still be told after both lists are
		// empty.
		List<ExecutiveFraction> removed = new ArrayList<ExecutiveFraction>(boExecutiveFraction);
		getCastorObject().clearExecutiveFraction();
		boExecutiveFraction.clear();
		for (ExecutiveFraction f : removed) {
			f.removedFrom(this, Referring.By.UmlComposition);
		}
	}

	/**
	 * Blank instance without initAsNew, for copying.
	 */
	protected TimeAllocationBreakdown invokeCreateUnitialized() throws CopyException {
		return new TimeAllocationBreakdown(new TimeAllocationBreakdownT());
	}

	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		// Each original fraction is copied as a part and appended, keeping the original order.
		for (ExecutiveFraction f : ((TimeAllocationBreakdown) original).getExecutiveFraction()) {
			addExecutiveFraction((ExecutiveFraction) copier.cpPart(f));
		}
	}

	public void wrapObjects(ReferenceablesMap referencedObjects,
			List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		// Wrappers are appended in storage order; the list starts empty on a freshly constructed
		// object, so the two lists end up with the same members.
		for (ExecutiveFractionT so : getCastorObject().getExecutiveFraction()) {
			boExecutiveFraction.add(new ExecutiveFraction(so));
		}
	}

	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			if (by == Referring.By.UmlComposition) {
				// A fresh array of every fraction is added, only for UmlComposition.
				addToCollection(r, getExecutiveFraction());
			}
		}
		return r;
	}
}
