package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.os.Build;
import android.provider.Settings;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

/**
 * The app's settings as the screens read them: loaded from the default preferences at start and
 * kept up to date as preferences change. Where callers read one setting under several names, each
 * name holds the same value.
 */
public final class AudioEffectSettings {

    /** The settings a screen was started with; the screen compares them when it stops. */
    public static final class Snapshot {
        /**
         * Initializers read the static settings when the Snapshot is built, so it keeps them as of
         * that moment.
         */
        public final boolean enabled = AudioEffectSettings.enabled;
        /**
         * A hash of the band levels, so compare snapshots only for equality.
         */
        public final int bands = bands();
        public final int bandPreset = bandPreset();
        public final int themeId = themeId();

        /** Rebuilds the given screens so they take the changed settings. */
        public static void notifyChanged(Collection<? extends Activity> activities) {
            // Finishing screens are skipped; every other one is recreated, rebuilding it under the
            // current settings.
            for (Activity activity : activities) {
                if (!activity.isFinishing()) {
                    activity.recreate();
                }
            }
        }
    }

    // audio effects
    public static boolean enabled;
    public static String equalizerSettings, customEqualizerSettings, presetReverbSettings, bassBoostSettings, virtualizerSettings;

    // theme
    public static String theme = "white";
    public static boolean darkThemeSelectable = true;
    public static boolean useColorizedPrimary = true;
    /** Typeface style of the last played media (lastMediaTypefaceFlags and lastPlayedTypeface are the same). */
    public static int lastMediaTypeface, lastMediaTypefaceFlags, lastPlayedTypeface;
    /** Typeface style of new media. */
    public static int highlightStyle = Typeface.BOLD;

    // media list
    /** Fields shown per item: 1 thumbnail, 2 size, 4 date, 8 location, 16 extension, 32 played time,
     *  64 resolution, 128 frame rate (displayFlags and flags are the same). */
    public static int listFields = 1, displayFlags = 1, flags = 1;
    public static int listView;
    public static boolean grid, gridLayout, gridMode;
    /** Sort keys, first decides; a negative key sorts descending (sortOrder is the same array). */
    public static int[] sortKeys = {1}, sortOrder = sortKeys;
    public static boolean drawPlaytimeOverThumbnail, showHidden, respectNomedia = true;
    /** Whether lists hold audio files too (extendedScan, extendedSearch and scanAllFiles are the same). */
    public static boolean listAudio, extendedScan, extendedSearch, scanAllFiles;
    /** How long a file counts as new, in ms (newPeriod is the same). */
    public static long newFilePeriod = 7 * 24 * 3600 * 1000L, newPeriod = newFilePeriod;
    /** 2 shows the duration on the thumbnail. */
    public static int durationMode = 2;
    public static boolean selectByThumbnail = true, selectionModeDisabled;
    public static boolean whatsAppDownloaderEnabled = true;
    public static TreeMap<String, Integer> scanRoots = new TreeMap<>();

    // player
    public static boolean audioPlayer, checkCodec = true, interfaceAutoHide = true, skipCustomZoom;
    public static int seekUnit = 10000;
    public static int touchAction, keyUpDownAction, wheelAction;
    public static boolean wheelActionAvailable = true;
    public static boolean useSystemVolume = true;
    public static int softwareVolume, volumeBoost;
    public static long lastVolumeUiTime;
    public static boolean brightnessOverridden;
    /** Screen brightness the user set in the player, 0..1; negative follows the system. */
    public static float brightnessOverride = -1;
    public static boolean omxDecoder = true, altOmxDecoder;
    public static String httpUserAgent;

    // subtitles
    public static boolean subtitleAutoDisplay = true;
    /** Subtitle text encoding; null detects it. */
    public static String subtitleCharset;
    public static File subtitleFolder;

    /** The preference store the settings were loaded from and follow (each application start has its own). */
    public static PreferenceStore loadedFrom;

    /**
     * Reloads only the changed key; keys load has no case for are ignored.
     */
    public static final PreferenceStore.OnChangeListener listener = new PreferenceStore.OnChangeListener() {
        @Override
        public void onPreferenceChanged(PreferenceStore store, String key) {
            load(key);
        }
    };

