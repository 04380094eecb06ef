package com.torvonex.videoplayer.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.torvonex.videoplayer.whatsapp.WhatsAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.FileChooser;
import unnamed.FileItem2;
import unnamed.StorageLocations;
import unnamed.ViewIds;
import unnamed.WhatsAppDownloadFragment;
import unnamed.WhatsAppRecentFragment;

/** The status saver: lists the messenger's statuses, saves one, and removes saved copies. */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    /**
     * The storage permissions are granted first, so the screen lists and copies files without
     * asking.
     */
    Application app;
    File statuses;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The status list is read from this folder under public storage. mkdirs also succeeds
        // quietly when the folder already exists.
        statuses = new File(Environment.getExternalStoragePublicDirectory("WhatsApp"), "Media/.Statuses");
        statuses.mkdirs();
        // Two files of different type and size. Both tests wait for exactly two items before
        // acting.
        write(new File(statuses, "a.jpg"), 10);
        write(new File(statuses, "b.mp4"), 20);
    }

    static void write(File file, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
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

    /**
     * Listing and copying finish off the main thread, so this polls. Each pass moves the main
     * looper's clock 600 ms and sleeps 20 ms of real time. It fails after 20 s of real time.
     */
    void until(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Thread.sleep(20);
        }
    }

    @Test
    public void savesAStatusThenRemovesTheSavedCopy() throws Exception {
        WhatsAppActivity activity = Robolectric.buildActivity(WhatsAppActivity.class, fromDrawer(ViewIds.tv_whats_app_status)).setup().get();
        WhatsAppRecentFragment recent = (WhatsAppRecentFragment) activity.fragmentAdapter.getItem(0);
        WhatsAppDownloadFragment saved = (WhatsAppDownloadFragment) activity.fragmentAdapter.getItem(1);
        until(() -> recent.adapter.getItemCount() == 2);
        FileItem2 first = (FileItem2) recent.adapter.items.get(0);
        // A status not seen before is marked new and has status 1 while no copy exists.
        assertTrue(first.isNew);
        assertEquals(1, first.status);

        // Measuring and laying out the list creates its view holders. Without this,
        // findViewHolderForAdapterPosition returns null.
        recent.recyclerView.measure(0, 0);
        recent.recyclerView.layout(0, 0, 480, 800);
        FileChooser.FileSelectListener holder = (FileChooser.FileSelectListener) recent.recyclerView.findViewHolderForAdapterPosition(0);
        holder.statusView.performClick();
        // The copy keeps the status's file name, inside the app's status directory.
        File copy = new File(StorageLocations.getStatusDirectory(), first.getName());
        // The file and the item's status are separate results, so both are awaited.
        until(() -> copy.exists() && ((FileItem2) recent.adapter.items.get(0)).status == 3);
        assertEquals(first.length(), copy.length());
        until(() -> saved.adapter.getItemCount() == 1);

        // The test switches to the saved-copies page before clicking its menu item.
        activity.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(activity).clickMenuItem(ViewIds.menu_delete));
        // Delete only enters selection mode. Nothing is removed until the remove button is
        // clicked.
        assertTrue(saved.adapter.selectionMode);
        saved.selectAllCheckBox.setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        saved.removeButton.performClick();
        until(() -> saved.adapter.getItemCount() == 0);
        assertFalse(copy.exists());
        // Once the saved copy is gone, the original status returns to 1.
        until(() -> ((FileItem2) recent.adapter.items.get(0)).status == 1);
    }

    @Test
    public void statusesSeenBeforeAreNotNew() throws Exception {
        WhatsAppActivity activity = Robolectric.buildActivity(WhatsAppActivity.class, fromDrawer(ViewIds.tv_whats_app_status)).setup().get();
        WhatsAppRecentFragment recent = (WhatsAppRecentFragment) activity.fragmentAdapter.getItem(0);
        until(() -> recent.adapter.getItemCount() == 2);
        write(new File(statuses, "c.mp4"), 30);
        // The new file is dated a minute ahead, so it is newer than the two already listed. After
        // the refresh it alone must be new.
        new File(statuses, "c.mp4").setLastModified(System.currentTimeMillis() + 60000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(activity).clickMenuItem(ViewIds.menu_refresh));
        until(() -> recent.adapter.getItemCount() == 3);
        for (Object item : recent.adapter.items) {
            FileItem2 file = (FileItem2) item;
            assertEquals(file.getName(), file.getName().equals("c.mp4"), file.isNew);
        }
    }
}
