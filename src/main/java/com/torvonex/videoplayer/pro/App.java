/*
 * Application class for the pro build on top of AppContext2. It installs a ConfigManager singleton
 * at service setup and registers the license after the superclass verifies it. It counts started
 * activities to keep inForeground up to date. hasGetAccountsPermission decides, by API level,
 * requested permissions and stored accounts, whether ActivityScreen must show its account
 * rationale. showLicenseFailure builds the failure message and store URLs and hands them to
 * ActivityMessenger.launch.
 */
package com.torvonex.videoplayer.pro;

import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Log;

import com.torvonex.app.Apps;
import com.torvonex.bean.Configuration;
import com.torvonex.privatefolder.PrivateFolderActivity;
import com.torvonex.privatefolder.setup.PrivateVerifyActivity;
import com.torvonex.videoplayer.ActivityAbout;
import com.torvonex.videoplayer.L;
import com.torvonex.videoplayer.preference.ActivityPreferences;
import com.torvonex.videoplayer.pro1.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import unnamed.AccountUtils;
import unnamed.AppContext2;
import unnamed.AppFlags;
import unnamed.AppUtils;
import unnamed.BuildFlags;
import unnamed.CastHelper;
import unnamed.ConfigManager;
import unnamed.GlobalHolder;
import unnamed.LicenseManager;
import unnamed.ProOverride;

public final class App extends AppContext2 {

    @Override
    public void initServices(final Application context) {
        super.initServices(context);

        // init ConfigManager
        ConfigManager configManager = new ConfigManager(context);
        // The new manager becomes the shared instance right after the superclass services start.
        ConfigManager.instance = configManager;
        if (configManager.remoteConfig == null) {
            Configuration configuration = configManager.defaultConfig;
        }

        final String FLURRYAPIKEY = context.getResources().getString(R.string.mxplay_key_flurry);
    }

    @Override
    public boolean verifyAndRegister(final Activity activity) {
        final boolean verified = super.verifyAndRegister(activity);
        // The license is registered only after a successful verification; the result is returned
        // unchanged.
        if (verified) {
            LicenseManager.register(this);
        }
        return verified;
    }

    @Override
    public void initDebugTools() {
        super.initDebugTools();
        CastHelper.initCastContext(this);
        // Cast setup always runs, but L.init runs only when BuildFlags is enabled.
        if (BuildFlags.isEnabled()) {
            L.init(this);
        }
    }