    /**
     * load reads each key here at start; a key load handles but missing here keeps its field
     * default until it changes.
     */
    public static final String[] KEYS = {"audio_effects_enabled", "equalizer_settings", "custom_equalizer_settings",
            "presetreverb_settings", "bassboost_settings", "virtualizer_settings", "list.theme",
            "list.last_media_typeface", "list.fields.2", "list.view", "grid", "list.sorts", "list.draw_playtime_over_thumbnail",
            "show_hidden", "respect_nomedia", "list.audio", "video_scan_roots.2", "plugin_whats_app_downloader",
            "audio_player", "interface_auto_hide", "seek_unit", "playback_touch_action", "playback_key_updown_action", "playback_wheel_action",
            "omx_decoder", "omxdecoder.alt", "skip_custom_zoom", "http_user_agent", "subtitle_auto_display", "subtitle_text_encoding", "subtitle_folder"};

    /** Loads every setting from the application's preferences and follows later changes. */
    public static synchronized void initialize() {
        // Compares references: a second call with the same store returns, so the listener is added
        // once per store.
        if (loadedFrom == GlobalHolder.preferences) {
            return;
        }
        loadedFrom = GlobalHolder.preferences;
        for (String key : KEYS) {
            load(key);
        }
        GlobalHolder.preferences.addListener(listener);
    }

    public static void load(String key) {
        SharedPreferences p = GlobalHolder.sharedPreferences;
        // A null key throws from the switch; a key with no case changes nothing.
        switch (key) {
            case "audio_effects_enabled": enabled = p.getBoolean(key, false); break;
            case "equalizer_settings": equalizerSettings = p.getString(key, null); break;
            case "custom_equalizer_settings": customEqualizerSettings = p.getString(key, null); break;
            case "presetreverb_settings": presetReverbSettings = p.getString(key, null); break;
            case "bassboost_settings": bassBoostSettings = p.getString(key, null); break;
            case "virtualizer_settings": virtualizerSettings = p.getString(key, null); break;
            case "list.theme": theme = p.getString(key, "white"); break;
            case "list.last_media_typeface":
                lastMediaTypeface = lastMediaTypefaceFlags = lastPlayedTypeface = p.getInt(key, Typeface.ITALIC);
                break;
            case "list.fields.2": listFields = displayFlags = flags = p.getInt(key, 1); break;
            case "list.view": listView = p.getInt(key, 0); break;
            case "grid": grid = gridLayout = gridMode = p.getBoolean(key, false); break;
            // Example: a stored "3,-1" gives {3, -1}: key 3 first, then key 1 descending.
            case "list.sorts": sortKeys = sortOrder = parseInts(p.getString(key, "1")); break;
            case "list.draw_playtime_over_thumbnail": drawPlaytimeOverThumbnail = p.getBoolean(key, false); break;
            case "show_hidden": showHidden = p.getBoolean(key, false); break;
            case "respect_nomedia": respectNomedia = p.getBoolean(key, true); break;
            case "list.audio": listAudio = extendedScan = extendedSearch = scanAllFiles = p.getBoolean(key, false); break;
            // Never stored (null) makes parseRoots fill in the storage volumes.
            case "video_scan_roots.2": scanRoots = parseRoots(p.getString(key, null)); break;
            case "plugin_whats_app_downloader": whatsAppDownloaderEnabled = p.getBoolean(key, true); break;
            case "audio_player": audioPlayer = p.getBoolean(key, false); break;
            case "interface_auto_hide": interfaceAutoHide = p.getBoolean(key, true); break;
            case "seek_unit": seekUnit = p.getInt(key, 10000); break;
            case "playback_touch_action": touchAction = p.getInt(key, 0); break;
            case "playback_key_updown_action": keyUpDownAction = p.getInt(key, 1); break;
            case "playback_wheel_action": wheelAction = p.getInt(key, 0); break;
            case "omx_decoder": omxDecoder = p.getBoolean(key, true); break;
            case "omxdecoder.alt": altOmxDecoder = p.getBoolean(key, defaultAltOmxDecoder()); break;
            case "http_user_agent": httpUserAgent = p.getString(key, getDefaultUserAgent()); break;
            case "skip_custom_zoom": skipCustomZoom = p.getBoolean(key, false); break;
            case "subtitle_auto_display": subtitleAutoDisplay = p.getBoolean(key, true); break;
            case "subtitle_text_encoding": subtitleCharset = p.getString(key, null); break;
            case "subtitle_folder":
                String folder = p.getString(key, null);
                subtitleFolder = folder == null ? null : new File(folder);
                break;
        }
    }

    /**
     * These load*Defaults methods reread stored values, dropping in-memory changes that were never
     * saved.
     */
    public static void loadVideoDecoderDefaults() {
        load("omx_decoder");
    }

