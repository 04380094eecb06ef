/*
 * Abstract base activity that tracks its started and resumed state and reports each lifecycle step
 * to ActivityRegistry. It owns a DialogManager: dialogs shown through showManagedDialog are
 * registered there, and onDestroy dismisses them all. On one platform level it keeps a MenuHelper,
 * which is re-evaluated when the content or the support action bar changes and then takes over
 * options item handling. It stores the screen orientation in onCreate and compares it in
 * onConfigurationChanged before calling the subclass hook. It also tints menu icons and views, and
 * supplies AppCompat widget instances from onCreateView.
 */
package com.torvonex.app;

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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.torvonex.widget.MXAutoCompleteTextView;
import com.torvonex.widget.MXMultiAutoCompleteTextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import unnamed.DeviceConfig;
import unnamed.ActivityRegistry;
import unnamed.ToolbarFactory;
import unnamed.DialogHost;
import unnamed.DialogManager;
import unnamed.Dialogs;
import unnamed.MenuHelper;
import unnamed.DeviceInfo;
import unnamed.AppResources;
import unnamed.FragmentDispatcher;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
public abstract class MXAppCompatActivity extends MXAppCompatActivityBase implements DialogHost, MenuHelper.Callback {

    /**
     * Set only by updateMenuHelper, on API level JELLY_BEAN_MR1 when a support action bar exists.
     * While it is null, options items go straight to handleOptionsItem.
     */
    private MenuHelper menuHelper;

    /**
     * Shared by showDialog and showDialogWithListener. showDialog also uses it as the dismiss
     * listener, and onDestroy dismisses everything registered in it.
     */
    public final DialogManager dialogManager = new DialogManager();

    /**
     * True from onStart until onStop. The resumed flag below tracks onResume to onPause in the
     * same way.
     */
    public boolean started;
    protected boolean resumed;

    private boolean pendingRecreate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((MXApplication) getApplication()).ensureInitialized();
        super.onCreate(savedInstanceState);
        ActivityRegistry.onCreate(this);

