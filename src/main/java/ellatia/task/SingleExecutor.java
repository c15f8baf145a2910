package ellatia.task;

/**
 * A worker thread that runs one Runnable again and again, a given time apart, until disposed.
 */
public class SingleExecutor extends Thread {
	private final Runnable mRunnable;
	private final long mIntervalMillis;
	private volatile boolean mDisposed;

	public SingleExecutor(Runnable runnable, long intervalMillis) {
		mRunnable = runnable;
		mIntervalMillis = intervalMillis;
	}

	@Override
	public void run() {
		while (!mDisposed) {
			mRunnable.run();
			try {
				Thread.sleep(mIntervalMillis);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Stops the worker after the current run. */
	public void dispose() {
		mDisposed = true;
		interrupt();
	}
}
