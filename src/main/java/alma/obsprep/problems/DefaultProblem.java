/*
 * Holds one validation finding whose severity is an integer level from 0 to 3. The factories fix
 * the level, and the constructor turns null texts and resource into "" so the getters, isEqual and
 * toString never meet null. Severity checks compare levels, while isEqual compares the severity
 * captions so that it works against any Problem.
 */
package alma.obsprep.problems;

/**
 * The plain problem: created by severity with createSuccess, createInfo, createWarning and
 * createError (in increasing severity). Texts and resource not given are the empty text, so they
 * can always be shown.
 */
public class DefaultProblem implements Problem {

	/**
	 * The levels index CAPTIONS, so their values and the caption order must match.
	 */
	private static final int SUCCESS = 0;
	private static final int INFO = 1;
	private static final int WARNING = 2;
	private static final int ERROR = 3;

	private static final String[] CAPTIONS = { "Success", "Info", "Warning", "Error" };

	private final int level;
	private final String description;
	private final String suggestion;
	private final Object resource;

	protected DefaultProblem(int level, String description, String suggestion, Object resource) {
		this.level = level;
		this.description = (description == null) ? "" : description;
		this.suggestion = (suggestion == null) ? "" : suggestion;
		// Because the resource is never null, isEqual can call resource.equals directly.
		this.resource = (resource == null) ? "" : resource;
	}

	public static DefaultProblem createSuccess(String description, String suggestion, Object resource) {
		return new DefaultProblem(SUCCESS, description, suggestion, resource);
	}

	public static DefaultProblem createInfo(String description, String suggestion, Object resource) {
		return new DefaultProblem(INFO, description, suggestion, resource);
	}

	public static DefaultProblem createWarning(String description, String suggestion, Object resource) {
		return new DefaultProblem(WARNING, description, suggestion, resource);
	}

	public static DefaultProblem createError(String description, String suggestion, Object resource) {
		return new DefaultProblem(ERROR, description, suggestion, resource);
	}

	public String getSeverity() {
		return CAPTIONS[level];
	}

	public String getDescription() {
		return description;
	}

	public String getSuggestion() {
		return suggestion;
	}

	public Object getResource() {
		return resource;
	}

	public boolean isError() {
		return level == ERROR;
	}

	public boolean isWarning() {
		return level == WARNING;
	}

	public boolean isInfo() {
		return level == INFO;
	}

	public boolean isSuccess() {
		return level == SUCCESS;
	}

	/**
	 * ERROR is the highest level defined, so this is true exactly when isError is.
	 */
	public boolean isErrorOrWorse() {
		return level >= ERROR;
	}

	/**
	 * Compares captions, not levels, so another Problem class counts as equal when its caption
	 * text matches.
	 */
	public boolean isEqual(Problem p) {
		return p != null && getSeverity().equals(p.getSeverity()) && description.equals(p.getDescription())
				&& suggestion.equals(p.getSuggestion()) && resource.equals(p.getResource());
	}

	@Override
	public String toString() {
		// Error with description X and suggestion Y gives "Error: X (Y)"; with an empty suggestion
		// the brackets are left out.
		return getSeverity() + ": " + description + (suggestion.isEmpty() ? "" : " (" + suggestion + ")");
	}
}
