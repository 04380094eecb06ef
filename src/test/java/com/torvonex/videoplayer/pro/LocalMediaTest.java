package com.torvonex.videoplayer.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.EditText;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvonex.videoplayer.L;
import com.torvonex.videoplayer.list.MediaListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AppUtils;
import unnamed.AudioEffectSettings;
import unnamed.FileEntry;
import unnamed.MediaListItem;
import unnamed.SafStorageHelper;
import unnamed.ViewIds;

/**
 * Local media from the app's start: videos in two folders under the device's storage, listed by
 * folder, by folder contents, all together and by search; played, renamed, deleted, shared, moved,
 * copied, and shown as the view options say.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalMediaTest {
    Application app;
    File root, movies, videos;
    ActivityController<ActivityMediaList> controller;
    MediaListFragment list;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        root = Environment.getExternalStorageDirectory();
        movies = new File(root, "Movies");
        videos = new File(root, "Videos");
        write(new File(movies, "alpha.mp4"), 300);
        write(new File(movies, "beta.mp4"), 100);
        write(new File(videos, "gamma.mkv"), 200);
        write(new File(videos, "gamma.srt"), 10);
        // A fresh process: the settings read this test's preferences and storage, the scanner starts over.
        for (String key : new String[]{"video_scan_roots.2", "list.sorts", "grid", "list.fields.2", "list.view", "list.audio"})
            AudioEffectSettings.load(key);
        L.directoryService.scanController.setEnabled(false);
        unnamed.GlobalHolder.instance.registerListener(L.directoryService.scanController);
    }

    @After
    public void tearDown() {
        if (controller != null)
            controller.pause().stop().destroy();
    }

    static void write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    /** Starts the app from its launcher and follows it to the main list. */
    void start() {
        ActivityWelcomeMX welcome = Robolectric.buildActivity(ActivityWelcomeMX.class).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ActivityMediaList.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(ActivityMediaList.class, next).setup();
        list = (MediaListFragment) controller.get().getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
        assertNotNull(list);
    }

    void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 300; ++i) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what + "; shown: " + titles());
    }

    List<String> titles() {
        ArrayList<String> titles = new ArrayList<>();
        for (MediaListItem item : list.adapter.items)
            titles.add(item.getTitle());
        return titles;
    }

    void waitForTitles(String... expected) {
        final List<String> want = java.util.Arrays.asList(expected);
        waitFor("rows " + want, () -> titles().equals(want));
    }

    MediaListItem row(String title) {
        for (MediaListItem item : list.adapter.items)
            if (item.getTitle().equals(title))
                return item;
        throw new AssertionError(title + " not in " + titles());
    }

    /** Taps a row the way a user does (its item view's click). */
    void tap(String title) {
        RecyclerView recycler = list.recyclerView;
        int position = list.adapter.items.indexOf(row(title));
        layout(recycler);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void longPress(String title) {
        layout(list.recyclerView);
        list.recyclerView.findViewHolderForAdapterPosition(list.adapter.items.indexOf(row(title))).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses an entry of the list's menu in the toolbar. */
    void menu(int id) {
        assertTrue(controller.get().toolbar.getMenu().performIdentifierAction(id, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a row's "more" sheet with the row's button and presses an entry of it. */
    void sheet(String title, int id) {
        RecyclerView recycler = list.recyclerView;
        layout(recycler);
        recycler.findViewHolderForAdapterPosition(list.adapter.items.indexOf(row(title))).itemView.findViewById(ViewIds.more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        unnamed.MoreOptionsBottomSheet sheet = (unnamed.MoreOptionsBottomSheet) list.getChildFragmentManager().findFragmentByTag("more");
        assertEquals(title, ((android.widget.TextView) sheet.getView().findViewById(ViewIds.title)).getText().toString());
        sheet.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    androidx.appcompat.app.AlertDialog dialog() {
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void browseFoldersFilesAllMediaSearchAndPlay() {
        start();
        waitForTitles("Movies", "Videos");
        tap("Movies");
        waitForTitles("alpha", "beta");
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        waitForTitles("Movies", "Videos");
        menu(ViewIds.all);
        waitForTitles("alpha", "beta", "gamma");
        android.view.MenuItem search = controller.get().toolbar.getMenu().findItem(ViewIds.search);
        search.expandActionView();
        ((androidx.appcompat.widget.SearchView) search.getActionView()).setQuery("GAM", true);
        waitForTitles("gamma");
        assertEquals("Search: GAM", controller.get().getTitle().toString());
        FileEntry gamma = (FileEntry) row("gamma");
        assertEquals(1, gamma.companionFiles.length);

        tap("gamma");
        Intent play = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(com.torvonex.videoplayer.pro.ActivityScreen.class.getName(), play.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File(videos, "gamma.mkv")), play.getData());
    }

    /** The view in the tree that shows the text (laid out first, as on screen). */
    static View find(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText()))
            return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); ++i) {
                View found = find(group.getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    @Test
    public void viewOptionsSortAndGridChangeTheList() {
        start();
        list.openFolder(movies.getPath());
        waitForTitles("alpha", "beta");

        menu(ViewIds.options_menu);
        androidx.appcompat.app.AlertDialog options = dialog();
        View content = options.findViewById(ViewIds.recycler_view);
        layout(content);
        find(content, "Size").performClick();
        find(content, "Grid").performClick();
        layout(content);
        options.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(options.isShowing());
        assertTrue(AudioEffectSettings.grid);
        assertTrue("sorting by size shows the size", (AudioEffectSettings.listFields & 2) != 0);
        waitForTitles("beta", "alpha");
        assertTrue(list.recyclerView.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void hiddenAndNomediaFoldersFollowTheOptions() throws IOException {
        write(new File(root, "Kept/.nomedia"), 0);
        write(new File(root, "Kept/kept.mp4"), 10);
        write(new File(root, ".secret/secret.mp4"), 10);
        start();
        waitForTitles("Movies", "Videos");

        menu(ViewIds.options_menu);
        View content = dialog().findViewById(ViewIds.recycler_view);
        layout(content);
        find(content, app.getString(unnamed.StringResources.cfg_respect_nomedia)).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForTitles("Kept", "Movies", "Videos");

        menu(ViewIds.options_menu);
        content = dialog().findViewById(ViewIds.recycler_view);
        layout(content);
        find(content, app.getString(unnamed.StringResources.show_hidden_files)).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForTitles(".secret", "Kept", "Movies", "Videos");
    }

    @Test
    public void sheetRenamesDeletesAndShares() {
        start();
        list.openFolder(videos.getPath());
        waitForTitles("gamma");

        sheet("gamma", ViewIds.rename);
        EditText edit = dialog().findViewById(android.R.id.edit);
        edit.setText("delta");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForTitles("delta");
        assertTrue(new File(videos, "delta.mkv").exists());
        assertTrue("the subtitle follows its video", new File(videos, "delta.srt").exists());
        assertFalse(new File(videos, "gamma.mkv").exists());

        sheet("delta", ViewIds.share);
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        sheet("delta", ViewIds.transfer_share);
        Intent transfer = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(new File(videos, "delta.mkv").getPath(), transfer.getStringExtra("filePath"));

        sheet("delta", ViewIds.subtitle);
        Intent play = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Uri.fromFile(new File(videos, "delta.mkv")), play.getData());
        assertNotNull(play.getBundleExtra("subs").get(play.getData().toString()));

        sheet("delta", ViewIds.properties);
        assertNotNull("the properties name the file", find(dialog().findViewById(android.R.id.content).getRootView(), new File(videos, "delta.mkv").getPath()));
        dialog().dismiss();

        sheet("delta", ViewIds.delete);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the folder to be empty", () -> list.adapter.items.isEmpty() && list.emptyView.getVisibility() == View.VISIBLE);
        assertFalse(new File(videos, "delta.mkv").exists());
        assertFalse(new File(videos, "delta.srt").exists());
    }

    @Test
    public void sheetHandsLockAndPlaylistOn() {
        start();
        list.openFolder(movies.getPath());
        waitForTitles("alpha", "beta");

        sheet("alpha", ViewIds.ll_add_to_playlist);
        androidx.fragment.app.Fragment playlists = controller.get().getSupportFragmentManager().findFragmentByTag("VideoPlaylistDialogFragment");
        java.util.List<?> files = (java.util.List<?>) playlists.getArguments().getSerializable("PARAM_LIST");
        assertEquals(new File(movies, "alpha.mp4").getPath(), ((com.torvonex.media.directory.MediaFile) files.get(0)).path);
        ((androidx.fragment.app.DialogFragment) playlists).dismiss();

        sheet("beta", ViewIds.option_private_folder);
        dialog().findViewById(ViewIds.tv_positive).performClick();
        waitForTitles("alpha");
        assertFalse(new File(movies, "beta.mp4").exists());
        assertEquals(app.getResources().getQuantityString(unnamed.StringResIds.successfully_locked_in_private_folder, 1, 1),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moveAndCopyToAnotherFolder() {
        start();
        list.openFolder(movies.getPath());
        waitForTitles("alpha", "beta");

        longPress("alpha");
        assertNotNull("a long press starts selecting", list.actionMode);
        list.menuController.onActionItemClicked(list.actionMode, new RoboMenuItem(ViewIds.move));
        assertTrue(list.state.locked);
        list.openFolder(videos.getPath());
        waitForTitles("gamma");
        list.dialog.layout.doButton.performClick();
        waitForTitles("alpha", "gamma");
        assertTrue(new File(videos, "alpha.mp4").exists());
        assertFalse(new File(movies, "alpha.mp4").exists());

        list.back();
        waitForTitles("beta");
        longPress("beta");
        list.menuController.onActionItemClicked(list.actionMode, new RoboMenuItem(ViewIds.copy));
        list.openFolder(videos.getPath());
        waitForTitles("alpha", "gamma");
        list.dialog.layout.doButton.performClick();
        waitForTitles("alpha", "beta", "gamma");
        assertTrue(new File(movies, "beta.mp4").exists());
        assertTrue(new File(videos, "beta.mp4").exists());
        // a destination that cannot be opened fails as I/O, which the list counts as a failed copy
        assertThrows(IOException.class, () -> AppUtils.copyFile(new File(movies, "beta.mp4"), new File(new File(movies, "beta.mp4"), "x.mp4")));
    }
    /**
     * The system's documents provider as far as an SD card's granted tree needs it (test stand-in): the
     * documents of a folder, by their path under it ("root/Movies/clip.mp4"); created, renamed and
     * deleted through call() as DocumentsContract asks.
     */
    public static class FolderDocuments extends android.content.ContentProvider {
        static File root;

        static File file(String id) {
            return id.equals("root") ? root : new File(root, id.substring("root/".length()));
        }

        static String id(File file) {
            return file.equals(root) ? "root" : "root/" + file.getPath().substring(root.getPath().length() + 1);
        }

        static void row(MatrixCursor c, File f) {
            MatrixCursor.RowBuilder row = c.newRow();
            row.add(DocumentsContract.Document.COLUMN_DOCUMENT_ID, id(f));
            row.add(DocumentsContract.Document.COLUMN_DISPLAY_NAME, f.getName());
            row.add(DocumentsContract.Document.COLUMN_MIME_TYPE, f.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR : "video/mp4");
            row.add(DocumentsContract.Document.COLUMN_FLAGS, DocumentsContract.Document.FLAG_SUPPORTS_DELETE
                    | DocumentsContract.Document.FLAG_SUPPORTS_RENAME | DocumentsContract.Document.FLAG_SUPPORTS_WRITE
                    | DocumentsContract.Document.FLAG_DIR_SUPPORTS_CREATE);
            row.add(DocumentsContract.Document.COLUMN_SIZE, f.length());
            row.add(DocumentsContract.Document.COLUMN_LAST_MODIFIED, f.lastModified());
        }

        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor c = new MatrixCursor(projection);
            File f = file(DocumentsContract.getDocumentId(uri));
            if (uri.getPath().endsWith("/children")) {
                File[] files = f.listFiles();
                if (files != null)
                    for (File child : files)
                        row(c, child);
            } else if (f.exists()) {
                row(c, f);
            }
            return c;
        }

        @Override public android.os.Bundle call(String method, String arg, android.os.Bundle in) {
            Uri uri = in.getParcelable(DocumentsContract.EXTRA_URI);
            File f = file(DocumentsContract.getDocumentId(uri));
            android.os.Bundle out = new android.os.Bundle();
            File result = null;
            try {
                if (method.equals("android:createDocument")) {
                    result = new File(f, in.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME));
                    boolean made = DocumentsContract.Document.MIME_TYPE_DIR.equals(in.getString(DocumentsContract.Document.COLUMN_MIME_TYPE))
                            ? result.mkdir() : result.createNewFile();
                    if (!made)
                        return null;
                } else if (method.equals("android:renameDocument")) {
                    result = new File(f.getParentFile(), in.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME));
                    if (!f.renameTo(result))
                        return null;
                } else if (method.equals("android:deleteDocument")) {
                    if (!f.delete())
                        throw new IllegalStateException("not deleted: " + f);
                    return out;
                }
            } catch (IOException e) {
                return null;
            }
            if (result != null)
                out.putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.buildDocumentUriUsingTree(uri, id(result)));
            return out;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The host's app files dirs, the SD card's too (Robolectric reports only the primary one). */
    @org.robolectric.annotation.Implements(className = "android.app.ContextImpl")
    public static class CardFilesDirs extends org.robolectric.shadows.ShadowContextImpl {
        static File card;

        @org.robolectric.annotation.Implementation
        protected File[] getExternalFilesDirs(String type) {
            return new File[]{getExternalFilesDir(type), new File(card, "Android/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/files/" + type)};
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = CardFilesDirs.class)
    public void sdCardFoldersListAndAreReachedThroughTheGrantedTree() throws IOException {
        File sd = ShadowEnvironment.addExternalDir("sdcard");
        StorageManager storage = app.getSystemService(StorageManager.class);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("sd", sd, "SD card", UserHandle.getUserHandleForUid(0), "mounted")
                .setIsRemovable(true).build());
        CardFilesDirs.card = sd;
        FolderDocuments.root = sd;
        Robolectric.buildContentProvider(FolderDocuments.class).create("test.sdcard.documents");
        Uri tree = DocumentsContract.buildTreeDocumentUri("test.sdcard.documents", "root");
        // the user grants the SD card's tree: it is kept for the storage
        assertTrue(SafStorageHelper.persistTreeUri(app, unnamed.StorageUtils.getSecondaryStoragePath(app), tree));
        assertEquals(tree, SafStorageHelper.getTreeUri(app, sd.getPath()));
        File clip = new File(sd, "Movies/clip.mp4");
        write(clip, 50);
        write(new File(sd, "Clips/trip.mp4"), 60);

        // the card's folders list with the others, and a file of the card is renamed from the list
        AudioEffectSettings.load("video_scan_roots.2");
        start();
        waitForTitles("Clips", "Movies", "Movies", "Videos");
        tap("Clips");
        waitForTitles("trip");
        sheet("trip", ViewIds.rename);
        dialog().<EditText>findViewById(android.R.id.edit).setText("journey");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForTitles("journey");
        assertTrue(new File(sd, "Clips/journey.mp4").exists());

        // a file of the card is found as a document of the tree, and renamed and deleted through it
        unnamed.StorageAccessHelper helper = new unnamed.StorageAccessHelper(tree);
        DocumentFile doc = helper.getDocumentFile(clip, false, app);
        assertEquals("clip.mp4", doc.getName());
        assertTrue(doc.renameTo("renamed.mp4"));
        assertTrue(new File(sd, "Movies/renamed.mp4").exists());
        helper.getDocumentFile(new File(sd, "Movies/new/made.mp4"), false, app);
        assertTrue("missing folders and the file are made in the tree", new File(sd, "Movies/new/made.mp4").isFile());
        assertTrue(helper.getDocumentFile(new File(sd, "Movies/new/made.mp4"), false, app).delete());
        assertFalse(new File(sd, "Movies/new/made.mp4").exists());
        // deleting a file that is gone makes nothing and reports the failure
        assertFalse(helper.deleteFile(app, new File(sd, "Movies/gone/clip.mp4")));
        assertFalse(new File(sd, "Movies/gone").exists());
    }
}
