package alma.entity.xmlbinding.obsproject;

/**
 * Castor XML binding for the common part of the science goals of a proposal or program: the name
 * and a note, and the reference to the ObsUnitSet generated for the goal.
 */
public class AbstractScienceGoalT implements java.io.Serializable {

	/**
	 * Name and note are free strings, null until set.
	 */
	private String _name;
	private String _note;

	/**
	 * Holds a reference, not the ObsUnitSet itself. Null until set.
	 */
	private ObsProjectRefT _obsUnitSetRef;

	public AbstractScienceGoalT() {
		super();
	}

	public String getName() {
		return this._name;
	}

	public void setName(String value) {
		this._name = value;
	}

	public String getNote() {
		return this._note;
	}

	public void setNote(String value) {
		this._note = value;
	}

	public ObsProjectRefT getObsUnitSetRef() {
		return this._obsUnitSetRef;
	}

	public void setObsUnitSetRef(ObsProjectRefT value) {
		this._obsUnitSetRef = value;
	}
}
