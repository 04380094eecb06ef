/*
 * Routes a key event through a component, an activity or a dialog. From API 28 the component's own
 * super-dispatch handles it. Below that, activities and dialogs are walked step by step, using
 * reflection to reach the action bar's menu-key handler and the dialog's private key listener.
 * Reflective handles are cached in static fields after the first attempt, and a failed lookup
 * leaves null so that step is skipped afterwards.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Dispatches key events, using reflection for the activity and dialog paths below API 28.
 */
public class KeyEventDispatcher {

    public interface SuperDispatchable {
        boolean superDispatchKeyEvent(KeyEvent event);
    }

    /**
     * Cached reflective handles; null until found, and still null if the lookup failed.
     */
    public static Method onMenuKeyEvent;
    public static Field onKeyListenerField;

    /**
     * Set after the first lookup attempt whether or not it succeeded, so a missing member is not
     * searched for again.
     */
    public static boolean menuLookupDone;
    public static boolean keyListenerLookupDone;

    public static boolean dispatchKeyEvent(
            SuperDispatchable ui, View decor,
            Window.Callback callback, KeyEvent event) {
        // A null component handles nothing and reports the key as unhandled.
        if (ui == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return ui.superDispatchKeyEvent(event);
        }
        // Activity path: report user interaction, offer a menu key to the action bar, then the
        // window, then the decor check, and finally the event's own dispatch to the activity.
        if (callback instanceof Activity) {
            Activity activity = (Activity) callback;
            activity.onUserInteraction();
            Window window = activity.getWindow();
            if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                ActionBar actionBar = activity.getActionBar();
                if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && actionBar != null) {
                    boolean handled = false;
                    if (!menuLookupDone) {
                        try {
                            onMenuKeyEvent = actionBar.getClass().getMethod(
                                    "onMenuKeyEvent", KeyEvent.class);
                        } catch (NoSuchMethodException e) {
                        }
                        menuLookupDone = true;
                    }
                    // Any reflective failure leaves handled false, so the event continues to the
                    // window.
                    if (onMenuKeyEvent != null) {
                        try {
                            handled = (boolean) onMenuKeyEvent.invoke(actionBar, event);
                        } catch (IllegalAccessException | InvocationTargetException e) {
                        }
                    }
                    if (handled) {
                        return true;
                    }
                }
            }
            if (window.superDispatchKeyEvent(event)) {
                return true;
            }
            decor = window.getDecorView();
            // The decor check gets the first chance. The decor's key dispatcher state, when there
            // is a decor, lets KeyEvent.dispatch track press state.
            return TransitionNames.isHandled(decor, event) ||
                    event.dispatch(activity, decor != null ? decor.getKeyDispatcherState() : null, activity);
        } else if (callback instanceof Dialog) {
            Dialog dialog = (Dialog) callback;
            // The dialog's private key listener field is looked up by name and made accessible; if
            // it is absent, the listener step is skipped.
            if (!keyListenerLookupDone) {
                try {
                    Field onKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
                    onKeyListenerField.setAccessible(true);
                    KeyEventDispatcher.onKeyListenerField = onKeyListenerField;
                } catch (NoSuchFieldException e) {
                }
                keyListenerLookupDone = true;
            }
            DialogInterface.OnKeyListener keyListener = null;
            if (onKeyListenerField != null) {
                try {
                    keyListener = (DialogInterface.OnKeyListener) onKeyListenerField.get(dialog);
                } catch (IllegalAccessException e) {
                }
            }
            // A listener that consumes the key ends dispatch before the window sees it.
            if (keyListener != null && keyListener.onKey(dialog, event.getKeyCode(), event)) {
                return true;
            }
            Window window = dialog.getWindow();
            if (window.superDispatchKeyEvent(event)) {
                return true;
            }
            decor = window.getDecorView();
            return TransitionNames.isHandled(decor, event) ||
                    event.dispatch(dialog, decor != null ? decor.getKeyDispatcherState() : null, dialog);
        }
        // For any other callback, a missing decor means the component dispatches directly;
        // otherwise the decor check runs first.
        if (decor == null) {
            return ui.superDispatchKeyEvent(event);
        }
        return TransitionNames.isHandled(decor, event) ||
                ui.superDispatchKeyEvent(event);
    }
}
