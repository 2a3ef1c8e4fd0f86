package alma.obsprep.services.network.roledirectory;

import alma.hla.runtime.obsprep.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plain stand-in for the role directory server: it keeps the signed-in user and that user's
 * roles for the whole program. Nobody is signed in until a caller signs a user in. The roles of
 * each user are read from the settings file {@value #USER_ROLES} that ships with the program.
 */
public class RoleDirectoryService {

	/** Told each time a user has signed in. */
	public interface UserAuthenticatesListener {
		void userHasAuthenticated();
	}

	/** The settings file (a resource): user name = roles, comma separated. */
	public static final String USER_ROLES = "userroles.properties";

	/**
	 * This list is copy-on-write, so a listener may add or remove listeners while being told. The
	 * loop sees the list as it was when notification began.
	 */
	private static final List<UserAuthenticatesListener> listeners = new CopyOnWriteArrayList<>();
	private static String userId = null;
	/**
	 * These fields are shared by all instances, so signIn and signOut on any instance change what
	 * the static getters return.
	 */
	private static Set<String> roles = Collections.emptySet();

	public static void addUserAuthenticatesListener(UserAuthenticatesListener l) {
		listeners.add(l);
	}

	public static void removeUserAuthenticatesListener(UserAuthenticatesListener l) {
		listeners.remove(l);
	}

	/** Signs the user in with the given roles and tells the listeners. */
	public void signIn(String user, Collection<String> userRoles) {
		if (user == null)
			throw new NullPointerException("Illegal argument. The argument cannot be null: user");
		synchronized (RoleDirectoryService.class) {
			userId = user;
			// The roles are kept as a sorted, read-only copy. Later changes to the caller's
			// collection do not show here, and duplicates collapse.
			roles = Collections.unmodifiableSet(new TreeSet<>(userRoles));
		}
		// Listeners are told outside the lock, after the new user and roles are in place, so they
		// can read them.
		for (UserAuthenticatesListener l : listeners) {
			l.userHasAuthenticated();
		}
	}

	/** The roles the settings file gives the user; none if the user is not listed. */
	public Set<String> getRolesOf(String user) {
		Properties p = new Properties();
		// The file is read afresh on each call, relative to this class's package. A missing file
		// gives no roles.
		try (InputStream in = RoleDirectoryService.class.getResourceAsStream(USER_ROLES)) {
			if (in != null) p.load(in);
		} catch (IOException e) {
			Log.logger(this).warning("Cannot read the user roles: " + e.getMessage());
		}
		Set<String> ret = new TreeSet<>();
		// Roles are split on commas, trimmed and blanks dropped, so "a, b,,c" gives a, b and c.
		for (String role : p.getProperty(user, "").split(",")) {
			if (!role.trim().isEmpty()) ret.add(role.trim());
		}
		return ret;
	}

	public void signOut() {
		synchronized (RoleDirectoryService.class) {
			// Signing out tells no listener.
			userId = null;
			roles = Collections.emptySet();
		}
	}

	/** The signed-in user, or null. */
	public static synchronized String getUserId() {
		return userId;
	}

	public static synchronized boolean isUserAuthenticated() {
		return userId != null;
	}

	/** The roles of the signed-in user; empty when nobody is signed in. */
	public static synchronized Set<String> getRoles() {
		return roles;
	}

	public static synchronized boolean hasRole(String role) {
		return roles.contains(role);
	}
}
