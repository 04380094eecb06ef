/*
 * Lifecycle observer contract that adds a bindLifecycle call taking a LifecycleOwner and a
 * Lifecycle.a value.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public interface TimeFormatCache extends LifecycleObserverCompat {
    void bindLifecycle(LifecycleOwner owner, Lifecycle.a state);
}
