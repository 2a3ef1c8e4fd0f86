package alma.obsprep.util.job;

/**
 * The thread group of the OT's own worker threads, so they can be listed and watched.
 */
public class ObsprepThreadGroup extends ThreadGroup {

	private static ObsprepThreadGroup instance;

	private ObsprepThreadGroup() {
		super("Obsprep");
	}

	public static synchronized ObsprepThreadGroup getInstance() {
		// A destroyed thread group takes no new threads, so a fresh one replaces it.
		if (instance == null || instance.isDestroyed()) {
			instance = new ObsprepThreadGroup();
		}
		return instance;
	}

	/**
	 * A new daemon thread in this group running r.
	 */
	public Thread newThread(Runnable r, String name) {
		Thread t = new Thread(this, r, name);
		// Daemon threads do not keep the JVM running at exit.
		t.setDaemon(true);
		return t;
	}
}
