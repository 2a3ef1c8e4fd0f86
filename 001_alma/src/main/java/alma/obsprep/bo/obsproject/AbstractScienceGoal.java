package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.AbstractScienceGoalT;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.data.AbstractScienceGoalData;

/**
 * A science goal of a proposal or program. The ObsUnitSet generated for it is linked here while
 * the program is open; the link is not stored and not copied.
 */
public abstract class AbstractScienceGoal extends AbstractScienceGoalData {

	private static final long serialVersionUID = 1L;

	private transient ObsUnitSet obsUnitSet = null;

	protected AbstractScienceGoal(AbstractScienceGoalT castorObject) {
		super(castorObject);
	}

	public ObsUnitSet gettrueObsUnitSet() {
		return obsUnitSet;
	}

	/**
	 * The ObsUnitSet generated for this goal, or null if none was.
	 */
	public ObsUnitSet getObsUnitSet() {
		return gettrueObsUnitSet();
	}

	public void setObsUnitSet(ObsUnitSet ous) {
		ObsUnitSet removed = obsUnitSet;
		obsUnitSet = ous;
		if (removed != null) {
			removed.removedFrom(this, Referring.By.UmlUnidir);
		}
		if (ous != null) {
			ous.addedTo(this, Referring.By.UmlUnidir, -1);
		}
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.AbstractScienceGoal.obsUnitSet", ous);
	}
}
