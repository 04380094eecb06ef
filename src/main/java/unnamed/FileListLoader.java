package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.hierynomus.msfscc.FileAttributes;
import com.hierynomus.msfscc.fileinformation.FileIdBothDirectoryInformation;
import com.torvonex.protocol.smb.SMB2Client;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Lists a folder of an SMB server: its folders, then its videos (each with the subtitle files
 * named like it), by name.
 */
public class FileListLoader {
    public final ServerEntryHolder entry;
    public final Context context;
    public final ArrayList<ServerEntryHolder> items = new ArrayList<>();
    /** The last listing of each folder, by URL. */
    public final HashMap<String, List<ServerEntryHolder>> cache = new HashMap<>();
    /** Whether the last listing differs from the one before it. */
    public boolean changed;
    public boolean loading;
    public AsyncTask loadTask;
    public WeakReference<ResultCallback> listenerRef;

    public FileListLoader(ServerEntryHolder entry, Context context) {
        this.entry = entry;
        this.context = context;
    }

    public List<ServerEntryHolder> getSnapshot() {
        return new ArrayList<>(items);
    }

    public List<ServerEntryHolder> getEntries() {
        return items;
    }

    public static List<ServerEntryHolder> loadFiles(FileListLoader owner) throws Exception {
        ServerEntryHolder folder = owner.entry;
        StringBuilder folderPath = new StringBuilder();
        // The part of the path below the root is split on "/", skipping empty parts, then
        // URL-decoded and joined with "\". Root ".../s" and path ".../s/a%20b/c" give "a b\c".
        for (String part : folder.path.substring(folder.rootPath.length()).split("/")) {
            if (!part.isEmpty()) {
                folderPath.append(folderPath.length() == 0 ? "" : "\\").append(Uri.decode(part));
            }
        }
        List<FileIdBothDirectoryInformation> infos;
        // The client is closed once the listing is read, before the entries are sorted out.
        try (SMB2Client client = new SMB2Client(folder)) {
            infos = client.list(folderPath.toString());
        }
        MimeTypeRegistry.ensureLoaded();
        ArrayList<ServerEntryHolder> folders = new ArrayList<>();
        ArrayList<ServerEntryHolder> videos = new ArrayList<>();
        ArrayList<String> subtitles = new ArrayList<>();
        for (FileIdBothDirectoryInformation info : infos) {
            String name = info.getFileName();
            // The folder's own entry and its parent's entry are skipped.
            if (name.equals(".") || name.equals("..")) {
                continue;
            }
            boolean directory = (info.getFileAttributes() & FileAttributes.FILE_ATTRIBUTE_DIRECTORY.getValue()) != 0;
            String extension = extension(name);
            if (directory) {
                folders.add(child(folder, name, 1));
            } else if (SUBTITLE_EXTENSIONS.contains(extension)) {
                subtitles.add(name);
            } else {
                String mime = MimeTypeRegistry.mimeTypes.get(extension);
                // Only files whose extension maps to a "video/" type are listed. Other files are
                // dropped.
                if (mime != null && mime.startsWith("video/")) {
                    videos.add(child(folder, name, 0));
                }
            }
        }
        for (ServerEntryHolder video : videos) {
            String base = baseName(video.title);
            ArrayList<String> own = new ArrayList<>();
            for (String subtitle : subtitles) {
                // A prefix match, so video "Movie" claims both "Movie.en.srt" and "Movie 2.srt".
                if (baseName(subtitle).startsWith(base)) {
                    // Encoded the same way as the child paths.
                    own.add(folder.path + "/" + Uri.encode(subtitle));
                }
            }
            video.subtitles = own.toArray(new String[0]);
        }
        // Both lists are sorted by title, ignoring case.
        Collections.sort(folders, (a, b) -> a.title.compareToIgnoreCase(b.title));
        Collections.sort(videos, (a, b) -> a.title.compareToIgnoreCase(b.title));
        // One list, folders first and then videos.
        folders.addAll(videos);
        List<ServerEntryHolder> before = owner.cache.put(folder.path, folders);
        // Changed when the folder had no earlier listing, or when its paths differ in content or
        // order. Titles and subtitles are not compared.
        owner.changed = before == null || !paths(before).equals(paths(folders));
        return folders;
    }

    public static final List<String> SUBTITLE_EXTENSIONS = java.util.Arrays.asList("srt", "ass", "ssa", "vtt", "sub", "smi");

    private static ServerEntryHolder child(ServerEntryHolder folder, String name, int type) {
        ServerEntryHolder child = new ServerEntryHolder(folder);
        // The name is URL-encoded in the path and kept raw in the title.
        child.path = folder.path + "/" + Uri.encode(name);
        child.title = name;
        child.type = child.viewType = type;
        return child;
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        // Lower-cased with Locale.US. A name without a dot gives "".
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    private static String baseName(String name) {
        int dot = name.lastIndexOf('.');
        // Only the last extension is cut: "a.en.srt" gives "a.en".
        return dot < 0 ? name : name.substring(0, dot);
    }

    private static List<String> paths(List<ServerEntryHolder> list) {
        ArrayList<String> paths = new ArrayList<>();
        for (ServerEntryHolder holder : list) {
            paths.add(holder.path);
        }
        return paths;
    }
}
