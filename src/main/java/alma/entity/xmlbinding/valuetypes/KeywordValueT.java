package alma.entity.xmlbinding.valuetypes;

/**
 * Castor XML binding for a keyword with its value, e.g. an expert parameter.
 */
public class KeywordValueT implements java.io.Serializable {
	/**
	 * Both start null and are stored as given; the setters do not check for empty values or
	 * duplicate keywords.
	 */
	private String _keyword;

	private String _value;

	public KeywordValueT() {
		super();
	}

	public java.lang.String getKeyword() {
		return this._keyword;
	}

	public java.lang.String getValue() {
		return this._value;
	}

	public void setKeyword(java.lang.String keyword) {
		this._keyword = keyword;
	}

	public void setValue(java.lang.String value) {
		this._value = value;
	}
}
