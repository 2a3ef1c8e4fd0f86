/*
 * RemoteProgressListener that does nothing, for callers that must pass a listener but want no
 * reports.
 */
package alma.obsprep.services.submission;

/**
 * Ignores all progress reports.
 */
public class NullRemoteProgressListener implements RemoteProgressListener {

	@Override
	public void progress(String message, int percentDone) {
	}

	@Override
	public void finished() {
	}
}