    public static void loadHwDecoderDefaults() {
        load("omx_decoder");
    }

    public static void loadOmxDecoderDefaults() {
        load("omxdecoder.alt");
    }

    public static void loadAspectRatioDefaults() {
        load("skip_custom_zoom");
    }

    public static void loadSeekDefaults() {
        load("seek_unit");
    }

    public static void loadPlaybackDefaults() {
        load("audio_player");
        load("subtitle_auto_display");
    }

    public static void loadDisplayDefaults() {
        load("interface_auto_hide");
        load("playback_touch_action");
        load("playback_key_updown_action");
        load("playback_wheel_action");
    }

    // theme

    public static int getThemeStyle(String name) {
        // Any unknown name, "white" included, gives WhiteTheme; a null name throws.
        switch (name) {
            case "black":
                return StyleIds.BlackTheme;
            case "dark_gray":
                return StyleIds.DarkGrayTheme;
            case "dark_navy2":
                return StyleIds.DarkNavy2Theme;
            default:
                return StyleIds.WhiteTheme;
        }
    }

    public static int getThemeResId(String name) {
        return getThemeStyle(name);
    }

    public static int themeId() {
        return getThemeStyle(theme);
    }

    public static int getThemeId() {
        return themeId();
    }

    /** Themes the screens were built in. */
    public static final WeakHashMap<Activity, Integer> appliedThemes = new WeakHashMap<>();

    /** Takes the theme chosen last for a screen about to be built, and records it for the screen. */
    public static void applyTheme(Activity activity) {
        // Rereads the stored theme, so the screen does not rely on the cached value being current.
        load("list.theme");
        // Weak keys: an entry goes once its screen is garbage-collected.
        appliedThemes.put(activity, themeId());
    }

    // audio effects

    /** The equalizer's band levels, as one number that changes when any level changes. */
    public static int bands() {
        Equalizer.Settings settings = equalizer();
        // 0 with no settings or no levels; equal levels always give equal numbers.
        return settings == null || settings.bandLevels == null ? 0 : Arrays.hashCode(settings.bandLevels);
    }

    public static int bandPreset() {
        Equalizer.Settings settings = equalizer();
        return settings == null ? -1 : settings.curPreset;
    }

