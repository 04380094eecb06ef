package com.torvonex.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;

import unnamed.LanguageTagSource;
import unnamed.ActivityStarter;

public class MXAppCompatActivityMultiLanguageBase extends AppCompatActivity implements LanguageTagSource {

    private Resources localizedResources;

    /**
     * setLocale and createConfigurationContext need API 17, which the first check guarantees.
     */
    @SuppressLint("NewApi")
    @Override
    public Resources getResources() {
        // if we are 16 or earlier, fall back to the default.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) return super.getResources();
        // if global locale is default, use default resources.
        if (MXApplication.getCustomLocale() == null) return super.getResources();

        // if no existing wrapped resources have been made, make one.
        if (localizedResources == null) {
            // The wrapped resources are built once per activity from the configuration current at
            // that moment and then cached. A later change to the custom locale is not picked up by
            // this instance.
            Configuration base = super.getResources().getConfiguration();

            // A copy is made so the base configuration shared by the activity is not altered.
            Configuration override = new Configuration(base);
            override.setLocale(MXApplication.getCustomLocale());

            Context wrapped = createConfigurationContext(override);

            localizedResources = wrapped.getResources();
        }

        return localizedResources;
    }

    @Override
    public void startActivity(Intent intent) {
        // before Android 8.0 is not affected.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            super.startActivity(intent);
            return;
        }

        // workaround not needed.
        if (!ActivityStarter.isNeeded()) {
            super.startActivity(intent);
            return;
        }

        // singleInstance/singleTask activities are started directly.
        ResolveInfo ri = getPackageManager().resolveActivity(intent, 0);
        // A null resolve result, or a null activityInfo, falls through to ActivityStarter.
        if (ri != null && ri.activityInfo != null &&
                (ri.activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                        || ri.activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK)) {
            // Activities using singleInstance or singleTask go through the normal start path. All
            // other launch modes use ActivityStarter.
            super.startActivity(intent);
            return;
        }

        // launch through ActivityStarter for other launch modes.
        ActivityStarter.start(this, intent);
    }

    @Override
    public String getLanguageTag(int index) {
        // No language tag is offered for any index.
        return null;
    }
}
