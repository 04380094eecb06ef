/*
 * Supplies a ViewModelStore through its single getViewModelStore method.
 */
package unnamed;

import androidx.lifecycle.ViewModelStore;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
