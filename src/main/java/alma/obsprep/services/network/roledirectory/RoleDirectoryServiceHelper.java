package alma.obsprep.services.network.roledirectory;

/**
 * Role checks on the signed-in user.
 */
public class RoleDirectoryServiceHelper {

	/** The role of the staff who prepare phase 2 (SchedBlocks) on behalf of the users. */
	public static final String ROLE_P2G = "P2G";

	/**
	 * This class offers static checks only and cannot be instantiated.
	 */
	private RoleDirectoryServiceHelper() {
	}

	/** False when nobody is signed in. */
	public static boolean isUserP2G() {
		// The role name must match exactly, case included.
		return RoleDirectoryService.hasRole(ROLE_P2G);
	}
}
