package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.torvonex.media.service.FFService;
import com.torvonex.videoplayer.L;

/**
 * Client of {@link FFService}.
 */
public class MediaLoaderClient implements ServiceBinding.Acquirer, ServiceConnection {
	/**
	 * Binds to FFService and shares one binder among reference-counted callers.
	 */
	public final String tag = "MediaLoaderClient";
	public int refCount;
	public IFFService service;
	public boolean bound, binding;
	public Context context;

	public MediaLoaderClient(Context context) {
		this.context = context;
	}

	/**
	 * Releases a previously acquired {@link IFFService} and acquires a new {@link IFFService}.
	 * This method blocks until service acquisition completes.
	 */
	@Override
	public IFFService acquireService(IFFService prev) {
		// Blocks while polling for the connection, so it must never run on the main thread.
		AppUtils.assertNotMainThread();

		synchronized (this) {
		
			// release previously acquired client
			if (prev != null) {
				// A caller that passes its previous service gives that reference back before
				// taking a new one.
				--refCount;
			}
		
			// attempt to reuse existing client
			if (service != null) {
				// A cached binder whose process has died is dropped, and a fresh bind follows.
				if (service.asBinder().isBinderAlive()) {
					++refCount;
					return service;
				}

				// this service object is no longer usable.
				service = null;
			}

			// service is not acquired yet
			if (!binding) {
			
				// bind service
				Intent intent = new Intent(context, FFService.class);
				if (L.b != null) {
					intent.putExtra("custom_ffmpeg_path", L.b);
				}
				intent.putExtra("codec_package_name", L.c);
				AppUtils.checkCodecPackage(L.c);
				// When bound from an Activity, the service's priority follows that Activity's
				// visibility.
				int flags
						= (context instanceof Activity)
						? Context.BIND_AUTO_CREATE | Context.BIND_ADJUST_WITH_ACTIVITY
						: Context.BIND_AUTO_CREATE;
				// On a failed bind nothing is counted and null is returned; binding stays false.
				if (!context.bindService(intent, this, flags)) {
					Log.e(tag, "FF Service binding failed.");
					bound = false;
					return null;
				}
				bound = true;
				binding = true;
			}
		}

		// Wait until service acquisition complete
		while (true) {
		
			// check every 10ms
			SystemClock.sleep(10);

			synchronized (this) {
				if (!binding) {
					// acquisition complete
					if (service != null) {
						++refCount;
					}
					return service;
				}
			}
		}
	}

	public void unbind() {
		synchronized (this) {
			unbindService();
		}
	}

	/**
	 * The caller must hold the lock; clearing the flags first makes a second call do nothing.
	 */
	public final void unbindService() {
			if (bound) {
				service = null;
				bound = binding = false;
				try {
					context.unbindService(this);
				} catch (IllegalArgumentException e) {
					Log.e(tag, "Unable to unbind from media service (already unbound)", e);
				}
			}
	}

	@Override
	public synchronized void release(IFFService prev) {
		// Only the last holder unbinds; this runs under the lock, like acquireService.
		if (--refCount > 0) {
			return;
		}
		unbindService();
	}


	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		Log.i(tag, "Connected to " + name);
		synchronized (this) {
			service = IFFService.Stub.asInterface(binder);
			binding = false;
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		Log.i(tag, "Disconnected from " + name);
		synchronized (this) {
			service = null;
			binding = false;
		}
	}
}
