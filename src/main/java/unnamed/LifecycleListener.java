/*
 * Callback that receives the owner, the lifecycle event, a flag and a CallLogger.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public interface LifecycleListener {
    void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.a event, boolean anyEvent, CallLogger logger);
}
