package unnamed;

import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.BaseTransientBottomBar$SnackbarBaseLayout$a;

/**
 * Equality and hash follow the handler, so a fresh wrapper around the same handler matches one
 * registered earlier; handler must be non-null.
 */
public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final ListenerHolder handler;

    public TouchExplorationListener(ListenerHolder handler) {
        this.handler = handler;
    }

    public boolean equals(Object obj) {
    
        if (this == obj) {
            return true;
        }
    
        if (!(obj instanceof TouchExplorationListener)) {
            return false;
        }
        return this.handler.equals(((TouchExplorationListener) obj).handler);
    }

    public int hashCode() {
        return this.handler.hashCode();
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        // The handler must be this Snackbar layout type; any other implementation throws
        // ClassCastException.
        BaseTransientBottomBar$SnackbarBaseLayout$a listener = (BaseTransientBottomBar$SnackbarBaseLayout$a) this.handler;

        BaseTransientBottomBar.SnackbarBaseLayout.a(listener.this$0, enabled);
    }
}
