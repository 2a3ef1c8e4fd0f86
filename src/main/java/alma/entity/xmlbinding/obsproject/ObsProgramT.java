/*
 * Castor data holder for an ordered list of science goals plus a single ObsUnitSetT plan. The list
 * uses the same typed accessors over a raw ArrayList as ObsPhaseT. The plan is a single reference
 * that stays null until setObsPlan.
 */
package alma.entity.xmlbinding.obsproject;

/**
 * Castor XML binding for the observing program of a project: its science goals and the plan of
 * observing unit sets generated for them.
 */
public class ObsProgramT implements java.io.Serializable {

	/**
	 * Raw list; the typed methods add only ScienceGoalT elements, so the getter casts hold.
	 */
	private java.util.ArrayList _scienceGoalList;

	private ObsUnitSetT _obsPlan;

	public ObsProgramT() {
		super();
		_scienceGoalList = new java.util.ArrayList();
	}

	public void addScienceGoal(ScienceGoalT vScienceGoal) {
		_scienceGoalList.add(vScienceGoal);
	}

	public void addScienceGoal(int index, ScienceGoalT vScienceGoal) {
		_scienceGoalList.add(index, vScienceGoal);
	}

	public ScienceGoalT getScienceGoal(int index) {
		return (ScienceGoalT) _scienceGoalList.get(index);
	}

	public ScienceGoalT[] getScienceGoal() {
		return (ScienceGoalT[]) _scienceGoalList.toArray(new ScienceGoalT[0]);
	}

	public int getScienceGoalCount() {
		return _scienceGoalList.size();
	}

	public boolean removeScienceGoal(ScienceGoalT vScienceGoal) {
		return _scienceGoalList.remove(vScienceGoal);
	}

	/**
	 * Replaces the whole list. The elements are shared with the caller's array, not copied.
	 */
	public void setScienceGoal(ScienceGoalT[] vScienceGoalArray) {
		_scienceGoalList.clear();
		for (int i = 0; i < vScienceGoalArray.length; i++) {
			_scienceGoalList.add(vScienceGoalArray[i]);
		}
	}

	public ObsUnitSetT getObsPlan() {
		return this._obsPlan;
	}

	/**
	 * Stores the given set itself, so later changes to it show through getObsPlan.
	 */
	public void setObsPlan(ObsUnitSetT obsPlan) {
		this._obsPlan = obsPlan;
	}
}
