package com.torvonex.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.os.Build;
import android.text.style.ForegroundColorSpan;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.AlertDialog2;
import unnamed.ArrayResourceIds;
import unnamed.AudioEffectSettings;
import unnamed.GlobalHolder;

/**
 * The app's shared state and helpers: audio levels, thumbnail sizes, shared string builders,
 * confirmations and the codec settings handed to the media engine.
 */
public final class L {

    /** Run when the user confirms. */
    public interface Callback {
        void call();
    }

    /** The processor the app runs on: lower-case hardware and model names from /proc/cpuinfo. */
    public static class CpuInfo {
        public final List<String> names = new ArrayList<>();
    }

    /** Cached values that depend on the current theme; dropped when the theme changes. */
    public static class ThemeCache {
        public final HashMap<Integer, Object> values = new HashMap<>();

        public void reset() {
            values.clear();
        }
    }

    /** Shared builders for the main thread; users clear them before use. */
    public static final StringBuilder sb = new StringBuilder();
    public static final StringBuilder sharedBuilder = new StringBuilder();
    public static final ThemeCache themeCache = new ThemeCache();

    public static AudioManager audioManager;
    /** The music stream's volume range, the volume units per bar level and the bar levels. */
    public static int maxStreamVolume, volumeStep = 1, maxVolumeLevel;
    /** Brightness levels the user set; below 15 the bar uses 15. */
    public static int maxBrightness;

    /** Thumbnail size in pixels (thumbnailWidth/thumbnailHeight are the same values). */
    public static int thumbWidth, thumbHeight, thumbnailWidth, thumbnailHeight;

    /** Codec add-on the engine loads, and a custom FFmpeg library path; null when none. */
    public static String codecPackageName, customFFmpegPath;
    /** Codec codes the remote configuration enabled. */
    public static int[] enabledCapabilities;

    public static CpuInfo cpuInfo;

    /** The media directory (folders and files) kept up to date in the background. */
    public static final unnamed.MediaDirectoryService directoryService = new unnamed.MediaDirectoryService();
    /** Thumbnails shown in the lists, and the renderer that makes and stores them. */
    public static final unnamed.ThumbCache thumbCache = new unnamed.ThumbCache();
    public static unnamed.BitmapRenderer thumbRenderer;

    public static void init(GlobalHolder app) {
        audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        maxStreamVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // With volumeStep at 1 every stream unit is one bar level, so a stream maximum of 15 gives
        // 15 levels; audioManager has to be fetched first.
        maxVolumeLevel = maxStreamVolume / volumeStep;
        float density = app.getResources().getDisplayMetrics().density;
        // Thumbnails are 160x90 dp scaled to pixels, e.g. 320x180 at density 2.0; the cast
        // truncates any fraction.
        thumbnailWidth = thumbWidth = (int) (160 * density);
        thumbnailHeight = thumbHeight = (int) (90 * density);
        thumbRenderer = new unnamed.BitmapRenderer(app);
        // No separate codec pack is installed: the app itself holds its codecs.
        codecPackageName = app.getPackageName();
    }

    /** A span in the theme's secondary text colour (for the secondary part of a line). */
    public static ForegroundColorSpan getSecondaryTextSpan() {
        TypedArray a = GlobalHolder.context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.textColorSecondary});
        // Mid grey is the fallback when the theme has no secondary text colour; the array is
        // recycled once the colour is read.
        int color = a.getColor(0, 0xFF808080);
        a.recycle();
        return new ForegroundColorSpan(color);
    }

    public static ForegroundColorSpan newSecondaryTextSpan() {
        return getSecondaryTextSpan();
    }

    public static void enableCapability(int[] codes) {
        enabledCapabilities = codes;
    }

    public static boolean isPipSupported() {
        // Picture-in-picture needs API 26 and the device feature.
        return Build.VERSION.SDK_INT >= 26
                && GlobalHolder.instance.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    /** The label of a decoder mode, from the decoder choices the selector offers. */
    public static CharSequence getModeLabel(Context context, byte mode) {
        boolean omx = AudioEffectSettings.isOmxDecoderEnabled();
        int[] values = context.getResources().getIntArray(omx ? ArrayResourceIds.decoder_choice_value : ArrayResourceIds.decoder_choice_value_noomx);
        CharSequence[] labels = context.getResources().getTextArray(omx ? ArrayResourceIds.decoder_choice : ArrayResourceIds.decoder_choice_noomx);
        // Both lengths bound the loop, so value and label arrays of different lengths cannot index
        // past either one.
        for (int i = 0; i < values.length && i < labels.length; ++i) {
            if (values[i] == mode) {
                return labels[i];
            }
        }
        // An empty label is returned when the mode is in neither list.
        return "";
    }

    public static File getFontCacheDir() {
        return new File(GlobalHolder.instance.getCacheDir(), "fonts");
    }

    /** Deletes the files in a cache folder, the folder itself stays. */
    public static void clearCache(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null when the path is not a readable folder, and then there is nothing
        // to delete.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Subfolders are emptied first because File.delete fails on a folder that still holds
            // files.
            if (file.isDirectory()) {
                clearCache(file);
            }
            file.delete();
        }
    }

    /**
     * Synchronized so the file is parsed once; an IOException returns null without caching, and a
     * later call tries again.
     */
    public static synchronized CpuInfo getCpuInfo() {
        if (cpuInfo == null) {
            CpuInfo info = new CpuInfo();
            try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    int colon = line.indexOf(':');
                    if (colon < 0) continue;
                    String key = line.substring(0, colon).trim();
                    // Different devices name the chip under different keys, so all three are
                    // collected.
                    if (key.equals("Hardware") || key.equals("model name") || key.equals("Processor")) {
                        // Locale.US keeps lower-casing independent of the user's language; empty
                        // and repeated names are skipped.
                        String name = line.substring(colon + 1).trim().toLowerCase(Locale.US);
                        if (name.length() > 0 && !info.names.contains(name)) {
                            info.names.add(name);
                        }
                    }
                }
            } catch (IOException e) {
                return null;
            }
            cpuInfo = info;
        }
        return cpuInfo;
    }

    /**
     * Asks the user to confirm; on OK runs the callback and, when restart is set, restarts the
     * app's screens from the launcher so they are built anew.
     */
    public static void showConfirmation(final Activity activity, int messageId, final boolean restart, final Callback callback) {
        // A finishing activity gets no dialog, since it could not be shown on a screen that is
        // closing.
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog2.Builder builder = new AlertDialog2.Builder(activity);
        builder.setMessage(messageId);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The callback runs before the restart, so its changes are in place when the
                // screens are built again.
                callback.call();
                if (restart) {
                    restart(activity);
                }
            }
        });
        builder.show();
    }

    public static void restart(Activity activity) {
        // The locale is loaded again before relaunch so the new screens use the current language.
        GlobalHolder.loadLocale();
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            // CLEAR_TASK drops every existing screen of the task, so nothing built with the old
            // settings stays.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        // The activity finishes even when no launch intent exists.
        activity.finish();
    }

    /** A theme dialog closed: a themed screen whose theme changed is built again in the new one. */
    public static void onDialogDismissed(Activity activity) {
        Integer applied = AudioEffectSettings.appliedThemes.get(activity);
        if (applied != null && applied != AudioEffectSettings.themeId() && !activity.isFinishing()) {
            activity.recreate();
        }
    }

    /** Where the custom codec package is offered (OpenLinkClickListener). */
    public static String getDecoderLinkUrl() {
        return GlobalHolder.context.getString(unnamed.StringResources.custom_codec_display_url);
    }
    public static unnamed.SleepTimerDialog sleepTimer;
}
