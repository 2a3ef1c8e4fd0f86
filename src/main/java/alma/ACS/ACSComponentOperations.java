package alma.ACS;

/**
 * Operations of alma/ACS/ACSComponent
 */
public interface ACSComponentOperations
{
	/**
	 * Get the name attribute
	 * @return String
	 */
	String name();

	/**
	 * Get the componentState attribute
	 * @return ComponentStates
	 */
	ComponentStates componentState();

} // interface ACSComponentOperations
