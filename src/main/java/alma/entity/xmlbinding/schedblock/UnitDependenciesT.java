package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for the dependencies of an observing unit on others: the margin allowed between them.
 */
public class UnitDependenciesT implements java.io.Serializable {
	/**
	 * Null until set; no default margin is applied here. The dependent units themselves are not
	 * held by this class.
	 */
	private alma.entity.xmlbinding.valuetypes.TimeT _margin;

	public UnitDependenciesT() {
		super();
	}

	public alma.entity.xmlbinding.valuetypes.TimeT getMargin() {
		return this._margin;
	}

	public void setMargin(alma.entity.xmlbinding.valuetypes.TimeT margin) {
		this._margin = margin;
	}
}
