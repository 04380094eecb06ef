/*
 * Abstract base activity that keeps lifecycle flags, owns a registry of the dialogs it shows, and
 * routes menu, key and view-inflation events. Dialogs shown through showDialog,
 * showDialogWithDismiss and showAlert are registered with a DialogManager2 before they are shown,
 * and onDestroy dismisses whatever the registry still holds. Each lifecycle callback updates the
 * started and resumed flags and reports to ActivityTracker. The orientation is cached in onCreate
 * and compared on each configuration change, and onOrientationChanged fires only when it differs.
 * Options items go either to a MenuClickDispatcher, which exists only on API 17 when an action bar
 * is present, or to onMenuItemClick2.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentController;

import com.torvonex.widget.MXAutoCompleteTextView;
import com.torvonex.widget.MXMultiAutoCompleteTextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@TargetApi(13)
public abstract class BaseAppCompatActivity extends ThemedActivity
    implements DialogHost, MenuClickDispatcher.OnMenuItemClickListener, ActivityHost2 {

    public static boolean handleMenuKey (int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            int menuKeyCode = ConstantsHolder.menuKeyCode;
        }
        return false;
    }

    /**
     * Registry for the dialogs shown by showDialog and showAlert; it also serves as their default
     * dismiss listener, and onDestroy dismisses whatever it still holds.
     */
    public final DialogManager2 dialogManager = new DialogManager2();
    /**
     * Set only on API 17 by setupActionBarDelegate; while non-null it takes over options-item
     * handling, and onStop dismisses its host's dialogs.
     */
    public MenuClickDispatcher toolbarDelegate;

    @Override
    public void onConfigurationChanged (Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AccountUtils.updateConfiguration(newConfig);
        int newOrientation = newConfig.orientation;
        // Only an actual change fires the callback, so other configuration changes such as locale
        // leave it silent. Example: cached as portrait in onCreate, a rotation to landscape
        // differs, so the field is updated first and then onOrientationChanged receives the
        // landscape value.
        if (orientation != newOrientation) {
            orientation = newOrientation;
            onOrientationChanged(newOrientation);
        }
    }

    /**
     * Seeded from the resource configuration in onCreate, so the first configuration change is
     * compared against the starting orientation rather than against 0.
     */
    public int orientation;

    public abstract void onOrientationChanged (int newOrientation);

    public int getOrientation () {
        return orientation;
    }

    @Override
    public final DialogManager2 getDialogManager () {
        return dialogManager;
    }

    @Override
    public final DialogManager2 getDialogRegistry () {
        return dialogManager;
    }

    /** Whether a dialog of this screen is showing. */
    @Override
    public boolean isShowing () {
        return dialogManager.count() > 0;
    }

    @Override
    public final <T extends Dialog> T showDialog (final T dialog) {
        // The registry doubles as the dismiss listener, so a dismissed dialog reports back to the
        // same manager that tracked it.
        showDialogWithManager(dialog, dialogManager, dialogManager);
        return dialog;
    }

    @Override
    public final <T extends Dialog> T showDialogWithDismiss (
            final T dialog, DialogInterface.OnDismissListener dismissListener) {
        return showDialogWithManager(dialog, dialogManager, dismissListener);
    }

    @Override
    public <T extends Dialog> T showDialogWithManager (
            final T dialog, DialogManager2 dialogManager, DialogInterface.OnDismissListener dismissListener) {
        // A finishing activity gets the dialog back untouched: it is not registered, gets no
        // listener and is not shown.
        if (isFinishing()) {
            return dialog;
        }
        // Registration comes before show, so onDestroy can dismiss the dialog even if it is never
        // shown below.
        dialogManager.dialogs.add(dialog);
        dialogManager.track(dialog);
        // setOnDismissListener replaces any listener already on the dialog; a null argument keeps
        // the existing one.
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        // Showing is gated on the activity being alive; otherwise the dialog stays registered but
        // hidden. DialogShowHook runs only after show, once the dialog's window exists.
        if (AppUtils.isActivityAlive(this)) {
            dialog.show();
            DialogShowHook.applyToDialog(dialog);
        }
        return dialog;
    }

    /**
     * started is true between onStart and onStop, resumed between onResume and onPause; each is
     * set before the super call and cleared before it on the way down.
     */
    public boolean started;
    public boolean resumed;

    @Override
    public boolean isOverlayEnabled () {
        return false;
    }

    @Override
    public Context getContext () {
        return this;
    }

    @Override
    public final Display getDisplay () {
        //noinspection deprecation
        return getWindowManager().getDefaultDisplay();
    }

    @Override
    public void onContentChanged () {
        super.onContentChanged();
        // Re-evaluated after every content change, because a new layout can add or remove the
        // action bar.
        setupActionBarDelegate();
    }

    @Override
    public void setSupportActionBar (Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        setupActionBarDelegate();
        AppUtils.applyOverscanMargins(this);
    }

    public final void setupActionBarDelegate () {
        // On any SDK level other than API 17, toolbarDelegate stays null and items go straight to
        // onMenuItemClick2. On API 17, an existing dispatcher is kept while an action bar exists,
        // and it is dropped when there is no action bar.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1) {
            MenuClickDispatcher toolbarDelegate;
            if (getSupportActionBar() != null) {
                if (this.toolbarDelegate != null) {
                    return;
                }
                toolbarDelegate = new MenuClickDispatcher(this, dialogManager);
            } else {
                toolbarDelegate = null;
            }
            this.toolbarDelegate = toolbarDelegate;
        }
    }

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        handleMenuKey(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp (int keyCode, KeyEvent event) {
        handleMenuKey(keyCode);
        return super.onKeyUp(keyCode, event);
    }

    // Menu handling

    @Override
    public final boolean onOptionsItemSelected (MenuItem item) {
        // With a dispatcher present, the item is always reported as handled, whatever the
        // dispatcher's listener returns.
        if (toolbarDelegate != null) {
            toolbarDelegate.listener.onMenuItemClick2(item);
            return true;
        }
        return onMenuItemClick2(item);
    }

    @Override
    public boolean onMenuItemClick2 (MenuItem item) {
        // Superclass handling (the framework and fragments) comes first; only items it leaves
        // unhandled reach the home-as-up fallback.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            try {
                // onBackPressed can throw IllegalStateException once fragment state has been
                // saved; finishing instead still closes the screen.
                onBackPressed();
            } catch (IllegalStateException e) {
                finish();
            }
            return true;
        }
        return false;
    }

    public final void tintMenuIcons (Menu menu) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Context context = actionBar.getThemedContext();
            // The filter is threaded through the loop: the first icon gets null and each later
            // icon gets the filter returned for the previous one, so a single filter can be
            // reused. Items without an icon are skipped, and a null result stops tinting for the
            // rest of the menu.
            ColorFilter tint = null;
            int size = menu.size();
            for (int i = 0; i < size; ++i) {
                Drawable icon = menu.getItem(i).getIcon();
                if (icon != null) {
                    tint = AppUtils.applyDrawableTint(context, icon, tint);
                    if (tint == null) {
                        break;
                    }
                }
            }
        }
    }

    // dialogs

    @Override
    public void showAlert (CharSequence message, DialogManager2 dialogManager,
                           DialogInterface.OnDismissListener dismissListener) {
        // The OK button has a null listener, so it only closes the dialog. Routing through
        // showDialogWithManager applies the finishing and alive checks and lets the given manager
        // track the alert.
        CompatAlertDialog.Builder builder = new CompatAlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, null);
        showDialogWithManager(
            builder.build(),
            dialogManager,
            dismissListener
        );
    }

    /**
     * The application is initialized before super.onCreate, which may already restore fragments
     * from savedInstanceState. The cached orientation is read last.
     */
    @Override
    public void onCreate (Bundle savedInstanceState) {
        ((GlobalHolder) getApplication()).initialize();
        super.onCreate(savedInstanceState);
        ActivityTracker.register(this);
        orientation = getResources().getConfiguration().orientation;
    }

    @Override
    public void onStart () {
        started = true;
        ActivityTracker.onStarted(this);
        super.onStart();
    }

    @Override
    public void onResume () {
        resumed = true;
        // The count rises here and falls in onPause, so it tracks how many activities of this base
        // type are resumed.
        ActivityTracker.resumedCount += 1;
        ActivityTracker.notifyState(this, 3);
        // Only IllegalArgumentException from super.onResume is caught. From API 24 on, the catch
        // block repeats what the interrupted resume would have done: it resumes the transition
        // state, sets mCalled, marks the FragmentActivity resumed, then resumes fragments and runs
        // pending transactions. Any reflection failure is wrapped in a RuntimeException; below API
        // 24 the original exception is rethrown.
        try {
            super.onResume();
        } catch (IllegalArgumentException e) {
            // restore the private resume state by reflection
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    Field mActivityTransitionState = Activity.class.getDeclaredField("mActivityTransitionState");
                    mActivityTransitionState.setAccessible(true);
                    Object ActivityTransitionState_ = mActivityTransitionState.get(this);
                    Class<?> ActivityTransitionStateClass = Class.forName("android.app.ActivityTransitionState");
                    Method ActivityTransitionState_onResume = ActivityTransitionStateClass.getDeclaredMethod(
                        "onResume", Activity.class, boolean.class);
                    ActivityTransitionState_onResume.setAccessible(true);
                    ActivityTransitionState_onResume.invoke(ActivityTransitionState_, this, false);
                    Field Activity_mCalled = Activity.class.getDeclaredField("mCalled");
                    Activity_mCalled.setAccessible(true);
                    // Activity.performResume checks mCalled after onResume and throws
                    // SuperNotCalledException if it is false.
                    Activity_mCalled.set(this, true);
                    Field FragmentActivity_mResumed = FragmentActivity.class.getDeclaredField("mResumed");
                    FragmentActivity_mResumed.setAccessible(true);
                    FragmentActivity_mResumed.set(this, true);
                    Field FragmentActivity_mFragments = FragmentActivity.class.getDeclaredField("mFragments");
                    FragmentActivity_mFragments.setAccessible(true);
                    FragmentController fragments = (FragmentController) FragmentActivity_mFragments.get(this);
                    fragments.dispatchResume();
                    fragments.execPendingActions();
                } catch (Throwable t) {
                    throw new RuntimeException(t);
                }
            } else {
                throw e;
            }
        }
    }

    @Override
    public void onPause () {
        resumed = false;
        ActivityTracker.resumedCount -= 1;
        ActivityTracker.notifyState(this, 17);
        super.onPause();
    }

    @Override
    public void onStop () {
        started = false;
        ActivityTracker.onStopped(this);
        // The dispatcher's dialogs close on every stop, while the activity's own registry waits
        // until onDestroy.
        if (toolbarDelegate != null) {
            toolbarDelegate.host.dismissAll();
        }
        super.onStop();
    }

    @Override
    public void onDestroy () {
        // super.onDestroy runs first; the tracker entry is removed and the remaining registered
        // dialogs are dismissed afterwards.
        super.onDestroy();
        ActivityTracker.unregister(this);
        dialogManager.dismissAll();
    }

    @Override
    public View onCreateView (String name, Context context, AttributeSet attrs) {
        // The superclass factory chain is tried first. The switch is only a fallback for a null
        // result and maps bare framework tag names to AppCompat or MX subclasses. Qualified or
        // unlisted tags fall through to null.
        View v = super.onCreateView(name, context, attrs);
        if (v != null) {
            return v;
        }
        switch (name) {
            case "TextView":
                return new AppCompatTextView(context, attrs);
            case "AutoCompleteTextView":
                return new MXAutoCompleteTextView(context, attrs);
            case "MultiAutoCompleteTextView":
                return new MXMultiAutoCompleteTextView(context, attrs);
            case "EditText":
                return new AppCompatEditText(context, attrs);
            case "Spinner":
                return new AppCompatSpinner(context, attrs);
            case "CheckBox":
                return new AppCompatCheckBox(context, attrs);
            case "RadioButton":
                return new AppCompatRadioButton(context, attrs);
            case "CheckedTextView":
                return new AppCompatCheckedTextView(context, attrs);
            case "RatingBar":
                return new AppCompatRatingBar(context, attrs);
            default:
                return null;                    // unknown tag - left to the inflater
        }
    }

    public final void colorizeDrawables (View view) {
        Context context = view.getContext();
        try {
            // The attribute is resolved from the view's own context theme, which can differ from
            // the activity theme.
            TypedArray a = context.obtainStyledAttributes(new int[] { AttrRes.colorControlNormal });
            try {
                int color = a.getColor(0, 0);
                // A color of 0 means the attribute was absent or transparent, so no filter is
                // applied. SRC_IN keeps each drawable's alpha shape but replaces its colour, so a
                // grey icon is drawn entirely in the control colour.
                if (color != 0) {
                    AppUtils.applyColorFilterRecursive(view, new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                }
            } finally {
                // Recycled in finally so the TypedArray is released even if applying the filter
                // throws.
                a.recycle();
            }
        } catch (Resources.NotFoundException e) {
            Log.e("MX.AppCompat", "", e);
        }
    }
}