        // remember the current orientation.
        orientation = getResources().getConfiguration().orientation;
    }

    @Override
    public void onStart() {
        // The flag is set before the registry and the superclass are told, so callbacks that run
        // during super.onStart already see started as true.
        started = true;
        ActivityRegistry.onStart(this);
        super.onStart();

        if (pendingRecreate) {
            recreate();
        }
    }

    @Override
    public void onResume() {
        resumed = true;
        ActivityRegistry.onResume(this);
        try {
            // On Android 7.0 and later, an IllegalArgumentException from the superclass resume is
            // caught and the rest of the resume steps are replayed by reflection. On older
            // releases the exception is rethrown unchanged.
            super.onResume();
        } catch (IllegalArgumentException e) {
            // here's compat workaround for Android 7.0 and later
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                throw e;
            }
            // The reflective steps run in this order: the activity transition state is resumed,
            // then Activity.mCalled is set so the framework's super-call check passes, then an
            // empty message with what 2 goes to the FragmentActivity handler, then mResumed is
            // set, and finally fragments are dispatched to resume.
            try {
                Field mActivityTransitionStateField = Activity.class.getDeclaredField("mActivityTransitionState");
                mActivityTransitionStateField.setAccessible(true);
                Object mActivityTransitionState = mActivityTransitionStateField.get(this);
                Method onResume = Class.forName("android.app.ActivityTransitionState")
                        .getDeclaredMethod("onResume", new Class[]{Activity.class, boolean.class});
                onResume.setAccessible(true);
                onResume.invoke(mActivityTransitionState, new Object[]{this, Boolean.valueOf(false)});

                // Activity.mCalled = true;
                setBooleanField(Activity.class, "mCalled");

                // FragmentActivity.mHandler
                Field mHandlerField = FragmentActivity.class.getDeclaredField("mHandler");
                mHandlerField.setAccessible(true);
                Handler mHandler = (Handler) mHandlerField.get(this);
                mHandler.sendEmptyMessage(2);

                // FragmentActivity.mResumed = true;
                setBooleanField(FragmentActivity.class, "mResumed");

                // resume the fragments held in FragmentActivity.mFragments
                Field mFragmentsField = FragmentActivity.class.getDeclaredField("mFragments");
                mFragmentsField.setAccessible(true);
                FragmentDispatcher mFragments = (FragmentDispatcher) mFragmentsField.get(this);
                mFragments.dispatchResume();
            } catch (Throwable e2) {
                // Any reflective failure, such as a missing field, method or class or denied
                // access, is wrapped in a RuntimeException rather than leaving the resume half
                // done.
                throw new RuntimeException(e2);
            }
        }
    }

    /**
     * Sets the named field of clz to true on this activity, bypassing access checks.
     * getDeclaredField does not search superclasses, so the field must be declared on clz itself
     * or NoSuchFieldException is thrown.
     */
    private void setBooleanField(Class<?> clz, String name) throws NoSuchFieldException, IllegalAccessException {
        Field field = clz.getDeclaredField(name);
        field.setAccessible(true);
        field.set(this, true);
    }

    @Override
    public void onPause() {
        resumed = false;
        ActivityRegistry.onPause(this);
        super.onPause();
    }

    @Override
    public void onStop() {
        started = false;
        ActivityRegistry.onStop(this);
        // The MenuHelper popup is dismissed on stop so it is not left showing while the activity
        // is stopped.
        if (menuHelper != null) {
            menuHelper.popup.dismiss();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unlike the other lifecycle callbacks, the superclass runs first here. Afterwards the
        // registry is told, and every dialog registered with dialogManager is dismissed.
        super.onDestroy();
        ActivityRegistry.onDestroy(this);
        dialogManager.dismissAll();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // Re-evaluates whether a MenuHelper is needed now that the content, and possibly the
        // action bar, has changed.
        updateMenuHelper();
    }

    /**
     * Called from onConfigurationChanged only when the new orientation differs from the stored
     * one, after the field has already been updated.
     */
    protected abstract void onOrientationChanged(int orientation);

    /**
     * Baseline for onConfigurationChanged: taken from the resources in onCreate and replaced on
     * each differing configuration.
     */
    protected int orientation;
    public int getOrientation() {
        return orientation;
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);

        // Installing a toolbar sets a support action bar, so the helper is re-evaluated before the
        // toolbar is colorized.
        updateMenuHelper();

        ToolbarFactory.colorizeToolbar(this);
    }

    /**
     * Does something only on API level JELLY_BEAN_MR1. There it creates one MenuHelper when an
     * action bar exists, keeps it across later calls, and drops it when there is none. On every
     * other level menuHelper stays null.
     */
    private void updateMenuHelper() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getSupportActionBar() != null) {
                if (menuHelper == null) {
                    menuHelper = new MenuHelper(this, dialogManager);
                }

            } else {
                menuHelper = null;  // forget menu helper
            }
        }
    }

    /**
     * Because this method is final, subclasses override handleOptionsItem instead. When a
     * MenuHelper exists, the item goes to its callback and is always reported as handled.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (menuHelper != null) {
            menuHelper.callback.handleOptionsItem(item);
            return true;
        }
        return handleOptionsItem(item);
    }

    @Override
    public boolean handleOptionsItem(MenuItem item) {
        // The superclass gets the first chance; only unhandled home items fall through to back
        // navigation.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }

        // handle "home"
        if (item.getItemId() == android.R.id.home) {
            try {
                // If onBackPressed throws IllegalStateException, the activity is finished instead,
                // so the home item still leaves the screen.
                onBackPressed();
            } catch (IllegalStateException e) {
                finish();
            }
            return true;
        }

        return false;
    }

    /**
     * Get current target display.
     */
    public final Display currentDisplay() {
        return getWindowManager().getDefaultDisplay();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DeviceConfig.update(newConfig);
        // Example: a stored orientation of 1 (portrait) and a new orientation of 2 (landscape)
        // store 2 and call onOrientationChanged(2). A change that keeps 1 calls nothing.
        if (orientation != newConfig.orientation) {
            orientation = newConfig.orientation;
            onOrientationChanged(orientation);
        }
    }

    /**
     * Tint menu item icons
     */
    public final void tintMenuIcons(Menu menu) {

        // use the action bar's themed context.
        Context context;
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            context = bar.getThemedContext();
        } else {
            // Without a support action bar there is no themed context, so no icon is tinted.
            return;
        }

        // The filter returned by ToolbarFactory.tintIcon is passed back in for the next icon. A
        // null result stops the loop, so the remaining items stay untinted.
        ColorFilter tint = null;
        int size = menu.size();
        for (int i = 0; i < size; ++i) {
            MenuItem menuItem = menu.getItem(i);
            Drawable icon = menuItem.getIcon();
            if (icon != null) {
                tint = ToolbarFactory.tintIcon(context, icon, tint);
                if (tint == null) return;
            }
        }
    }

    /**
     * Tint child views' drawables.
     *
     * it doesn't have effect when colorControlNormal is not set in application's theme.
     */
    public final void colorizeDrawables(View root) {
        Context context = root.getContext();
        try {
            // Reads colorControlNormal from the root view's theme. A value of 0, meaning unset or
            // transparent, skips tinting.
            TypedArray array = context.obtainStyledAttributes(new int[] {AppResources.attr.colorControlNormal});
            try {
                int controlColorNormal = array.getColor(0, 0);
                if (controlColorNormal != 0) {
                    ColorFilter colorFilter = new PorterDuffColorFilter(controlColorNormal, PorterDuff.Mode.SRC_IN);
                    ToolbarFactory.colorizeDrawables(root, colorFilter);
                }

            } finally {
                // Recycled in finally, so the TypedArray is released even if colorizing throws.
                array.recycle();
            }
        } catch (Resources.NotFoundException e) {
            // A missing resource is only logged; the views keep their current drawables.
            Log.e("MX.AppCompat", "", e);
        }
    }

    /**
     * Workaround for devices that deliver the Menu key event to
     * onKeyDown/onKeyUp.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On matching devices, Menu key down is swallowed here and the options menu opens on key
        // up instead.
        if (isMenuKeyHack(keyCode)) return true;

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (isMenuKeyHack(keyCode)) {
            openOptionsMenu();
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * True only for the Menu key on a device whose DeviceInfo.model is 10060 and whose API level
     * is JELLY_BEAN or lower.
     */
    public static boolean isMenuKeyHack(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_MENU && DeviceInfo.model == 10060
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN;
    }

    @Override
    public final DialogManager getDialogManager() {
        return dialogManager;
    }

    @Override
    public final <T extends Dialog> T showDialog(T dialog) {
        // Here the manager also serves as the dismiss listener, replacing any listener the dialog
        // already had.
        return showManagedDialog(dialog, this.dialogManager, this.dialogManager);
    }

    @Override
    public final <T extends Dialog> T showDialogWithListener(T dialog, DialogInterface.OnDismissListener listener) {
        return showManagedDialog(dialog, this.dialogManager, listener);
    }

    @Override
    public final <T extends Dialog> T showManagedDialog(T dialog, DialogManager dialogManager, DialogInterface.OnDismissListener listener) {
        // A finishing activity gets the dialog back unshown and unregistered.
        if (isFinishing()) {
            return dialog;
        }

        // add dialog
        dialogManager.register(dialog);

        // show dialog unless the activity is finishing
        if (listener != null) {
            // The listener is set before show, so even an immediate dismiss reaches it.
            dialog.setOnDismissListener(listener);
        }
        // Checked again after registration: if the activity began finishing meanwhile, the dialog
        // stays registered but is not shown.
        if (!isFinishing()) {
            dialog.show();
            Dialogs.onShown(dialog);
        }
        return dialog;
    }

    @Override
    public final void showMessageDialog(CharSequence message, DialogManager dialogManager, DialogInterface.OnDismissListener listener) {
        // A plain message dialog with one OK button. The button's null listener means a tap simply
        // dismisses the dialog.
        Dialog dialog = new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).create();
        showManagedDialog(dialog, dialogManager, listener);
    }

    // let AppCompatXxx view handles some view types
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // The superclass factory gets the first chance. Only names it returns null for are mapped
        // below, and unknown names return null so normal inflation continues.
        View view = super.onCreateView(name, context, attrs);
        if (view != null) return view;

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
            break;
        }

        return null;
    }

    public final Uri[] getIntentUris(String action) {
        // Passes the intent that started this activity, together with the given action, to
        // Apps.getUris.
        return Apps.getUris(getIntent(), action);
    }

    @Override
    public final Context asContext() {
        // Lets DialogHost callers obtain a Context without casting.
        return this;
    }
}
