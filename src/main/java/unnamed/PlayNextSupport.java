package unnamed;

import android.app.Activity;

import com.torvonex.videoplayer.pro.App;

import java.lang.ref.WeakReference;

public class PlayNextSupport {
	/**
	 * Stores or clears the Activity in the app-wide AppFlags, creating AppFlags on first use; only
	 * a weak reference is kept.
	 */
	public static void setActivity(Activity activity, boolean on) {
		App app = (App) GlobalHolder.app;
		AppFlags flags;
		if(app.appFlags != null) {
		} else {
			flags = new AppFlags();
			app.appFlags = flags;
		}
		flags = app.appFlags;
		if(flags != null) {
			if(!on) {
				flags.activityRef = null;
			} else {
				flags.activityRef = new WeakReference<>(activity);
			}
		} else {
			throw null;
		}
		
		return;
	}

	/**
	 * True only when a reference is set and its Activity has not been collected; creates AppFlags
	 * if absent.
	 */
	public static boolean hasActivity() {
		App app = (App) GlobalHolder.app;
		AppFlags flags;
		if(app.appFlags != null) {
		} else {
			flags = new AppFlags();
			app.appFlags = flags;
		}
		WeakReference<Activity> activityRef = app.appFlags.activityRef;
		if(activityRef != null && activityRef.get() != null) {
			return true;
		} else {
			return false;
		}
	}
}
