package com.torvonex.videoplayer.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AudioEffectSettings;
import unnamed.ColorPickerDialog;
import unnamed.GlobalHolder;
import unnamed.StyleIds;
import unnamed.ViewIds;

/** The drawer's app-language and theme entries of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsDrawerTest {

    static ListView listOf(Dialog dialog) {
        return find(dialog.getWindow().getDecorView());
    }

    /**
     * Searches depth-first and returns the first ListView, or null if there is none.
     */
    static ListView find(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void languageChoiceIsStoredAndAppliedAfterTheRestart() {
        ActivityMediaList list = Robolectric.buildActivity(ActivityMediaList.class).setup().get();
        list.drawerContent.findViewById(ViewIds.tv_app_language).performClick();
        ListView languages = listOf(ShadowDialog.getLatestDialog());
        // Row 0 is the system-default entry, so the languages start at row 1.
        assertEquals(list.getString(unnamed.StringResources.system_default), ((android.widget.TextView) languages.getAdapter().getView(0, null, languages)).getText().toString());
        // Picks row 1; the test depends on the list order.
        languages.performItemClick(languages.getAdapter().getView(1, null, languages), 1, 1);   // Deutsch
        ShadowLooper.idleMainLooper();
        // Choosing a language asks for a restart, and the choice is saved and applied only after
        // it is confirmed.
        AlertDialog restart = (AlertDialog) ShadowDialog.getLatestDialog();
        restart.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("user_locale", null));
        assertEquals("de", GlobalHolder.locale.getLanguage());
        // The restart goes through the welcome screen.
        Intent relaunch = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityWelcomeMX.class.getName(), relaunch.getComponent().getClassName());
        // Activities built after the choice use the stored locale, both the privacy screen and the
        // settings screen.
        ActivityPrivacyMX next = Robolectric.buildActivity(ActivityPrivacyMX.class).setup().get();
        assertEquals("de", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
        com.torvonex.videoplayer.preference.ActivityPreferences settings =
                Robolectric.buildActivity(com.torvonex.videoplayer.preference.ActivityPreferences.class).setup().get();
        assertEquals("de", settings.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void themePickRecreatesTheScreenInTheNewTheme() {
        ActivityController<ActivityMediaList> controller = Robolectric.buildActivity(ActivityMediaList.class).setup();
        ActivityMediaList before = controller.get();
        before.drawerContent.findViewById(ViewIds.tv_app_theme).performClick();
        ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        GridView tiles = picker.gridView;
        // Picks tile 3, which gives "dark_navy2"; the test depends on the tile order.
        tiles.performItemClick(tiles.getAdapter().getView(3, null, tiles), 3, 3);   // dark_navy2
        ShadowLooper.idleMainLooper();

        assertEquals("dark_navy2", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("list.theme", null));
        assertEquals(StyleIds.DarkNavy2Theme, AudioEffectSettings.themeId());
        // Picking a theme recreates the activity: the controller now holds a new instance, and the
        // old one is finishing or destroyed.
        assertNotSame(before, controller.get());
        assertTrue(before.isDestroyed() || before.isFinishing());
        android.util.TypedValue primary = new android.util.TypedValue();
        // The new instance's colorPrimary resolves to the dark navy primary colour.
        controller.get().getTheme().resolveAttribute(unnamed.R.attr.colorPrimary, primary, true);
        assertEquals(controller.get().getColor(unnamed.R.color.theme_dark_navy_primary), primary.data);
    }
}
