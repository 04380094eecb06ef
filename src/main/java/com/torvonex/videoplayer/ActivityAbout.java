package com.torvonex.videoplayer;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import unnamed.StringResources;
import unnamed.ThemedActivity;

/** The about page: the app's name and version. */
public class ActivityAbout extends ThemedActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = null;
        }
        // A null version, from the catch or an unset versionName, leaves the app name alone with
        // no trailing space.
        text.setText(getString(StringResources.app_name) + (version == null ? "" : " " + version));
        setContentView(text);
    }
}
