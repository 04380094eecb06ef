/*
 * Forwards every reported error to Firebase Crashlytics as a recorded exception and ignores the
 * fatal flag.
 */
package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashReporter implements ErrorCallback {
    @Override
    public void onError(Throwable e, boolean fatal) {
        FirebaseCrashlytics.getInstance().recordException(e);
    }
}
