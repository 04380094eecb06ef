package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.torvonex.io.Files;
import com.torvonex.media.directory.ImmutableMediaDirectory;
import com.torvonex.media.directory.MediaFile;
import com.torvonex.videoplayer.L;
import com.torvonex.videoplayer.list.MediaListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * What one media list shows and how it loads it; this base lists the media files of one folder
 * (flags 0x10C). loadItems() runs on a worker thread; the rest on the main thread.
 * Flags: 12 the folder list, 13 a search result, 1036 all media, 0x10C a folder's files (0x100: the
 * rows leave their folder out).
 */
public class MediaListLoader {
    public final ActionBarHost owner;
    public final Context context;
    public final MediaListFragment fragment;
    public final int flags;
    /** The folder listed (flags 0x10C), null otherwise. */
    public String path;
    /** The folder can't be written (selection by thumbnail is off then). */
    public boolean readOnly;
    public int itemCount;

    public MediaListLoader(ActionBarHost owner, MediaListFragment fragment, int flags) {
        this.owner = owner;
        // The owner must also be a Context; the cast throws otherwise.
        this.context = (Context) owner;
        this.fragment = fragment;
        this.flags = flags;
    }

    public MediaListLoader(ActionBarHost owner, MediaListFragment fragment, String path) {
        this(owner, fragment, 0x10C);
        this.path = path;
        // Checked once here; a later change of the folder's permissions is not picked up.
        this.readOnly = !new java.io.File(path).canWrite();
    }

    /** The rows of the list, sorted. Runs on a worker thread. */
    public MediaListItem[] loadItems() {
        ImmutableMediaDirectory directory = L.directoryService.get();
        VideoDatabase db = VideoDatabase.getInstance();
        try {
            LinkedList<MediaFile> media = new LinkedList<>(), subtitles = new LinkedList<>(), images = new LinkedList<>();
            directory.listFiles(path, media, subtitles, images, (AudioEffectSettings.listAudio ? 3 : 2) | 4 | 8);
            Map<String, MediaListItem> items = buildItemMap(media, subtitles, images);
            fillFromDatabase(db, items);
            return toItemArray(items.values());
        } finally {
            // Released even when listing or reading the database throws.
            db.release();
        }
    }

    /**
     * One FileEntry per media file, keyed by path; the subtitles beside a file with its base name
     * become its companions and an image with its base name its thumbnail.
     */
    public Map<String, MediaListItem> buildItemMap(Collection<MediaFile> media, Collection<MediaFile> subtitles, Collection<MediaFile> images) {
        HashMap<String, ArrayList<MediaFile>> companions = new HashMap<>();
        for (MediaFile sub : subtitles) {
            String key = Files.removeExtension(sub.path);
            // "movie.en.srt" belongs to "movie" as well
            String inner = Files.removeExtension(key);
            // A subtitle with an inner dot is filed under both names: "movie.en.srt" goes under
            // "movie.en" and under "movie".
            for (String k : inner.equals(key) ? new String[]{key} : new String[]{key, inner}) {
                ArrayList<MediaFile> list = companions.get(k);
                if (list == null)
                    companions.put(k, list = new ArrayList<>());
                list.add(sub);
            }
        }
        HashMap<String, MediaFile> covers = new HashMap<>();
        // Of two images with the same base name, the later one in the list wins.
        for (MediaFile image : images)
            covers.put(Files.removeExtension(image.path), image);
        // Keeps listing order; the final order comes from toItemArray's sort.
        LinkedHashMap<String, MediaListItem> map = new LinkedHashMap<>();
        for (MediaFile file : media) {
            FileEntry entry = new FileEntry(file, fragment);
            String key = Files.removeExtension(file.path);
            ArrayList<MediaFile> list = companions.get(key);
            if (list != null)
                entry.companionFiles = list.toArray(new MediaFile[0]);
            entry.subtitleFile = covers.get(key);
            // Keyed by full path, the same form the database query builds with Path || '/' ||
            // FileName.
            map.put(file.path, entry);
        }
        return map;
    }

    /** Fills every row of the map from the database's VideoFile table. */
    public void fillFromDatabase(VideoDatabase db, Map<String, MediaListItem> items) {
        // The query reads every file the database knows; fillItem skips those without a row in the
        // map.
        Cursor cursor = db.rawQuery("SELECT f.Id, f.Size, f.NoThumbnail, f.Read, f.VideoTrackCount, f.AudioTrackCount, "
                + "f.SubtitleTrackCount, f.SubtitleTrackTypes, f.Duration, f.FrameTime, f.Width, f.Height, f.Interlaced, "
                + "f.LastWatchTime, f.FinishTime, f.FileTimeOverriden, d.Path || '/' || f.FileName FROM VideoDirectory d "
                + "INNER JOIN VideoFile f ON d.Id = f.Directory", null);
        try {
            while (cursor.moveToNext())
                fillItem(db, cursor.getString(16), cursor, items);
        } finally {
            cursor.close();
        }
    }

