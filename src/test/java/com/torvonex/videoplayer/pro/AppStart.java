package com.torvonex.videoplayer.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * The start command (not part of the test run): boots the app in Robolectric from its launcher (or
 * the activity named by -Dstart.activity, with -Dstart.data=URI and -Dstart.extras=k=v,k=v), follows
 * the screens it starts, prints the visible view tree of the last one and writes its screenshot to
 * -Dstart.png (default start.png in the build directory).
 *   mvn -o -B test -Dtest=AppStart [-Dstart.activity=com.torvonex.videoplayer.smb.ActivityRemoteList]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent intent = startIntent();
        Activity activity = null;
        // Follows the screens each one starts (the launcher routes on at once), at most ten.
        for (int hop = 0; intent != null && hop < 10; ++hop) {
            // Every intent reaching here names a class: startIntent sets one, and the check below
            // drops intents without a component.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs what the screen posted during setup, so a start made after onCreate is recorded
            // before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("started " + type.getName() + (activity.isFinishing() ? " (finished)" : ""));
            // Only the next recorded start is followed; a screen that starts several leads only to
            // the first.
            intent = shadowOf(activity).getNextStartedActivity();
            // A screen in another package cannot be built here, so the walk stops at the current
            // one.
            if (intent != null && (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(activity.getPackageName()))) {
                System.out.println("starts outside the app: " + intent);
                intent = null;
            }
        }
        // Never null: startIntent returns an intent, so the first hop always runs.
        View root = activity.getWindow().getDecorView();
        System.out.println("view tree of " + activity.getClass().getName() + ":");
        print(root, 0);
        // The size comes from the screen in @Config. A decor view with zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // In the build directory (where the packed resources are, see test_config.properties) unless told otherwise.
        Properties config = new Properties();
        config.load(AppStart.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties"));
        // The packed resources lie two directories below the build directory, hence the two
        // getParentFile calls.
        File buildDir = new File(config.getProperty("android_resource_apk")).getParentFile().getParentFile();
        File png = new File(System.getProperty("start.png", new File(buildDir, "start.png").getPath()));
        // getAbsoluteFile gives a bare name like start.png a parent directory to create.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    static Intent startIntent() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // Throws when the app declares no launcher activity; with several, the first one
            // resolved wins.
            ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
            intent = launcher.setClassName(app, info.activityInfo.name);
        } else {
            // setClassName with the context puts the app's own package in the component, so the
            // first hop passes the in-app check.
            intent = new Intent().setClassName(app, name);
        }
        String data = System.getProperty("start.data", "");
        if (!data.isEmpty()) {
            intent.setData(Uri.parse(data));
        }
        // Extras are always strings. Pairs without '=' or with an empty key are skipped, and the
        // value keeps any later '=', so a=b=c puts "b=c" under a.
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return intent;
    }

    static void print(View view, int depth) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; ++i) sb.append("  ");
        sb.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                sb.append(" id=").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (android.content.res.Resources.NotFoundException e) {
                sb.append(" id=").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(" text=\"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(sb);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); ++i) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }
}
