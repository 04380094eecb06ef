package com.torvonex.videoplayer.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.torvonex.videoplayer.preference.ActivityPreferences;
import com.torvonex.videoplayer.preference.FileExtensionSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.StringResources;
import unnamed.ViewIds;

/** The file-extension selector (settings header "File extensions"): add, change decoder, remove, revert; saved on stop. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFileExtensionsTest {

    @Test
    public void editsAreSavedOnStopAndRevertRestoresDefaults() {
        ActivityController<ActivityPreferences> screen = Robolectric.buildActivity(ActivityPreferences.class).setup();
        ListView headers = screen.get().getListView();
        // Header row 3 opens the extension selector; the test depends on the header order.
        headers.performItemClick(headers.getAdapter().getView(3, null, headers), 3, 3);
        ShadowLooper.idleMainLooper();
        FileExtensionSelector.Fragment fragment = null;
        // The fragment is found by its type among the shown fragments.
        for (Fragment f : screen.get().getFragmentManager().getFragments())
            if (f instanceof FileExtensionSelector.Fragment) fragment = (FileExtensionSelector.Fragment) f;
        FileExtensionSelector.ExtensionListAdapter selector = fragment.selector;
        int defaults = selector.getCount();
        assertTrue(defaults > 0);

        // add "abc": it is inserted in order
        fragment.getView().findViewById(ViewIds.add).performClick();
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(android.R.id.edit)).setText("abc");
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(defaults + 1, selector.getCount());
        int at = 0;
        while (!selector.extensions.get(at).getKey().equals("abc")) at++;
        assertTrue(selector.extensions.get(at - 1).getKey().compareToIgnoreCase("abc") < 0);
        assertTrue(selector.extensions.get(at + 1).getKey().compareToIgnoreCase("abc") > 0);

        // give it the SW decoder (decoder_choice_value 2)
        selector.listView.setItemChecked(at, true);
        fragment.getView().findViewById(ViewIds.change).performClick();
        AlertDialog change = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView modes = listOf(change);
        // The last mode row is the SW decoder, stored as 2.
        int sw = modes.getCount() - 1;
        modes.performItemClick(modes.getAdapter().getView(sw, null, modes), sw, sw);
        ShadowLooper.idleMainLooper();

        // Edits reach the "video_exts" preferences on stop, and modified is cleared after saving.
        screen.pause().stop();
        SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("video_exts", 0);
        assertEquals(2, stored.getInt("abc", -1));
        assertFalse(selector.modified);

        // revert: back to the default table
        screen.start().resume();
        fragment.getView().findViewById(ViewIds.reset).performClick();
        AlertDialog revert = (AlertDialog) ShadowDialog.getLatestDialog();
        revert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(defaults, selector.getCount());
        // Revert removes the stored entry as well as restoring the default count.
        assertFalse(stored.contains("abc"));
        screen.pause().stop().destroy();
        // After the changes, a toast on leaving asks for a rescan.
        assertEquals(screen.get().getString(StringResources.alert_rescan), ShadowToast.getTextOfLatestToast());
    }

    /** The list of a dialog whose rows are a plain ListView (AlertDialog2 lists). */
    static ListView listOf(android.app.Dialog dialog) {
        // Same lookup as in SettingsDrawerTest: the first ListView under the dialog's decor view,
        // or null.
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
