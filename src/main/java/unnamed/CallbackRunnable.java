package unnamed;

import android.os.Handler;

import java.util.concurrent.Callable;

/**
 * Runs the callable on the calling thread, then delivers its result on the handler's thread.
 */
public class CallbackRunnable implements Runnable {
	/** The {@link Callable} to execute. */
	public final Callable callable;
	/** The {@link Handler} onto which the {@code callback} is posted. */
	public final Handler  handler;
	/** The {@link BackgroundExecutor.ResultCallback} to execute with the result of the {@code callable}. */
	public final BackgroundExecutor.ResultCallback callback;

	public CallbackRunnable(BackgroundExecutor executor, Callable callable, Handler handler, BackgroundExecutor.ResultCallback callback) {
		this.callable = callable;
		this.handler = handler;
		this.callback = callback;
	}

	@Override
	public void run() {
		Object result = null;
		try {
			// A null returned by the callable looks the same as a failure to the callback.
			result = callable.call();
		} catch (Exception e) {
			// a failed call is reported as a null result
		}

		// Final copy so the anonymous Runnable can capture it.
		final Object value = result;
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onResult(value);
			}
		});
	}
}
