package alma.obsprep.services.submission;

/**
 * Told about the progress of a long exchange with a remote server (storing or submitting).
 */
public interface RemoteProgressListener {

	/** percentDone is 0 to 100, or negative when the progress is unknown. */
	void progress(String message, int percentDone);

	/**
	 * Completion is its own call, not inferred from percentDone reaching 100.
	 */
	void finished();
}