    /** Takes what the database knows of the file at the path into its row, if the map has one. */
    public void fillItem(VideoDatabase db, String path, Cursor c, Map<String, MediaListItem> items) {
        MediaListItem item = items.get(path);
        if (!(item instanceof FileEntry))
            return;
        FileEntry entry = (FileEntry) item;
        // Stream counts are taken only when a video or audio count is stored; otherwise loaded and
        // the counts stay as they were.
        if (!c.isNull(4) || !c.isNull(5)) {
            entry.loaded = true;
            entry.videoStreams = (byte) c.getInt(4);
            entry.audioStreams = (byte) c.getInt(5);
            entry.inboundCount = (byte) c.getInt(6);
            entry.inboundMask = c.getInt(7);
        }
        entry.duration = c.getLong(8);
        if (c.getLong(9) > 0)
            entry.frameRate = 1000000.0 / c.getLong(9);
        entry.width = c.getInt(10);
        entry.height = c.getInt(11);
        if (!c.isNull(12))
            entry.interlaced = c.getInt(12) != 0;
        // -1 marks a null time, so never played or never finished; a null created time becomes 0.
        entry.lastPlayedTime = c.isNull(13) ? -1 : c.getLong(13);
        entry.finishedTime = c.isNull(14) ? -1 : c.getLong(14);
        entry.createdTime = c.isNull(15) ? 0 : c.getLong(15);
    }

    /** After a search: the text searched for goes into the search history. */
    public void updateFromDatabase(VideoDatabase db) {
        // Only a search list has a search text; other lists save nothing.
        if (fragment.searchText != null)
            db.saveInput("SearchHistory", fragment.searchText, null);
    }

    /** The rows sorted, with each file row's state (played last, new, finished) worked out. */
    public MediaListItem[] toItemArray(Collection<? extends MediaListItem> items) {
        // Stays -1 when there is no watch record.
        long lastWatch = -1;
        VideoDatabase db = VideoDatabase.getInstance();
        try {
            VideoDatabase.Record record = db.getWatchRecord();
            if (record != null)
                lastWatch = record.watchTime;
        } finally {
            db.release();
        }
        long now = System.currentTimeMillis();
        MediaListItem[] array = items.toArray(new MediaListItem[0]);
        for (MediaListItem item : array) {
            // Every row is judged against the same now and last watch time, so one load gives
            // consistent states.
            if (item instanceof ListItemBase)
                ((ListItemBase) item).state = ((ListItemBase) item).computeFlags(lastWatch, now);
        }
        // Natural order: the rows must be Comparable, or the sort throws ClassCastException.
        Arrays.sort(array);
        // The status line's counts read this, so they follow the last load.
        itemCount = array.length;
        return array;
    }

    /**
     * Counts the media files directly in the folder, from index start of the listing on; returns
     * the index of the first entry that is not one of them.
     */
    public int scanFolderContents(VideoDatabase db, FolderListItem item, String folder, MediaFile[] files, int start, long now) {
        int i = start;
        // Rows must be ordered so a folder's direct children follow one another; the scan stops at
        // the first directory or entry outside the folder, and returns start when there is none.
        while (i < files.length && !files[i].isDirectory() && Files.isDirectChildOf(files[i].path, folder)) {
            MediaFile file = files[i++];
            item.files.add(file);
            item.totalSize += file.length();
        }
        // Counts every file in item.files, including any added before this call.
        item.value = item.files.size();
        return i;
    }

    public String getTitle() {
        // The folder's own name for a folder list, the generic title otherwise.
        return path != null ? Files.getFileName(path) : context.getString(StringResources.title_video_list);
    }

    /** The text of a column of the list's status line: 1 how many rows there are. */
    public CharSequence getColumnText(int column) {
        // Only column 1 has text; every other column gives null.
        return column == 1 ? StringFormatter.getQuantityString(StringResIds.count_media, itemCount, itemCount) : null;
    }

    /** "3 folders". */
    public CharSequence getSummaryText() {
        return StringFormatter.getQuantityString(StringResIds.count_folders, itemCount, itemCount);
    }

    /** The text shown over the list: 1 the message of an empty list. */
    public CharSequence getHeaderText(int index) {
        return index == 1 ? getDefaultMessage() : null;
    }

    public CharSequence getDefaultMessage() {
        if (path != null)
            return context.getText(StringResources.no_videos_in_this_folder);
        // The empty message names all media when audio is listed, only videos otherwise.
        return context.getText(AudioEffectSettings.listAudio ? StringResources.no_media_at_all : StringResources.no_videos_at_all);
    }
}
