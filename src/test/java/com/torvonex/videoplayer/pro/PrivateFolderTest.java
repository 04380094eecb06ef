package com.torvonex.videoplayer.pro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.torvonex.privatefolder.CodeInputView;
import com.torvonex.privatefolder.PrivateFolderActivity;
import com.torvonex.privatefolder.setup.PrivateVerifyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import com.torvonex.stubs.MailCodeServer;

import unnamed.AppUtils;
import unnamed.AddPrivateFileFragment;
import unnamed.AudioEffectSettings;
import unnamed.MediaItem;
import unnamed.PrivateFileItem;
import unnamed.PrivateFileListFragment;
import unnamed.PrivateFolderSetupFragment;
import unnamed.ViewIds;

/** The private folder: set-up with PIN and e-mail code, PIN check, lock, unlock and delete. */
@RunWith(RobolectricTestRunner.class)
public class PrivateFolderTest {
    Application app;
    MailCodeServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a fresh process: the library scans this test's storage
        AudioEffectSettings.load("video_scan_roots.2");
        com.torvonex.videoplayer.L.directoryService.scanController.setEnabled(false);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /** The screen the main list's drawer entry starts (the app's own way in). */
    Intent fromDrawer(int entry) {
        ActivityMediaList list = Robolectric.buildActivity(ActivityMediaList.class).setup().get();
        list.drawerContent.findViewById(entry).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    /** Starts the e-mail code stand-in on the port the app's setting names and gives the app its key. */
    void startServer() throws Exception {
        server = MailCodeServer.start(8766, "<AES-KEY-16CHAR>", "");
        AppUtils.getAppPrefs().edit().putString("private_file_verify_public_key", server.publicKey()).commit();
    }

    /** The code the stand-in "mailed" to the address. */
    String mailedCode(String address) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            String mail = server.mailbox.poll(100, TimeUnit.MILLISECONDS);
            if (mail != null && mail.startsWith(address + " ")) {
                return mail.substring(address.length() + 1);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    /** Runs the main looper (and time) until the condition holds, while worker threads do their part. */
    void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Thread.sleep(20);
        }
    }

    static void type(CodeInputView input, String digits) {
        for (int i = 0; i < digits.length(); i++) {
            input.boxes[i].setText(digits.substring(i, i + 1));
        }
    }

