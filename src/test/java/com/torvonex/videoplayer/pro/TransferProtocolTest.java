package com.torvonex.videoplayer.pro;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.BooleanSupplier;

import unnamed.DownloadManager;
import unnamed.FileItem3;
import unnamed.FileSendManager;
import unnamed.StorageUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The transfer protocol between the two hubs of the app, sender (DownloadManager) and receiver
 * (FileSendManager with its FileReceiverServer), both ends on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferProtocolTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private FileSendManager receiver;

    /**
     * This runs up to 1500 rounds of 10 ms sleep, idling the main looper each round because
     * results arrive through it. One more idle and check follow the loop, so a timeout fails with
     * "timed out".
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Runs the main looper (and the tasks it waits on) until done. */
    static void waitForMain(BooleanSupplier done) throws RuntimeException {
        try {
            waitFor(done);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static File newFile(File dir, String name, int size, long seed) throws Exception {
        byte[] data = new byte[size];
        // Seeded contents make each file distinct and the same on every run.
        new Random(seed).nextBytes(data);
        File file = new File(dir, name);
        Files.write(file.toPath(), data);
        return file;
    }

    static FileItem3 item(File file) {
        FileItem3 item = new FileItem3();
        item.filePath = file.getPath();
        item.name = file.getName();
        item.size = file.length();
        // Type 2 matches StorageUtils.getMediaDirByType(2), where the tests look for the received
        // copy.
        item.fileType = 2;
        return item;
    }

    @Before
    public void startReceiver() throws Exception {
        // Received files are written to external storage, which must read as mounted.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Pinning the local address to loopback keeps both ends in this JVM.
        app.getSharedPreferences("transpot_share_pref", 0).edit().putString("local_address", "127.0.0.1").commit();
        receiver = FileSendManager.getInstance();
        receiver.userName = "MxShare1234564";
        // This is only the port to start from. The listening port appears in receiver.port, so the
        // test waits for it to be non-zero.
        receiver.transferManager.basePort = 19121;
        // The transfer manager's server loop runs on its own executor.
        receiver.transferManager.executor.submit(receiver.transferManager);
        waitFor(() -> receiver.port != 0);
    }

    @After
    public void stop() throws Exception {
        // Both loops are flagged to stop, and closing the socket releases the server loop.
        receiver.stopped = true;
        receiver.transferManager.stopped = true;
        receiver.transferManager.serverSocket.close();
        if (receiver.pendingRequest != null) receiver.pendingRequest.stopped = true;
        // Clearing the singletons makes the next getInstance build fresh ends.
        FileSendManager.instance = null;
        DownloadManager.getInstance().sender.stop();
        DownloadManager.instance = null;
    }

    private DownloadManager send(File... files) {
        DownloadManager sender = DownloadManager.getInstance();
        sender.host = "127.0.0.1";
        sender.port = receiver.port;
        for (File file : files) sender.addItem(item(file));
        sender.start();
        return sender;
    }

    /** Handshake, file list, two files streamed and renamed into the receive folder, both ends done. */
    @Test
    public void sendsFilesToTheReceiver() throws Exception {
        File dir = app.getCacheDir();
        // The size is 3 * 1024 * 1024 + 17 = 3145745 bytes. It is odd, so it is no multiple of a
        // power-of-two buffer.
        File a = newFile(dir, "clip.mp4", 3 * 1024 * 1024 + 17, 1);
        File b = newFile(dir, "other.mkv", 1000, 2);
        DownloadManager sender = send(a, b);
        waitFor(() -> sender.finished && receiver.allSent);

        File got = new File(StorageUtils.getMediaDirByType(2), "clip.mp4");
        assertArrayEquals(Files.readAllBytes(a.toPath()), Files.readAllBytes(got.toPath()));
        assertArrayEquals(Files.readAllBytes(b.toPath()), Files.readAllBytes(new File(StorageUtils.getMediaDirByType(2), "other.mkv").toPath()));
        // After completion, the sender's first file and the receiver's second task are both in
        // state 2.
        assertEquals(2, sender.files.get(0).state);
        assertEquals(2, receiver.tasks.get(1).state);
        assertEquals(sender.totalBytes, sender.sentBytes);
        assertEquals(receiver.bytesQueued, receiver.bytesSent);
    }

    /** Sent again (to a new receiving session), a file the receiver already holds is not streamed again (code 10002). */
    @Test
    public void skipsAFileTheReceiverHas() throws Exception {
        File a = newFile(app.getCacheDir(), "again.mp4", 5000, 3);
        DownloadManager first = send(a);
        waitFor(() -> first.finished && receiver.allSent);
        File got = new File(StorageUtils.getMediaDirByType(2), "again.mp4");
        long modified = got.lastModified();
        // The copy is dated a minute back. Finding the same date afterwards shows it was not
        // written again.
        assertTrue(got.setLastModified(modified - 60000));

        // stop() clears the singleton, so startReceiver() builds a new receiving session.
        stop();
        startReceiver();
        DownloadManager second = send(a);
        waitFor(() -> second.finished && receiver.allSent);
        assertEquals(modified - 60000, got.lastModified());
        assertEquals(2, second.files.get(0).state);
    }

    /** A file cancelled on the sender is never streamed, and the receiver marks it cancelled too. */
    @Test
    public void senderCancelReachesTheReceiver() throws Exception {
        File a = newFile(app.getCacheDir(), "keep.mp4", 2000, 5);
        File b = newFile(app.getCacheDir(), "drop.mp4", 2000, 6);
        DownloadManager sender = DownloadManager.getInstance();
        sender.host = "127.0.0.1";
        sender.port = receiver.port;
        sender.addItem(item(a));
        sender.addItem(item(b));
        // The second file (index 1) is cancelled before start(). The test expects state 4 for it
        // on both ends.
        sender.cancel(1, false);
        sender.start();
        waitFor(() -> sender.finished && receiver.allSent);
        assertEquals(4, sender.files.get(1).state);
        assertEquals(4, receiver.tasks.get(1).state);
        assertTrue(new File(StorageUtils.getMediaDirByType(2), "keep.mp4").exists());
        assertTrue(!new File(StorageUtils.getMediaDirByType(2), "drop.mp4").exists());
    }
}
