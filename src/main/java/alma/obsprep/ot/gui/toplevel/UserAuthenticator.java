package alma.obsprep.ot.gui.toplevel;

import alma.obsprep.services.network.roledirectory.RoleDirectoryService;

/**
 * Plain stand-in for the sign-in server: any user name is accepted, without password, and signed
 * in to the role directory with the roles its settings file gives that user.
 */
public class UserAuthenticator {

    private final RoleDirectoryService roleDirectory;

    public UserAuthenticator(RoleDirectoryService roleDirectory) {
        this.roleDirectory = roleDirectory;
    }

    public void signIn(String user) {
        // Any name is accepted without a password. The roles are whatever the role directory holds
        // for that name.
        roleDirectory.signIn(user, roleDirectory.getRolesOf(user));
    }

    /** The signed-in user; the account running the program is signed in if nobody is yet. */
    public String getUser() {
        // The first call signs in the operating-system account; later calls return whoever is
        // signed in.
        if (!RoleDirectoryService.isUserAuthenticated()) signIn(System.getProperty("user.name"));
        return RoleDirectoryService.getUserId();
    }
}
