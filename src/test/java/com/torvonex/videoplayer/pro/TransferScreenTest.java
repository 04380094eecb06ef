package com.torvonex.videoplayer.pro;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;
import com.torvonex.videoplayer.mxtransfer.ui.fragment.ChooseReceiverFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.DownloadManager;
import unnamed.FileSendManager;
import unnamed.FileTransferFragment;
import unnamed.FolderFragment;
import unnamed.HistoryFragment;
import unnamed.HistoryDatabase;
import unnamed.HotspotPermissionFragment;
import unnamed.PermissionFragmentFactory;
import unnamed.ReceiverWaitingFragment;
import unnamed.StorageUtils;
import unnamed.ViewIds2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The transfer screen from its start: send / receive, the receiver's hotspot, server and QR code,
 * sending a file from the list through the receiver's QR code, history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TransferHotspotShadow.class)
public class TransferScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ActionActivity> controller;

    @Before
    public void deviceReady() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        app.getSharedPreferences("transpot_share_pref", 0).edit().putString("local_address", "127.0.0.1").commit();
        TransferHotspotShadow.enabled = false;
    }

    @After
    public void close() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        FileSendManager receiver = FileSendManager.instance;
        if (receiver != null && receiver.transferManager.serverSocket != null) receiver.transferManager.serverSocket.close();
        if (receiver != null && receiver.pendingRequest != null) receiver.pendingRequest.stopped = true;
        FileSendManager.instance = null;
        DownloadManager.instance = null;
    }

    /** Stops the receivers' UDP announcers, which hold port 9109 that a sender's discovery listens on. */
    private static void freeAnnouncePort() throws Exception {
        for (int i = 0; i < 30; i++) {
            try (java.net.DatagramSocket socket = new java.net.DatagramSocket(9109)) {
                return;
            } catch (java.net.SocketException busy) {
                Thread.sleep(100);
            }
        }
    }

    private ActionActivity start(Intent intent) {
        intent.setClass(app, ActionActivity.class).putExtra("isAudioPlayer", false);
        controller = Robolectric.buildActivity(ActionActivity.class, intent).setup();
        idle(0);
        return controller.get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment top(ActionActivity activity) {
        return ActionActivity.getCurrentFragment(activity);
    }

    /** The two circles open send mode (the file picker) and receive mode (the receiver's guide). */
    @Test
    public void choosesSendOrReceive() {
        ActionActivity activity = start(new Intent());
        activity.findViewById(ViewIds2.switch_up).performClick();
        idle(500);
        assertTrue(top(activity) instanceof FolderFragment);
        activity.onBackPressed();
        idle(500);
        activity.findViewById(ViewIds2.switch_down).performClick();
        idle(500);
        assertTrue(top(activity) instanceof HotspotPermissionFragment);
    }

    /** The receiver turns its hotspot on, waits with its server up and shows the QR code senders scan. */
    @Test
    public void receiverOpensHotspotAndShowsQrCode() throws Exception {
        ActionActivity activity = openReceiver();

        activity.findViewById(ViewIds2.bottom_tip_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals(TransferHotspotShadow.ssid + "#" + TransferHotspotShadow.passphrase + "#127.0.0.1#"
                + FileSendManager.getInstance().port + "#4", text);
        dialog.dismiss();

        // a sender connects: the receiving page opens and follows the file to the end
        File video = TransferProtocolTest.newFile(app.getCacheDir(), "party.mp4", 300000, 8);
        DownloadManager sender = DownloadManager.getInstance();
        sender.host = "127.0.0.1";
        sender.port = FileSendManager.getInstance().port;
        sender.addItem(TransferProtocolTest.item(video));
        sender.start();
        TransferProtocolTest.waitFor(() -> top(activity) instanceof unnamed.FileTransferFragment2
                && ((unnamed.FileTransferFragment2) top(activity)).completedCount == 1
                && ((unnamed.FileTransferFragment2) top(activity)).isFinished);
        unnamed.FileTransferFragment2 page = (unnamed.FileTransferFragment2) top(activity);
        assertEquals("1/1", page.transferStateTv.getText().toString());
        assertEquals("Transfer completed", page.titleTv3.getText().toString());
        File got = new File(StorageUtils.getMediaDirByType(2), "party.mp4");
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(got.toPath()));

        // back on the transfer screen, the history's row of the received video plays it
        TransferProtocolTest.waitFor(() -> HistoryDatabase.getInstance(app).queryHistory().getCount() == 1);
        controller.pause().stop().destroy();
        ActionActivity again = start(new Intent());
        again.findViewById(ViewIds2.history).performClick();
        idle(500);
        HistoryFragment history = (HistoryFragment) top(again);
        TransferProtocolTest.waitFor(() -> history.items.size() == 3);
        idle(100);
        history.historyList.findViewHolderForAdapterPosition(2).itemView.findViewById(ViewIds2.trnsfer_file_itme_layout).performClick();
        Intent play = shadowOf(again).getNextStartedActivity();
        assertEquals(com.torvonex.videoplayer.pro.ActivityScreen.class.getName(), play.getComponent().getClassName());
        assertEquals(got.getPath(), play.getData().getPath());
        // "share now" goes on to pick files to send
        again.findViewById(ViewIds2.sharenow_btn).performClick();
        idle(500);
        assertTrue(top(again) instanceof FolderFragment);
    }

    private ActionActivity openReceiver() throws Exception {
        ActionActivity activity = start(new Intent());
        activity.findViewById(ViewIds2.switch_down).performClick();
        idle(500);
        activity.findViewById(ViewIds2.net_btn).performClick();
        idle(500);
        assertTrue(top(activity) instanceof ReceiverWaitingFragment);
        TransferProtocolTest.waitFor(() -> FileSendManager.getInstance().port != 0);
        return activity;
    }

    /** A file larger than the free storage: the receiver says how much is missing and cancels the file. */
    @Test
    public void receiverCancelsAFileWithoutRoomForIt() throws Exception {
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100, 10, 10);
        ActionActivity activity = openReceiver();
        File video = TransferProtocolTest.newFile(app.getCacheDir(), "huge.mp4", 300000, 9);
        DownloadManager sender = DownloadManager.getInstance();
        sender.host = "127.0.0.1";
        sender.port = FileSendManager.getInstance().port;
        sender.addItem(TransferProtocolTest.item(video));
        sender.start();
        FileSendManager receiver = FileSendManager.getInstance();
        TransferProtocolTest.waitFor(() -> receiver.tasks != null && receiver.tasks.size() == 1 && receiver.tasks.get(0).state == 4);
        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(ViewIds2.tv2);
        assertEquals(app.getString(unnamed.StringResourceIds.space_not_enouth, unnamed.TransferUtils.formatBytes(300000 - 40960)),
                message.getText().toString());
        // the refusal goes back to the sender (for so small a file it may come after the last byte)
        TransferProtocolTest.waitFor(() -> receiver.transferManager.pendingMessages.isEmpty());
    }

    /**
     * A video sent from the list: the sender's guide, the receiver scan, the receiver's QR code,
     * joining its network and the transfer page until the file is there; then the history lists it.
     */
    @Test
    public void sendsAVideoFromTheListThroughTheQrCode() throws Exception {
        FileSendManager receiver = FileSendManager.getInstance();
        receiver.userName = "MxShare1234564";
        receiver.transferManager.basePort = 19131;
        receiver.transferManager.executor.submit(receiver.transferManager);
        TransferProtocolTest.waitFor(() -> receiver.port != 0);

        File video = TransferProtocolTest.newFile(app.getCacheDir(), "holiday.mp4", 200000, 7);
        ActionActivity activity = start(new Intent().putExtra("fromType", "fromMxPlayer")
                .putExtra("filePath", video.getPath()).putExtra("fileName", video.getName())
                .putExtra("validtimes", new long[]{0}));
        assertTrue(top(activity) instanceof PermissionFragmentFactory.SenderPermissionFragment);
        activity.findViewById(ViewIds2.net_btn).performClick();
        idle(500);
        ChooseReceiverFragment scan = (ChooseReceiverFragment) top(activity);

        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("MxShare1234564");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // Another QR code with five fields is ignored.
        scan.onActivityResult(0, android.app.Activity.RESULT_OK, new Intent().putExtra("codedContent", "a#b#c#d#e"));
        assertSame(scan, top(activity));
        scan.onActivityResult(0, android.app.Activity.RESULT_OK, new Intent()
                .putExtra("codedContent", "MxShare1234564#12345678#127.0.0.1#" + receiver.port + "#4"));
        TransferProtocolTest.waitFor(() -> top(activity) instanceof FileTransferFragment
                && ((FileTransferFragment) top(activity)).isFinished);

        File got = new File(StorageUtils.getMediaDirByType(2), "holiday.mp4");
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(got.toPath()));
        TransferProtocolTest.waitFor(() -> HistoryDatabase.getInstance(app).queryHistory().getCount() == 1);

        activity.findViewById(ViewIds2.history).performClick();
        idle(500);
        HistoryFragment history = (HistoryFragment) top(activity);
        TransferProtocolTest.waitFor(() -> history.items.size() > 0);
        assertEquals(3, history.items.size());

        // the group's menu removes the transfer from the history
        idle(100);
        history.historyList.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds2.close_btn).performClick();
        history.deleteMenu.deleteHistoryLayout.performClick();
        TransferProtocolTest.waitFor(() -> HistoryDatabase.getInstance(app).queryHistory().getCount() == 0);
        assertEquals(0, history.items.size());
    }

    /** The device's videos as the media store lists them. */
    public static class VideoStore extends android.content.ContentProvider {
        static String path;
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] columns, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(columns);
            if (uri.getPath().contains("/video/")) cursor.addRow(new Object[]{path, 60000});
            return cursor;
        }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Send mode's picker: a video folder opens its files, one picked is counted and "send" leads to the sender's guide. */
    @Test
    public void picksAVideoAndGoesOnToSend() throws Exception {
        File dir = new File(android.os.Environment.getExternalStorageDirectory(), "Trips");
        assertTrue(dir.mkdirs());
        VideoStore.path = TransferProtocolTest.newFile(dir, "beach.mp4", 5000, 3).getPath();
        Robolectric.setupContentProvider(VideoStore.class, "media");
        ActionActivity activity = start(new Intent());
        activity.findViewById(ViewIds2.switch_up).performClick();
        idle(500);
        FolderFragment picker = (FolderFragment) top(activity);
        unnamed.ChooseTypeFolderFragment folders = (unnamed.ChooseTypeFolderFragment) picker.tabs.get(0).folderFragment;
        TransferProtocolTest.waitFor(() -> folders.adapter != null);
        idle(100);
        assertEquals("Trips", folders.adapter.items.get(0).name);
        folders.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(500);
        unnamed.FolderFileFragment files = (unnamed.FolderFileFragment) picker.tabs.get(0).folderFileFragment;
        files.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(100);
        assertEquals(java.util.Collections.singleton(VideoStore.path), ActionActivity.transferQueue.itemsByKey.keySet());
        assertTrue(picker.bottomView.countText.getText().toString().contains("1"));
        picker.bottomView.confirmButton.performClick();
        idle(500);
        assertTrue(top(activity) instanceof PermissionFragmentFactory.SenderPermissionFragment);
    }

    /** The receivers a Wi-Fi scan finds stand on the radar; one tapped is joined with its password. */
    @Test
    public void scansForReceiversAndPicksOne() {
        ActionActivity activity = start(new Intent().putExtra("fromType", "fromMxPlayer")
                .putExtra("filePath", new File(app.getCacheDir(), "a.mp4").getPath()).putExtra("fileName", "a.mp4"));
        activity.findViewById(ViewIds2.net_btn).performClick();
        idle(500);
        android.net.wifi.ScanResult hotspot = new android.net.wifi.ScanResult();
        hotspot.SSID = "MxShare7654324";
        hotspot.capabilities = "[WPA2-PSK-CCMP][ESS]";
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(java.util.Collections.singletonList(hotspot));
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle(100);
        View receiver = findText(activity.findViewById(ViewIds2.receiver_layout), "MxShare7654324");
        receiver.performClick();
        idle(100);
        // the connecting page opens; with no Wi-Fi radio in the JVM the join may already have failed
        // over to the manual password page on top of it
        Fragment connecting = activity.getSupportFragmentManager().findFragmentByTag("connectting");
        assertTrue(String.valueOf(connecting), connecting instanceof com.torvonex.videoplayer.mxtransfer.ui.fragment.ConnectingFragment);
        assertTrue(String.valueOf(top(activity)), top(activity) == connecting
                || top(activity) instanceof com.torvonex.videoplayer.mxtransfer.ui.fragment.ConnectManualFragment);
        assertEquals("MxShare7654324", connecting.getArguments().getString("receiver_net_info"));
        assertEquals(unnamed.NetworkUtil.buildPassword("MxShare7654324"), connecting.getArguments().getString("receiver_net_pw"));
    }

    /**
     * A receiver whose password the sender cannot know: the join fails over to the password page; the
     * password typed joins the network, the receiver's UDP announcement gives its address and the file goes over.
     */
    @Test
    public void connectsManuallyWithAPassword() throws Exception {
        freeAnnouncePort();
        File video = TransferProtocolTest.newFile(app.getCacheDir(), "clip.mp4", 100000, 5);
        ActionActivity activity = start(new Intent().putExtra("fromType", "fromMxPlayer")
                .putExtra("filePath", video.getPath()).putExtra("fileName", video.getName())
                .putExtra("validtimes", new long[]{0}));
        activity.findViewById(ViewIds2.net_btn).performClick();
        idle(500);
        android.net.wifi.ScanResult hotspot = new android.net.wifi.ScanResult();
        hotspot.SSID = "AndroidShare_4711";
        hotspot.capabilities = "[WPA2-PSK-CCMP][ESS]";
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(java.util.Collections.singletonList(hotspot));
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle(100);
        findText(activity.findViewById(ViewIds2.receiver_layout), "AndroidShare_4711").performClick();
        TransferProtocolTest.waitFor(() -> top(activity) instanceof com.torvonex.videoplayer.mxtransfer.ui.fragment.ConnectManualFragment);

        ((android.widget.EditText) activity.findViewById(ViewIds2.password_et)).setText("sesame42");
        activity.findViewById(ViewIds2.connect_btn).performClick();
        idle(100);
        assertTrue(String.valueOf(top(activity)), top(activity) instanceof com.torvonex.videoplayer.mxtransfer.ui.fragment.ConnectingFragment);
        TransferProtocolTest.waitFor(() -> wifi.getConfiguredNetworks().size() == 1);
        assertEquals("\"sesame42\"", wifi.getConfiguredNetworks().get(0).preSharedKey);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("AndroidShare_4711");
        shadowOf(wifi).setConnectionInfo(info);

        FileSendManager receiver = FileSendManager.getInstance();
        receiver.userName = "AndroidShare_4711";
        TransferProtocolTest.waitFor(() -> DownloadManager.getInstance().transport != null);
        receiver.transferManager.executor.submit(receiver.transferManager);
        TransferProtocolTest.waitFor(() -> top(activity) instanceof FileTransferFragment
                && ((FileTransferFragment) top(activity)).isFinished);
        assertArrayEquals(Files.readAllBytes(video.toPath()),
                Files.readAllBytes(new File(StorageUtils.getMediaDirByType(2), "clip.mp4").toPath()));
    }

    private static View findText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The settings bubble's "save in" opens the folder chooser; OK on a folder keeps it as the receive folder. */
    @Test
    public void choosesTheSavePath() {
        assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "Movies").mkdirs());
        ActionActivity activity = start(new Intent());
        activity.findViewById(ViewIds2.choose_save_path_btn).performClick();
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(ViewIds2.choose_tv).performClick();
        idle(500);
        unnamed.FolderChooserFragment chooser = (unnamed.FolderChooserFragment) top(activity);
        TransferProtocolTest.waitForMain(() -> chooser.folders.size() > 0);
        idle(100);
        chooser.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(500);
        unnamed.FolderChooserFragment inner = (unnamed.FolderChooserFragment) top(activity);
        String chosen = inner.currentPath;
        activity.findViewById(ViewIds2.ok_btn).performClick();
        idle(0);
        assertEquals(chosen, unnamed.TransferUtils.getDefaultReceiverPath(activity));
    }

    /** "Invite" sends this app's own package to Bluetooth. */
    @Test
    public void invitesAFriendOverBluetooth() {
        ActionActivity activity = start(new Intent());
        activity.findViewById(ViewIds2.invite).performClick();
        idle(500);
        activity.findViewById(ViewIds2.bluetooth_btn).performClick();
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        if (Intent.ACTION_CHOOSER.equals(sent.getAction())) sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("application/vnd.android.package-archive", sent.getType());
        assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }
}
