package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

/**
 * Allows enhanced accessibility support for virtual view hierarchies.
 */
public class AccessibilityNodeProviderCompat {
    /**
     * Holds a platform provider when built with the no-arg constructor, or whatever object was
     * passed in.
     */
    public final Object provider;

    public AccessibilityNodeProviderCompat() {
        // From KitKat on, the provider also answers findFocus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            provider = new Api19Provider(this);
        } else {
            provider = new BaseProvider(this);
        }
    }

    /**
     * Wraps an existing provider object.
     */
    public AccessibilityNodeProviderCompat(Object provider) {
        this.provider = provider;
    }

    /**
     * Gets the node info for the given virtual view; none by default.
     */
    public NodeInfoCompat createNodeInfo(int virtualViewId) {
        return null;
    }

    /**
     * Performs an accessibility action on a view or a virtual view; nothing is done by default.
     *
     * @return If the action was performed.
     */
    public boolean performActionInternal(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    /**
     * Finds the currently focused node; none by default.
     */
    public NodeInfoCompat findFocusNode(int focus) {
        return null;
    }

    public static class BaseProvider extends AccessibilityNodeProvider {
        public final AccessibilityNodeProviderCompat owner;

        public BaseProvider(AccessibilityNodeProviderCompat owner) {
            this.owner = owner;
        }

        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            // A null from the compat method means no node exists for that id.
            NodeInfoCompat info = owner.createNodeInfo(virtualViewId);
            return info == null ? null : info.info;
        }

        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text,
                                                                            int virtualViewId) {
            // throw null raises a NullPointerException when owner is null. Otherwise the text
            // search always returns null.
            if (owner == null) {
                throw null;
            }
            return null;
        }

        @Override
        public boolean performAction(int virtualViewId, int action, Bundle arguments) {
            // Delegates to the overridable hook, which reports false unless overridden.
            return owner.performActionInternal(virtualViewId, action, arguments);
        }
    }

    /**
     * Adds focus lookup on top of the base provider.
     */
    public static class Api19Provider extends BaseProvider {

        public Api19Provider(AccessibilityNodeProviderCompat compat) {
            super(compat);
        }

        @Override
        public AccessibilityNodeInfo findFocus(int focus) {
            NodeInfoCompat info = owner.findFocusNode(focus);
            return info == null ? null : info.info;
        }
    }
}
