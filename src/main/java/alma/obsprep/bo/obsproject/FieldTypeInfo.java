package alma.obsprep.bo.obsproject;

/**
 * The kinds of field of a science target: the stored type value and the label shown for it.
 */
public enum FieldTypeInfo {
	F_MultiplePoints(TargetParameters.TYPE_F_MULTIPLEPOINTS, "Individual Pointing(s)"),
	/**
	 * Labels and values need to stay unique; otherwise the first constant in declaration order
	 * wins both lookups.
	 */
	F_SingleRectangle(TargetParameters.TYPE_F_SINGLERECTANGLE, "1 Rectangular Field");

	private final String value;
	private final String label;

	FieldTypeInfo(String value, String label) {
		this.value = value;
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * The type value of the kind with this label; null for an unknown label.
	 */
	public static String getValueFromLabel(String label) {
		for (FieldTypeInfo f : values()) {
			// Exact, case-sensitive match; a null label matches nothing and gives null.
			if (f.label.equals(label)) {
				return f.value;
			}
		}
		return null;
	}

	/**
	 * The label of the kind with this type value; null for an unknown value.
	 */
	public static String getLabelFromValue(String value) {
		for (FieldTypeInfo f : values()) {
			// Exact, case-sensitive match; a null value matches nothing and gives null.
			if (f.value.equals(value)) {
				return f.label;
			}
		}
		return null;
	}
}
