package com.torvonex.videoplayer.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.torvonex.videoplayer.preference.ActivityPreferences;
import com.torvonex.videoplayer.preference.ListPreferences;
import com.torvonex.videoplayer.preference.PlayerPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.AudioEffectSettings;
import unnamed.ColorPickerDialog;
import unnamed.StringResources;
import unnamed.StyleIds;

/** The settings screen (ActivityPreferences): its headers open the preference screens and a change is stored
 *  under the key the app reads. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Opens the header at position like a tap on it: its screen replaces the header list. */
    static PreferenceFragment openHeader(int position) {
        ActivityPreferences settings = Robolectric.buildActivity(ActivityPreferences.class).setup().get();
        ListView headers = settings.getListView();
        headers.performItemClick(headers.getAdapter().getView(position, null, headers), position, position);
        ShadowLooper.idleMainLooper();
        for (Fragment f : settings.getFragmentManager().getFragments())
            if (f instanceof PreferenceFragment) return (PreferenceFragment) f;
        throw new AssertionError("no preference screen for header " + position);
    }

    /** Taps the preference of key in its screen's list. */
    static Preference click(PreferenceFragment fragment, String key) {
        Preference pref = fragment.findPreference(key);
        ListView list = fragment.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == pref) {
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                ShadowLooper.idleMainLooper();
                return pref;
            }
        }
        throw new AssertionError("not shown: " + key);
    }

    @Test
    public void listScreenStoresItsSwitchesAndTheTheme() {
        PreferenceFragment list = openHeader(0);
        assertTrue(list.getClass() == ListPreferences.Fragment.class);

        click(list, "show_hidden");
        assertTrue(prefs().getBoolean("show_hidden", false));
        assertTrue(AudioEffectSettings.showHidden);
        assertEquals(list.getString(StringResources.alert_rescan), ShadowToast.getTextOfLatestToast());

        click(list, "list.theme");
        ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        GridView tiles = picker.gridView;
        tiles.performItemClick(tiles.getAdapter().getView(1, null, tiles), 1, 1);   // "black"
        assertFalse(picker.isShowing());
        assertEquals("black", prefs().getString("list.theme", null));
        assertEquals(StyleIds.BlackTheme, AudioEffectSettings.themeId());
    }

    @Test
    public void playerScreenDialogsStoreTheirValues() {
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)");   // as a device sets it
        PreferenceFragment player = openHeader(1);
        assertTrue(player.getClass() == PlayerPreferences.Fragment.class);

        click(player, "omxdecoder.alt");
        assertTrue(prefs().getBoolean("omxdecoder.alt", false));

        click(player, "http_user_agent");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("Agent/1");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Agent/1", prefs().getString("http_user_agent", null));
        assertEquals("Agent/1", AudioEffectSettings.httpUserAgent);
        // the neutral button puts the default agent back, and storing the default removes the key
        click(player, "http_user_agent");
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(prefs().contains("http_user_agent"));

        // the controls and style dialogs of the player screen store the gestures and the screen style
        int gestures = unnamed.AudioEffectSettings.getGestures(true);
        click(player, "tune_control");
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(unnamed.ViewIds.volume).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(gestures ^ 0x10, prefs().getInt("gestures", -1));
        click(player, "tune_style");
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.CheckBox border = dialog.findViewById(unnamed.ViewIds.frame_border);
        border.performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(border.isChecked(), prefs().getBoolean("screen.style.frame_border", !border.isChecked()));

        // leaving the screen takes its decoder switch off the app's preference listeners
        Preference decoder = player.findPreference("omxdecoder.alt");
        assertTrue(unnamed.GlobalHolder.preferences.listeners.contains(decoder));
        player.getFragmentManager().beginTransaction().remove(player).commitNow();
        assertFalse(unnamed.GlobalHolder.preferences.listeners.contains(decoder));
    }

    /** The list of a dialog whose rows are a plain ListView (AlertDialog2 lists). */
    static ListView listOf(android.app.Dialog dialog) {
        return find(dialog.getWindow().getDecorView());
    }

    static ListView find(android.view.View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView found = find(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }
}