    @Override
    public void initAdjust() {
        if (BuildFlags.isEnabled()) {
            final String ADJUSTAPIKEY = getResources().getString(R.string.mxplay_key_adjust);
        }

        super.initAdjust();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean isManagedProfile() {
        UserManager um = (UserManager) Apps.getSystemService(Context.USER_SERVICE);
        if (um == null) {
            return false;
        }
        // ACTION_CHECK_MANAGED_PROFILE is hidden, fortunately the delivered Bundle has KEY_MANAGED_PROFILE only under a manged profile
        final String KEY_MANAGED_PROFILE = "managed";
        // Only this package's restrictions are read, and a null bundle is treated as not managed.
        Bundle bundle = um.getApplicationRestrictions(GlobalHolder.context.getPackageName());
        if (bundle == null) {
            return false;
        }
        return bundle.containsKey(KEY_MANAGED_PROFILE);
    }

    public AppFlags appFlags;

    public static void showLicenseFailure(Activity activity, String flags, String message, String url, boolean activityFinish, int requestCode) {
        // A null activity returns without launching anything.
        if (activity == null) return;
        final List<String> urls = new ArrayList<>(2);
        //noinspection ConstantConditions
        urls.add(AppUtils.getTargetMarket((Context) activity).buildUrl(flags));
        urls.add(activity.getResources().getString(R.string.buy_url));
        // The text gets a " {read_more}" placeholder and, if url is non-null, a blank line and the
        // url. For example, "Invalid" with url "u" gives "Invalid {read_more}\n\nu".
        StringBuilder msg = new StringBuilder(message);
        msg.append(" {read_more}");
        if (url != null) {
            msg.append("\n\n");
            msg.append(url);
        }
        Locale locale = Locale.getDefault();
        ActivityMessenger.launch(
                activity
                , null
                , msg
                , activity.getResources().getString(R.string.license_failure_readmore_url, locale.getLanguage(), locale.getCountry())
                , urls.toArray(new String[urls.size()])
                , activity.getResources().getString(R.string.cannot_open_downloader)
                , requestCode
        );
        // Finishing happens after the launch, so the message screen ends up in front.
        if (activityFinish) {
            activity.finish();
        }
    }

    /**
     * Started activities increment this count and stopped ones decrement it; reaching 0 clears
     * inForeground.
     */
    public int startedActivityCount = 0;

    @Override
    public void onActivityStarted(Activity activity) {
        ++startedActivityCount;

        // maintain application's background/foreground state
        if (inForeground) {
            String clazz = activity.getClass().getSimpleName();
            boolean fg;
            if (TextUtils.isEmpty(clazz)) {
                fg = false;
            } else {
                // The set is built lazily on the first check. Matching is by substring, so this
                // package's ActivityScreen matches through its shared simple name.
                if (excludedActivities == null) {
                    final HashSet<String> set = new HashSet<>();
                    excludedActivities = set;
                    set.add(PrivateFolderActivity.class.getSimpleName());
                    set.add(PrivateVerifyActivity.class.getSimpleName());
                    set.add(ActivityAbout.class.getSimpleName());
                    set.add(ActivityPreferences.class.getSimpleName());
                    set.add(com.torvonex.videoplayer.ActivityScreen.class.getSimpleName());
                }
                fg = false;
                for (String expr : excludedActivities) {
                    if (clazz.contains(expr)) {
                        fg = true;
                        break;
                    }
                }
            }
            inForeground = fg;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedActivityCount == 0) {
            inForeground = false;
        }
    }

	public boolean hasGetAccountsPermission() {
        // On API below 23, when licensed, or when ProOverride.override is set, this returns false.
        if (Build.VERSION.SDK_INT >= 23 && !LicenseManager.isLicensed() && ProOverride.override == null) {
            // From Android O on, the accounts themselves are checked instead of the permission.
            checkAccounts:
            {
                try {
                    PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
                    // A null or GET_ACCOUNTS-free permission list returns false. On API 23 to 25
                    // the result is true when the runtime permission is denied.
                    if (packageInfo.requestedPermissions != null) {
                        for (String permission : packageInfo.requestedPermissions) {
                            if ("android.permission.GET_ACCOUNTS".equals(permission)) {
                                if (Build.VERSION.SDK_INT >= 26) {
                                    break checkAccounts;
                                }
                                return checkSelfPermission("android.permission.GET_ACCOUNTS") == PackageManager.PERMISSION_DENIED;
                            }
                        }
                        return false;
                    }
                    return false;
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("MX", "", e);
                    return false;
                }
            }
            try {
                // The result is true unless a licensed account is found. An exception from the
                // account lookup also yields true.
                if (AccountUtils.containsLicensedAccount(AccountManager.get(GlobalHolder.context).getAccounts())) {
                    return false;
                }
            } catch (Exception e) {
            }
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        // Stores the time since AppUtils.lastSyncTime once, but only while usage is unreported and
        // the duration is not yet positive. Activities whose class name contains "WelcomeMX" are
        // skipped. For example, lastSyncTime 1000 and now 4000 store 3000.
        if (!AppUtils.usageReported && (AppUtils.syncDurationMillis <= 0) && !activity.getClass().getName().contains("WelcomeMX")) {
            AppUtils.syncDurationMillis = SystemClock.elapsedRealtime() - AppUtils.lastSyncTime;
        }
    }
}
