/*
 * Base activity that builds two custom widgets during layout inflation. It serves its resources
 * wrapped in ThemedResources, localized to GlobalHolder.locale when that is set, and runs queued
 * startup tasks once. The tasks run on the first gain of window focus, or about a second after
 * onResume when the activity is recreated from saved state, whichever comes first; onDestroy
 * clears them and cancels the delayed run. On API 26 and later, when PlayNextSupport reports an
 * activity, startActivity routes intents into the app's launcher task.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torvonex.widget.CheckableRelativeLayout;
import com.torvonex.widget.ColoredButton;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class ThemedActivity extends BaseActivity implements WidgetFactory, LanguageAware {
    /**
     * Created lazily in onResume or onDestroy, so it binds to the looper of the thread that makes
     * those calls.
     */
    public Handler handler;
    public boolean resumeDelayPending;
    public Runnable delayedStartRunnable;


    public boolean startupDone;
    /**
     * Filled before startup; anything added after runStartupTasks has run is never run by it.
     */
    public List<Runnable> startupTasks = new LinkedList();

    public Resources appResources;
    public ThemedResources themedResources;

    public ThemedActivity() {
    }

    public static void callRunStartupTasks(ThemedActivity activity) {
        activity.runStartupTasks();
    }

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        int widgetIndex;
        // Switching on the hash and then calling equals keeps a hash collision from matching the
        // wrong widget; such a name falls to -1.
        switch(name.hashCode()) {
            case -1563915030:
                if (name.equals("com.torvonex.widget.ColoredButton")) {
                    widgetIndex = 0;
                    break;
                }

                widgetIndex = -1;
                break;
            case 1283487854:
                if (name.equals("com.torvonex.widget.CheckableRelativeLayout")) {
                    widgetIndex = 1;
                    break;
                }

                widgetIndex = -1;
                break;
            default:
                widgetIndex = -1;
        }

        View view;
        switch(widgetIndex) {
            case 0:
                view = new ColoredButton(context, attrs);
                break;
            case 1:
                view = new CheckableRelativeLayout(context, attrs);
                break;
            // Every other tag name returns null here.
            default:
                view = null;
        }

        return view;
    }

    /** Layout texts are read again from the localized resources when the app has its own language. */
    @Override
    public boolean isMultiLanguageEnabled() {
        return GlobalHolder.locale != null;
    }

    public final void startActivitySafely(Intent intent) {
        try {
            // Calls super rather than this class's startActivity, so the launcher-task routing
            // does not recurse; a SecurityException is printed and the start is dropped.
            super.startActivity(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }

    }

    public final void runStartupTasks() {
        // The flag is set before any task runs, so a task that triggers focus or the delayed
        // runnable again cannot start a second pass.
        if (this.startupDone) {
            return;
        }

        this.startupDone = true;
        Iterator iterator = this.startupTasks.iterator();
        while(iterator.hasNext()) {
            Runnable runnable = (Runnable)iterator.next();
            runnable.run();
        }
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }


    @SuppressLint("NewApi")
    @Override
    public Resources getResources() {
        ThemedResources cached = this.themedResources;
        // Built once and cached, so a locale change after the first call does not reach this
        // activity's resources.
        if (cached != null) {
            return cached;
        } else {
            ThemedResources resources;
            if (GlobalHolder.locale == null) {
                this.appResources = super.getResources();
                Resources base = this.appResources;

                resources = new ThemedResources(this, base, base);
            } else {
                // Copies the current configuration, replaces only its locale, and builds resources
                // from a configuration context made with it.
                Configuration conf = new Configuration(super.getResources().getConfiguration());
                conf.setLocale(GlobalHolder.locale);
                this.appResources = this.createConfigurationContext(conf).getResources();
                Resources localized = this.appResources;
                resources = new ThemedResources(this, localized, localized);
            }

            this.themedResources = resources;
            return this.themedResources;
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated activity gets the delayed runnable; a fresh start waits for window
        // focus.
        if (savedInstanceState != null) {
            this.resumeDelayPending = true;
            this.delayedStartRunnable = new Runnable() {
                public void run() {
                    ThemedActivity.callRunStartupTasks(ThemedActivity.this);
                }
            };
        }

    }

    public void onDestroy() {
        super.onDestroy();
        this.startupTasks.clear();
        Runnable runnable = this.delayedStartRunnable;
        if (runnable != null) {
            // The handler is made here only so that removeCallbacks can cancel a pending delayed
            // start.
            if (this.handler == null) {
                this.handler = new Handler();
            }

            this.handler.removeCallbacks(runnable);
        }

    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (this.resumeDelayPending) {
            // Cleared first so the runnable is posted only on the first resume after recreation.
            this.resumeDelayPending = false;
            if (this.handler == null) {
                this.handler = new Handler();
            }

            this.handler.postDelayed(this.delayedStartRunnable, 1000L);
        }

    }

    public void onSaveInstanceState(Bundle outState) {
        AppUtils.checkBundleSize(outState);
        super.onSaveInstanceState(outState);
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        GlobalHolder holder = GlobalHolder.instance;
        if (holder != null) {
            AppContext2 app = (AppContext2)holder;
            // windowFocused lives on the app object, so onFirstWindowFocus runs once per app
            // instance, however many activities gain focus.
            if (hasFocus && !app.windowFocused) {
                app.windowFocused = true;
                app.onFirstWindowFocus();
            }

            if (!AppUtils.usageReported && hasFocus) {
                AppUtils.usageReported = true;

                // Logged only on the first focus gain while usageReported is false: milliseconds
                // since AppUtils.lastSyncTime, then syncDurationMillis.
                long delay = SystemClock.elapsedRealtime() - AppUtils.lastSyncTime;
                AppLog.debugFormat("AppStart %d, %d", Long.valueOf(delay), Long.valueOf(AppUtils.syncDurationMillis));
            }
        }

        if (hasFocus) {
            this.runStartupTasks();
        }

    }

    public void startActivity(Intent intent) {
        AppUtils.checkBundleSize(intent.getExtras());
        // Before API 26, or with no play-next activity registered, the intent starts normally.
        if (Build.VERSION.SDK_INT < 26) {
            this.startActivitySafely(intent);
        } else if (!PlayNextSupport.hasActivity()) {
            this.startActivitySafely(intent);
        } else {
            ResolveInfo info = this.getPackageManager().resolveActivity(intent, 0);
            if (info != null) {
                ActivityInfo activityInfo = info.activityInfo;
                if (activityInfo != null) {
                    int launchMode = activityInfo.launchMode;
                    // Launch modes 2 and 3 are ActivityInfo.LAUNCH_SINGLE_TASK and
                    // LAUNCH_SINGLE_INSTANCE, and such activities start normally; an intent that
                    // resolves to nothing still goes through the task search.
                    if (launchMode == 2 || launchMode == 3) {
                        this.startActivitySafely(intent);
                        return;
                    }
                }
            }

            // Start the activity inside the task that was launched from the launcher.
            ActivityManager manager = (ActivityManager)this.getSystemService("activity");
            Iterator taskIterator = manager.getAppTasks().iterator();

            findLauncherTask:
            while(true) {
                Set categories;
                ActivityManager.AppTask task;
                do {
                    if (!taskIterator.hasNext()) {
                        break findLauncherTask;
                    }

                    task = (ActivityManager.AppTask)taskIterator.next();
                    // Tasks whose base intent has no categories are skipped, and the first task
                    // whose categories include LAUNCHER takes the intent.
                    categories = task.getTaskInfo().baseIntent.getCategories();
                } while(categories == null);

                // If no launcher task is found, the intent starts normally.
                if (categories.contains("android.intent.category.LAUNCHER")) {
                    task.startActivity(this, intent, null);
                    return;
                }
            }

            this.startActivitySafely(intent);
        }

    }
}