    public static Equalizer.Settings equalizer() {
        if (equalizerSettings == null) {
            return null;
        }
        try {
            // A string the parser rejects counts as no settings.
            return new Equalizer.Settings(equalizerSettings);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // media list

    /** The sort keys for a sort chosen in the view options: that key first; chosen again, reversed. */
    public static int[] sortsFor(int key) {
        // Example with sortKeys {2, -1}: sortsFor(2) gives {-2, -1}, sortsFor(1) gives {1, 2},
        // sortsFor(3) gives {3, 2, -1}. A key chosen when not first loses its old direction.
        int first = sortKeys.length > 0 && Math.abs(sortKeys[0]) == key ? -sortKeys[0] : key;
        // One spare slot for the new first key; copyOf trims to what was written.
        int[] sorts = new int[sortKeys.length + 1];
        int n = 0;
        sorts[n++] = first;
        for (int k : sortKeys) {
            if (Math.abs(k) != key) {
                sorts[n++] = k;
            }
        }
        return Arrays.copyOf(sorts, n);
    }

    public static void applySorts(int[] sorts, SharedPreferences.Editor editor) {
        // Memory changes at once; the stored string is written only when the caller applies or
        // commits the editor.
        sortKeys = sortOrder = sorts;
        StringBuilder sb = new StringBuilder();
        for (int k : sorts) {
            // Comma-separated, e.g. "3,-1", the form parseInts reads back.
            if (sb.length() > 0) sb.append(',');
            sb.append(k);
        }
        editor.putString("list.sorts", sb.toString());
    }

    /** Tells the screens that list settings changed. */
    public static void notifySettingsChanged() {
        // Reports list.fields.2 as changed so the store's listeners run, though nothing was
        // written.
        GlobalHolder.preferences.onSharedPreferenceChanged(GlobalHolder.sharedPreferences, "list.fields.2");
    }

    /** Folders and their scan flags: 1 scanned, 0 left out. */
    public static TreeMap<String, Integer> getScanRoots() {
        return scanRoots;
    }

    public static TreeMap<String, Integer> getFolderMap() {
        return scanRoots;
    }

    public static TreeMap<String, Integer> getEntries() {
        return scanRoots;
    }

    public static void setEntries(Map<String, Integer> entries) {
        // One "flag:path" line per entry, the form parseRoots reads; paths may hold colons since
        // parsing splits at the first one.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Integer> e : entries.entrySet()) {
            sb.append(e.getValue()).append(':').append(e.getKey()).append('\n');
        }
        GlobalHolder.sharedPreferences.edit().putString("video_scan_roots.2", sb.toString()).apply();
        // A copy, so later changes to the caller's map do not reach scanRoots.
        scanRoots = new TreeMap<>(entries);
    }

    public static int[] parseInts(String s) {
        // Unparsable parts are dropped: "1,x,-2" gives {1, -2}, "" gives {}. A null string throws.
        String[] parts = s.split(",");
        int[] values = new int[parts.length];
        int n = 0;
        for (String part : parts) {
            try {
                values[n] = Integer.parseInt(part.trim());
                ++n;
            } catch (NumberFormatException e) {
            }
        }
        return Arrays.copyOf(values, n);
    }

    public static TreeMap<String, Integer> parseRoots(String s) {
        TreeMap<String, Integer> roots = new TreeMap<>();
        if (s == null) {
            // Unset: the storage volumes StorageUtils knows, the primary one and a removable card.
            roots.put(android.os.Environment.getExternalStorageDirectory().getPath(), 1);
            String card = StorageUtils.getSecondaryStoragePath(GlobalHolder.context);
            if (card != null && !card.isEmpty())
                roots.put(card, 1);
            return roots;
        }
        for (String line : s.split("\n")) {
            int colon = line.indexOf(':');
            // Lines with no colon, or nothing before it, are skipped; flags are not limited to 0
            // and 1.
            if (colon > 0) {
                try {
                    // Example: "1:/storage/Movies" maps that path to 1; a later line for the same
                    // path wins.
                    roots.put(line.substring(colon + 1), Integer.parseInt(line.substring(0, colon)));
                } catch (NumberFormatException e) {
                }
            }
        }
        return roots;
    }

    // player

    public static int getGestures(boolean withDefaults) {
        // A stored value wins; otherwise 0xFF with defaults, else 0.
        return GlobalHolder.sharedPreferences.getInt("gestures", withDefaults ? 0xFF : 0);
    }

    public static int getShortcuts() {
        return GlobalHolder.sharedPreferences.getInt("shortcuts_flag.3", 0);
    }

    /** The volume was written again with the system's volume panel shown. */
    public static void onVolumeForced() {
        // uptimeMillis stops in deep sleep; compare it only with other uptimeMillis readings.
        lastVolumeUiTime = android.os.SystemClock.uptimeMillis();
    }

    /** The brightness the player shows, 0..1: the user's, else the system's. */
    public static double getBrightness() {
        if (brightnessOverride >= 0) {
            return brightnessOverride;
        }
        try {
            // The system value is 0..255: 128 gives 128 / 255 ≈ 0.502. A missing setting reads as
            // 0.5.
            return Settings.System.getInt(GlobalHolder.context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255d;
        } catch (Settings.SettingNotFoundException e) {
            return 0.5;
        }
    }

    public static boolean isOmxDecoderEnabled() {
        return omxDecoder;
    }

    public static boolean defaultAltOmxDecoder() {
        return false;
    }

    public static String getDefaultUserAgent() {
        return System.getProperty("http.agent");
    }

    public static List<String> getAudioDevices() {
        ArrayList<String> names = new ArrayList<>();
        // getDevices needs API 23; older systems get an empty list.
        if (Build.VERSION.SDK_INT >= 23) {
            AudioManager am = (AudioManager) GlobalHolder.context.getSystemService(Context.AUDIO_SERVICE);
            for (AudioDeviceInfo device : am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                // Outputs sharing a product name are listed once, in first-seen order.
                String name = device.getProductName().toString();
                if (!names.contains(name)) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    // languages

    /** A locale's name in its own language, first letter upper case. */
    public static String getLocaleDisplayName(Locale locale) {
        String name = locale.getDisplayName(locale);
        // An empty name is returned as is; the first letter is upper-cased by the locale's own
        // rules.
        return name.length() == 0 ? name : name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }

    /** The items' texts joined with the separator; reversed lists them last first. */
    public static String join(Object[] items, String separator, boolean reversed) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.length; ++i) {
            if (i > 0) sb.append(separator);
            // Example: {a, b, c} with ", " gives "a, b, c", reversed "c, b, a"; null items print
            // as "null".
            sb.append(items[reversed ? items.length - 1 - i : i]);
        }
        return sb.toString();
    }
}
