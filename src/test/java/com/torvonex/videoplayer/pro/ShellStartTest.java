package com.torvonex.videoplayer.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.torvonex.playlist.VideoPlaylistActivity;
import com.torvonex.privatefolder.PrivateFolderActivity;
import com.torvonex.videoplayer.ActivityScreen;
import com.torvonex.videoplayer.help.HelpActivity;
import com.torvonex.videoplayer.list.MediaListFragment;
import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;
import com.torvonex.videoplayer.preference.ActivityPreferences;
import com.torvonex.videoplayer.smb.ActivityRemoteList;
import com.torvonex.videoplayer.whatsapp.WhatsAppActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AlertDialog2;
import unnamed.ImageLoaderUtils;
import unnamed.LicenseManager;
import unnamed.ColorPickerDialog;
import unnamed.TunerAudioEffectsDialog;
import unnamed.ViewIds;

/** The start from the launcher, the main screen's drawer and guide, and the licence gate. */
@RunWith(RobolectricTestRunner.class)
public class ShellStartTest {

    static ActivityMediaList mainScreen() {
        ActivityWelcomeMX welcome = Robolectric.buildActivity(ActivityWelcomeMX.class).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ActivityMediaList.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        ActivityMediaList list = Robolectric.buildActivity(ActivityMediaList.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void startFromTheLauncherReachesTheMainScreen() {
        ActivityMediaList list = mainScreen();
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(list.getSupportActionBar());
        assertTrue(list.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container) instanceof MediaListFragment);
        assertNotNull(list.findViewById(ViewIds.tv_local_settings));
        assertFalse(list.drawerLayout.isDrawerOpen(Gravity.LEFT));
    }

    @Test
    public void firstLaunchGuideOpensTheDrawerOnceAndIsNotShownAgain() {
        ActivityMediaList list = mainScreen();
        assertNotNull(list.guideView);
        list.guideView.performClick();
        settle(list);
        assertTrue(list.drawerLayout.isDrawerOpen(Gravity.LEFT));
        assertEquals(0, list.guideView.getChildCount());
        assertFalse("the emptied guide no longer covers the list", list.guideView.isShown());
        assertTrue(ImageLoaderUtils.getAdPreferences(list).getBoolean("key_navigation_drawer_tips_show", false));
        assertNull(mainScreen().guideView);
    }

    /** The drawer slides while it is drawn; Robolectric draws nothing, so the last frame is run here. */
    static void settle(ActivityMediaList list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.drawerLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent click(ActivityMediaList list, int id) {
        list.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndDialogs() {
        ActivityMediaList list = mainScreen();
        list.drawerLayout.openDrawer(Gravity.LEFT, false);
        assertEquals(ActivityPreferences.class.getName(), click(list, ViewIds.tv_local_settings).getComponent().getClassName());
        settle(list);
        assertFalse("an entry closes the drawer", list.drawerLayout.isDrawerOpen(Gravity.LEFT));
        assertEquals(HelpActivity.class.getName(), click(list, ViewIds.tv_help).getComponent().getClassName());
        assertEquals(ActivityRemoteList.class.getName(), click(list, ViewIds.ll_local_network).getComponent().getClassName());
        assertEquals(ActionActivity.class.getName(), click(list, ViewIds.ll_file_transfer).getComponent().getClassName());
        assertEquals(VideoPlaylistActivity.class.getName(), click(list, ViewIds.ll_video_playlist).getComponent().getClassName());
        assertEquals(PrivateFolderActivity.class.getName(), click(list, ViewIds.include_private_folder).getComponent().getClassName());
        assertEquals(WhatsAppActivity.class.getName(), click(list, ViewIds.tv_whats_app_status).getComponent().getClassName());
        assertEquals(View.GONE, list.findViewById(ViewIds.tv_file_transfer_new).getVisibility());

        click(list, ViewIds.tv_equalizer);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TunerAudioEffectsDialog);
        click(list, ViewIds.tv_app_theme);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ColorPickerDialog);
        click(list, ViewIds.tv_app_language);
        Dialog language = ShadowDialog.getLatestDialog();
        assertTrue(language instanceof AlertDialog2 && language.isShowing());

        click(list, ViewIds.tv_openurl);
        Dialog url = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) url.findViewById(android.R.id.edit)).setText("http://127.0.0.1/video.mp4");
        ((androidx.appcompat.app.AlertDialog) url).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityScreen.class.getPackage().getName() + ".pro.ActivityScreen", play.getComponent().getClassName());
        assertEquals("http://127.0.0.1/video.mp4", play.getDataString());
    }

    @Test
    public void screenDialogsAreTrackedAndClosedWithTheScreen() {
        ActivityController<ActivityMediaList> controller = Robolectric.buildActivity(ActivityMediaList.class).setup();
        ActivityMediaList list = controller.get();
        AlertDialog2 dialog = list.showDialog(new AlertDialog2.Builder(list).setMessage("message").create());
        assertTrue(dialog.isShowing() && list.isShowing());
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(list.isShowing());
        dialog = list.showDialog(new AlertDialog2.Builder(list).setMessage("message").create());
        controller.destroy();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void licenceGateRefusesWithoutALicenceServer() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(app.hasGetAccountsPermission());
        Account account = new Account("user@example.com", "com.google");
        shadowOf(AccountManager.get(app)).addAccount(account);
        assertTrue(app.hasGetAccountsPermission());
        assertFalse(LicenseManager.isLicensed());
    }
}