    void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.isEnabled());
        view.performClick();
    }

    File video(String name) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Movies");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    void storeUser(String pin) {
        AppUtils.getAppPrefs().edit().putString("pfe",
                AppUtils.encryptAesBase64(new com.torvonex.privatefolder.helper.PrivateUser("me@example.com", pin).toJson())).commit();
    }

    PrivateFileListFragment list(Activity activity) {
        Object shown = ((PrivateFolderActivity) activity).getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
        return shown instanceof PrivateFileListFragment ? (PrivateFileListFragment) shown : null;
    }

    @Test
    public void setUpWithPinAndMailedCodeThenOpensTheList() throws Exception {
        startServer();
        Intent open = fromDrawer(ViewIds.include_private_folder);
        assertEquals(PrivateFolderActivity.class.getName(), open.getComponent().getClassName());
        PrivateFolderActivity activity = Robolectric.buildActivity(PrivateFolderActivity.class, open).setup().get();
        PrivateFolderSetupFragment setup = (PrivateFolderSetupFragment) activity.getSupportFragmentManager()
                .findFragmentById(ViewIds.fragment_container);
        assertFalse(setup.pinButtonView.isEnabled());
        type(setup.pinInput, "2468");
        click(setup.pinButtonView);
        assertEquals(1, setup.switcher.getDisplayedChild());

        ((EditText) setup.emailInput).setText("me@example.com");
        click(setup.emailButton);
        String mail = mailedCode("me@example.com");
        assertNotNull(mail);
        until(() -> setup.secondSwitcher.getDisplayedChild() == 1);

        type(setup.codeInput, "0000".equals(mail) ? "1111" : "0000");
        click(setup.codeButtonView);
        until(() -> setup.verifyTask == null);
        assertEquals(activity.getString(unnamed.R.string.private_folder_invalid_code), ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtils.hasStoredUser());

        type(setup.codeInput, mail);
        click(setup.codeButtonView);
        until(() -> list(activity) != null);
        assertTrue(AppUtils.hasStoredUser());
        assertEquals("2468", AppUtils.decryptStoredUser(AppUtils.getAppPrefs().getString("pfe", null)).getCode());
    }

    @Test
    public void withoutTheServerKeyTheCodeCannotBeSent() throws Exception {
        PrivateFolderActivity activity = Robolectric.buildActivity(PrivateFolderActivity.class,
                fromDrawer(ViewIds.include_private_folder)).setup().get();
        PrivateFolderSetupFragment setup = (PrivateFolderSetupFragment) activity.getSupportFragmentManager()
                .findFragmentById(ViewIds.fragment_container);
        type(setup.pinInput, "1357");
        click(setup.pinButtonView);
        ((EditText) setup.emailInput).setText("me@example");
        click(setup.emailButton);
        assertEquals(activity.getString(unnamed.R.string.private_folder_invalid_email_tip), ShadowToast.getTextOfLatestToast());
        ((EditText) setup.emailInput).setText("me@example.com");
        click(setup.emailButton);
        until(() -> setup.verifyTask == null);
        assertEquals(activity.getString(unnamed.R.string.private_folder_failed_retry), ShadowToast.getTextOfLatestToast());
        assertEquals(0, setup.secondSwitcher.getDisplayedChild());
        // Back from the e-mail page returns to the PIN page.
        activity.onBackPressed();
        assertEquals(0, setup.switcher.getDisplayedChild());
    }

    @Test
    public void pinIsAskedBeforeTheList() {
        storeUser("1234");
        PrivateFolderActivity activity = Robolectric.buildActivity(PrivateFolderActivity.class,
                fromDrawer(ViewIds.include_private_folder)).setup().get();
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivateVerifyActivity.class.getName(), ask.getComponent().getClassName());
        assertNull(list(activity));

        PrivateVerifyActivity verify = Robolectric.buildActivity(PrivateVerifyActivity.class, ask).setup().get();
        type(verify.pinInput, "4321");
        assertFalse(verify.isFinishing());
        assertEquals("", verify.pinInput.getCode());
        type(verify.pinInput, "1234");
        assertTrue(verify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());

        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(list(activity));
    }

    @Test
    public void locksUnlocksAndDeletesFiles() throws Exception {
        storeUser("1234");
        File first = video("my.trip.2024.mp4");
        File second = video("second.mp4");
        PrivateFolderActivity activity = Robolectric.buildActivity(PrivateFolderActivity.class,
                fromDrawer(ViewIds.include_private_folder)).setup().get();
        Intent ask = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        PrivateFileListFragment list = list(activity);
        assertTrue(list.presenter.videos.isEmpty());

        // the "add" page lists the library's videos (once the library has scanned them); the checked ones are locked
        until(() -> {
            java.util.LinkedList<com.torvonex.media.directory.MediaFile> known = new java.util.LinkedList<>();
            com.torvonex.videoplayer.L.directoryService.get().listFiles("/", known, null, null, 0x42);
            return known.size() == 2;
        });
        list.addButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AddPrivateFileFragment add = (AddPrivateFileFragment) activity.getSupportFragmentManager().findFragmentByTag("tag_add");
        until(() -> add.items.size() == 2);
        for (Object item : add.items) {
            ((MediaItem) item).selected = true;
        }
        add.updateSelection(false);
        add.lockButton.performClick();
        until(() -> list.presenter.videos.size() == 2);
        assertFalse("the rows leave the extension table to the scanner", com.torvonex.media.MediaExtensions.instance.lock.isHeldByCurrentThread());
        assertFalse(first.exists());
        assertFalse(second.exists());
        PrivateFileItem item = list.presenter.videos.get(0);
        assertTrue(item.file.getName().endsWith(".private"));
        java.util.Set<String> rows = new java.util.HashSet<>();
        for (PrivateFileItem locked : list.presenter.videos)
            rows.add(locked.displayName);
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("my.trip.2024", "second")), rows);

        list.presenter.confirmUnlock(activity, list, new ArrayList<>(Collections.singletonList(item)), list);
        ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_positive).performClick();
        until(() -> list.presenter.videos.size() == 1);
        File restored = new File(first.getParentFile(), item.name);
        assertArrayEquals(new byte[]{1, 2, 3}, java.nio.file.Files.readAllBytes(restored.toPath()));
        assertFalse(item.file.exists());

        PrivateFileItem other = list.presenter.videos.get(0);
        list.presenter.confirmDelete(new ArrayList<>(Collections.singletonList(other)));
        ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_positive).performClick();
        assertTrue(list.presenter.videos.isEmpty());
        assertFalse(other.file.exists());
    }
}
