/*
 * Keeps an ordered list of ExecutiveFractionT entries; nothing here checks that the fractions sum
 * to one or that names are unique.
 */
package alma.entity.xmlbinding.obsproposal;

/**
 * Castor XML binding for the breakdown of the allocated time: the fraction of it charged to
 * each executive.
 */
public class TimeAllocationBreakdownT implements java.io.Serializable {

	private java.util.ArrayList _executiveFractionList;

	public TimeAllocationBreakdownT() {
		super();
		// Made here, so no method needs a null check on the list.
		_executiveFractionList = new java.util.ArrayList();
	}

	public void addExecutiveFraction(ExecutiveFractionT vExecutiveFraction) {
		_executiveFractionList.add(vExecutiveFraction);
	}

	/**
	 * Index may run from 0 to the current count; outside that ArrayList throws
	 * IndexOutOfBoundsException.
	 */
	public void addExecutiveFraction(int index, ExecutiveFractionT vExecutiveFraction) {
		_executiveFractionList.add(index, vExecutiveFraction);
	}

	public void clearExecutiveFraction() {
		_executiveFractionList.clear();
	}

	public ExecutiveFractionT getExecutiveFraction(int index) {
		return (ExecutiveFractionT) _executiveFractionList.get(index);
	}

	/**
	 * Returns a new array on each call, so editing it leaves the list alone, though the entries
	 * themselves are shared.
	 */
	public ExecutiveFractionT[] getExecutiveFraction() {
		return (ExecutiveFractionT[]) _executiveFractionList.toArray(new ExecutiveFractionT[0]);
	}

	public int getExecutiveFractionCount() {
		return _executiveFractionList.size();
	}

	/**
	 * ExecutiveFractionT does not override equals, so only that very instance is removed, its
	 * first occurrence; returns false if it is absent.
	 */
	public boolean removeExecutiveFraction(ExecutiveFractionT vExecutiveFraction) {
		return _executiveFractionList.remove(vExecutiveFraction);
	}

	public void setExecutiveFraction(ExecutiveFractionT[] vExecutiveFractionArray) {
		_executiveFractionList.clear();
		for (int i = 0; i < vExecutiveFractionArray.length; i++) {
			_executiveFractionList.add(vExecutiveFractionArray[i]);
		}
	}
}
