package alma.entity.xmlbinding.obsproject;

/**
 * Castor XML binding for the common part of the science goals of a proposal or program: the name.
 */
public class AbstractScienceGoalT implements java.io.Serializable {

	private String _name;

	public AbstractScienceGoalT() {
		super();
	}

	public String getName() {
		return this._name;
	}

	public void setName(String value) {
		this._name = value;
	}
}
