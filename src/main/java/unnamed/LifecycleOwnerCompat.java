/*
 * A deprecated LifecycleOwner whose getLifecycle narrows the return type to
 * LifecycleRegistryCompat.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

@Deprecated
public interface LifecycleOwnerCompat extends LifecycleOwner {
   LifecycleRegistryCompat getLifecycle();
}
