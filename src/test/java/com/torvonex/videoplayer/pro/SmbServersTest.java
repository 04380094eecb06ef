package com.torvonex.videoplayer.pro;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import com.torvonex.videoplayer.smb.ActivityRemoteList;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import unnamed.FileListFragment;
import unnamed.RemoteFileFragment;
import unnamed.ServerListFragment;
import unnamed.StringResources;
import unnamed.ViewIds;

/**
 * SMB servers against a real samba on loopback: add, browse, play, edit, delete, and a refused login.
 */
@RunWith(RobolectricTestRunner.class)
public class SmbServersTest {
    /**
     * One smbd for the whole class, started in startSamba and stopped in stopSamba; every test
     * shares it.
     */
    private static Samba samba;
    private final Context app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startSamba() throws Exception {
        samba = new Samba();
    }

    @AfterClass
    public static void stopSamba() {
        samba.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the SMB listing (a background task) has come back. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Waits at most 200 × 50 ms, about 10 s; the final assertion fails the test if the
        // condition never holds.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static RemoteFileFragment remote(ActivityRemoteList activity) {
        // The remote screens live in the fragment at remote_container.
        return (RemoteFileFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.remote_container);
    }

    private static DialogFragment dialog(FragmentManager manager) {
        // Returns the first DialogFragment in the manager, or null when none is shown.
        for (Fragment f : manager.getFragments()) {
            if (f instanceof DialogFragment) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    private static List<String> titles(RecyclerView list) {
        // RecyclerView creates rows only when laid out, and no layout pass runs here on its own.
        // Measuring and laying out at 1000 × 2000 makes the rows exist; only rows that fit are
        // returned.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(ViewIds.title)).getText().toString());
        }
        return titles;
    }

    /** Add a server through the add dialog and connect to it. */
    private ActivityRemoteList addServer(String share, boolean anonymous, String user, String password) {
        // From the launcher to the main screen, then its drawer's "local network".
        ActivityWelcomeMX welcome = Robolectric.buildActivity(ActivityWelcomeMX.class).setup().get();
        ActivityMediaList list = Robolectric.buildActivity(ActivityMediaList.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        idle();
        list.findViewById(ViewIds.ll_local_network).performClick();
        idle();
        ActivityRemoteList activity = Robolectric.buildActivity(ActivityRemoteList.class, shadowOf(list).getNextStartedActivity()).setup().get();
        idle();
        activity.findViewById(ViewIds.add_server).performClick();
        idle();
        // The add dialog belongs to the remote fragment's child manager, not the activity's.
        DialogFragment add = dialog(remote(activity).getChildFragmentManager());
        android.view.View form = add.getView();
        ((EditText) form.findViewById(ViewIds.smb_server_name_edit)).setText("Home");
        ((EditText) form.findViewById(ViewIds.smb_server_host_edit)).setText("127.0.0.1:" + samba.port);
        ((EditText) form.findViewById(ViewIds.smb_server_share_edit)).setText(share);
        if (!anonymous) {
            // Anonymous login is on when the form opens; this tap turns it off so the user and
            // password fields are used.
            form.findViewById(ViewIds.smb_connect_anonymously).performClick();
            ((EditText) form.findViewById(ViewIds.smb_server_username_edit)).setText(user);
            ((EditText) form.findViewById(ViewIds.smb_server_password_edit)).setText(password);
        }
        form.findViewById(ViewIds.smb_server_connect).performClick();
        // The connection continues in the background, so callers wait with waitFor afterwards.
        idle();
        return activity;
    }

    @Test
    public void addBrowseAndPlay() throws Exception {
        ActivityRemoteList activity = addServer("videos", true, null, null);
        RemoteFileFragment remote = remote(activity);
        waitFor(() -> remote.getCurrentFragment() instanceof FileListFragment
                && ((FileListFragment) remote.getCurrentFragment()).entries != null);
        FileListFragment files = (FileListFragment) remote.getCurrentFragment();
        // Only the folder and the video are listed; clip.srt and notes.txt from the share are not
        // shown.
        assertEquals(List.of("Movies", "clip.mp4"), titles(files.recyclerView));
        // The added server is saved as JSON under files/smb, including its share.
        assertTrue(new String(Files.readAllBytes(new File(app.getFilesDir(), "smb/smb_list_data.json").toPath())).contains("\"share\":\"videos\""));

        // Row 0 is the Movies folder. Opening it replaces the current fragment, so the wait also
        // checks for a different fragment.
        files.recyclerView.getChildAt(0).performClick();
        idle();
        waitFor(() -> ((FileListFragment) remote.getCurrentFragment()).entries != null
                && remote.getCurrentFragment() != files);
        assertEquals(List.of("trip.mkv"), titles(((FileListFragment) remote.getCurrentFragment()).recyclerView));
        // Back returns to the share root, whose rows are still those of files; row 1 is clip.mp4.
        activity.onBackPressed();
        idle();

        files.recyclerView.getChildAt(1).performClick();
        idle();
        Intent play = shadowOf(activity).getNextStartedActivity();
        // The played URI holds the host, port, share and path.
        assertEquals("smb://127.0.0.1:" + samba.port + "/videos/clip.mp4", play.getData().toString());
    }

    @Test
    public void refusedLoginShowsAccessDenied() throws Exception {
        ActivityRemoteList activity = addServer("private", false, "root", "wrong");
        RemoteFileFragment remote = remote(activity);
        // The "private" share admits only root, and the wrong password must be refused with the
        // access-denied dialog.
        waitFor(() -> dialog(remote.getChildFragmentManager()) instanceof unnamed.ServerErrorDialog);
        TextView message = dialog(remote.getChildFragmentManager()).getView().findViewById(ViewIds.smb_error_msg);
        assertEquals(app.getString(StringResources.smb_error_access_denied), message.getText().toString());
    }

    @Test
    public void editAndDeleteAServer() throws Exception {
        ActivityRemoteList activity = addServer("videos", true, null, null);
        RemoteFileFragment remote = remote(activity);
        waitFor(() -> remote.getCurrentFragment() instanceof FileListFragment);
        activity.onBackPressed();
        idle();
        ServerListFragment servers = (ServerListFragment) remote.getCurrentFragment();

        // Called for its layout pass, so that getChildAt(0) exists.
        titles(servers.recyclerView);
        servers.recyclerView.getChildAt(0).findViewById(ViewIds.smb_more).performClick();
        idle();
        dialog(servers.getChildFragmentManager()).getView().findViewById(ViewIds.smb_edit_tv).performClick();
        idle();
        DialogFragment edit = dialog(remote.getChildFragmentManager());
        EditText name = edit.getView().findViewById(ViewIds.smb_server_name_edit);
        assertEquals("Home", name.getText().toString());
        name.setText("Office");
        edit.getView().findViewById(ViewIds.smb_server_connect).performClick();
        idle();
        waitFor(() -> remote.getCurrentFragment() instanceof FileListFragment);
        // Editing renames the existing entry instead of adding one.
        assertEquals("Office", activity.getStore().getItems().get(0).name);
        activity.onBackPressed();
        idle();

        servers = (ServerListFragment) remote.getCurrentFragment();
        titles(servers.recyclerView);
        servers.recyclerView.getChildAt(0).findViewById(ViewIds.smb_more).performClick();
        idle();
        dialog(servers.getChildFragmentManager()).getView().findViewById(ViewIds.smb_remove_tv).performClick();
        idle();
        // Removal asks for confirmation in a dialog of the remote fragment; once confirmed, both
        // the list and the store are empty.
        dialog(remote.getChildFragmentManager()).getView().findViewById(ViewIds.smb_server_remove).performClick();
        idle();
        assertEquals(0, servers.adapter.getItemCount());
        assertEquals(0, activity.getStore().getItems().size());
    }

    /**
     * Debian's samba on loopback for the SMB tests (needs root, as CI runs): a guest share "videos" and a share
     * "private" for user root (password "secret"), both over one temporary folder; started on a free port.
     */
    public static class Samba {
        public final File dir;
        public final int port;
        private final Process process;

        public Samba() throws Exception {
            dir = Files.createTempDirectory("samba").toFile();
            File share = new File(dir, "share");
            new File(share, "Movies").mkdirs();
            write(new File(share, "clip.mp4"), "clip");
            write(new File(share, "clip.srt"), "1\n00:00:01,000 --> 00:00:02,000\nHi\n");
            write(new File(share, "notes.txt"), "not a video");
            write(new File(share, "Movies/trip.mkv"), "trip");
            // Binding port 0 picks a free port; the socket is closed so that smbd can take the
            // port.
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            }
            File conf = new File(dir, "smb.conf");
            StringBuilder c = new StringBuilder("[global]\n");
            // smbd listens only on loopback, at that port.
            c.append("smb ports = ").append(port).append("\ninterfaces = lo\nbind interfaces only = yes\n");
            // Every state folder is redirected into the temporary folder, so no system-wide samba
            // state is read or written. Spaces become underscores in the folder names.
            for (String d : new String[]{"private dir", "lock directory", "state directory", "cache directory", "pid directory", "ncalrpc dir"}) {
                File sub = new File(dir, d.replace(' ', '_'));
                sub.mkdirs();
                c.append(d).append(" = ").append(sub).append('\n');
            }
            // The password database lives in private_dir, the folder created above for "private
            // dir".
            c.append("passdb backend = tdbsam:").append(new File(dir, "private_dir/passdb.tdb")).append('\n');
            c.append("log file = ").append(new File(dir, "smbd.log")).append('\n');
            // Bad User maps only unknown user names to the guest; a known user with a wrong
            // password is still refused.
            c.append("map to guest = Bad User\nguest account = root\nserver role = standalone server\n");
            c.append("load printers = no\nprinting = bsd\nprintcap name = /dev/null\ndisable spoolss = yes\n");
            c.append("[videos]\npath = ").append(share).append("\nguest ok = yes\nread only = yes\n");
            c.append("[private]\npath = ").append(share).append("\nguest ok = no\nvalid users = root\nread only = yes\n");
            write(conf, c.toString());
            // With -s, smbpasswd reads the new password twice from stdin; -a adds root to the
            // database.
            Process passwd = new ProcessBuilder("smbpasswd", "-c", conf.getPath(), "-s", "-a", "root").redirectErrorStream(true).start();
            try (OutputStream in = passwd.getOutputStream()) {
                in.write("secret\nsecret\n".getBytes("UTF-8"));
            }
            // Waits so the account exists before smbd starts.
            passwd.waitFor();
            // In a session of its own: smbd signals its whole process group when it stops.
            process = new ProcessBuilder("setsid", "smbd", "--foreground", "--no-process-group", "-s", conf.getPath())
                    .redirectErrorStream(true).redirectOutput(new File(dir, "smbd.out")).start();
            // Polls up to 100 × 100 ms, about 10 s, and returns at the first accepted connection.
            // Otherwise it throws with smbd's output.
            for (int i = 0; i < 100; i++) {
                try (Socket s = new Socket("127.0.0.1", port)) {
                    return;
                } catch (IOException notYet) {
                    Thread.sleep(100);
                }
            }
            throw new IllegalStateException("smbd did not start: " + new String(Files.readAllBytes(new File(dir, "smbd.out").toPath())));
        }

        public void stop() {
            process.destroy();
        }

        private static void write(File file, String text) throws IOException {
            // FileWriter writes in the platform's default charset.
            try (FileWriter w = new FileWriter(file)) {
                w.write(text);
            }
        }
    }
}
