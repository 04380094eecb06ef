package unnamed;

import android.database.Cursor;

import com.torvonex.media.directory.ImmutableMediaDirectory;
import com.torvonex.media.directory.MediaFile;
import com.torvonex.videoplayer.L;
import com.torvonex.videoplayer.list.MediaListFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * MediaListLoader implementation for the search result, or for all media when no query is given.
 */
public final class SearchResultMediaList extends MediaListLoader {
    // keyword or list of keywords
    public Object searchQuery;

    /**
     * Search mode. q is either a String or a list of keyword Strings.
     */
    public SearchResultMediaList(Object q, ActionBarHost host, MediaListFragment _this) {
        super(host, _this, 13);
        searchQuery = q;
    }

    /**
     * All-media mode with no query, so searchQuery stays null.
     */
    public SearchResultMediaList(ActionBarHost host, MediaListFragment _this) {
        super(host, _this, 1036);
    }

    @Override
    public MediaListItem[] loadItems() {
        final ImmutableMediaDirectory broot = L.directoryService.get();
        final VideoDatabase db = VideoDatabase.getInstance();
        try {
            Map<String, MediaListItem> fmap;
            {
                // gather media files under root
                Collection<MediaFile> files = new LinkedList<MediaFile>();
                LinkedList<MediaFile> skip = new LinkedList<MediaFile>();
                LinkedList<MediaFile> unique_audios = new LinkedList<MediaFile>();
                // The flag set includes audio only when listAudio is on.
                broot.listFiles(
                    "/",
                    files,
                    skip,
                    unique_audios, (AudioEffectSettings.listAudio ? 3 : 2) | 4 | 8 | 0x40);

                // filter by search query
                if (searchQuery != null) files = filterBySearch(files);

                // build the item map
                fmap = buildItemMap(files, skip, unique_audios);

                // get metadata for the files
                fillFromDatabase(db, fmap);

                // Runs only for searches, after the metadata for the matched items has been
                // filled.
                if (searchQuery != null) updateFromDatabase(db);
            }
            return toItemArray(fmap.values());
        } finally {
            // The database instance is released even when loading throws.
            db.release();
        }
    }

    /**
     * Filters the files by the search query. A list of keywords is first resolved to the first
     * keyword matching a file; if none matches, the first keyword is kept and an empty list is returned.
     * @param input list to be filtered
     */
    public final Collection<MediaFile> filterBySearch(Collection<MediaFile> input) {
        // The cast assumes the list holds Strings. An empty list leaves searchQuery unresolved and
        // returns every file.
        if (searchQuery instanceof List) {
            final List<String> list = (List<String>) searchQuery;
            if (list.size() == 0) return input;

            matched:
            {
                // match with file name
                for (String query_str : list) {
                    for (MediaFile mf : input) {
                        // Only files in state 320 or 304 count when resolving a keyword. The later
                        // String filter checks names alone.
                        if (((mf.state == 320 ||
                              mf.state == 304) &&
                             StringFormatter.indexOfIgnoreCase(mf.getName(), 0, query_str) >= 0)) {
                            // Keywords are tried in list order, so the earliest keyword that
                            // matches any file wins. It replaces the list and falls through to the
                            // String filter.
                            searchQuery = query_str;
                            break matched;
                        }
                    }
                }

                // no match: keep the first keyword and show nothing
                searchQuery = list.get(0);
                return new ArrayList<MediaFile>(0);
            }
        }

        // fallback
        if (searchQuery instanceof String) {
            final Collection<MediaFile> list = new LinkedList<MediaFile>();
            final String query = (String) searchQuery;
            for (MediaFile mf : input)
                if (StringFormatter.indexOfIgnoreCase(mf.getName(), 0, query) >= 0) list.add(mf);
            return list;
        }

        // not resolved
        return input;
    }

    @Override
    public CharSequence getHeaderText(int index) {
        switch (index) {
        case 1:
            // Header 1 shows the no-results text for searches and the default message otherwise.
            if (searchQuery != null) return owner.getText(StringResources.no_videos_in_search_result);
            return getDefaultMessage();
        }
        return super.getHeaderText(index);
    }

    @Override
    public String getTitle() {
        // search query is specified
        if (searchQuery instanceof String) {
            return StringFormatter.format(StringResources.title_search_result, (String) searchQuery);
        }

        // play all
        if (searchQuery == null) {
            return context.getString
                (AudioEffectSettings.listAudio ? StringResources.title_media_list : StringResources.title_video_list);
        }

        // keyword list specified but not resolved
        return "";
    }

    public final void fillFromDatabase(VideoDatabase db, Map<String, MediaListItem> fmap) {
        Cursor cursor = null;
        try {
            // query
            cursor = db.rawQuery(
                "SELECT f.Id, f.Size, f.NoThumbnail, f.Read, f.VideoTrackCount, f." +
                "AudioTrackCount, f.SubtitleTrackCount, f.SubtitleTrackTypes, f.Duration, f." +
                "FrameTime, f.Width, f.Height, f.Interlaced, f.LastWatchTime, f.FinishTime, f" +
                ".FileTimeOverriden, d.Path || '/' || f.FileName FROM VideoDirectory d " +
                "INNER JOIN VideoFile f ON d.Id = f.Directory", (String[]) null);

            // Fills every item inside one transaction. An empty result leaves the database
            // untouched.
            if (cursor.moveToFirst()) {
                db.beginTransaction();
                try {
                    // Column 16 is the full path built from the directory path and the file name.
                    do fillItem(db, cursor.getString(16), cursor, fmap);
                    while (cursor.moveToNext());
                    db.database.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
        } finally {
            if (cursor != null) try {
                // Close errors are swallowed so they do not hide an earlier exception.
                cursor.close();
            } catch (Exception ignored) {}
        }
    }
}
