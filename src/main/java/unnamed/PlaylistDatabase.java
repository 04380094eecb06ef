package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvonex.media.directory.MediaFile;

import java.util.ArrayList;
import java.util.List;

/**
 * The video playlists, kept beside the video library's tables (VideoDirectory, VideoFile) in the
 * same database: VideoPlaylist(Id, Name, CreateTime) and VideoPlaylistItem(Id, PlaylistId, FileId),
 * an item naming a VideoFile row.
 */
public class PlaylistDatabase {
    public static PlaylistDatabase instance;
    public final SQLiteDatabase database;

    public PlaylistDatabase(SQLiteDatabase database) {
        this.database = database;
        database.execSQL("CREATE TABLE IF NOT EXISTS VideoPlaylist (Id INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT NOT NULL UNIQUE, CreateTime INTEGER)");
        database.execSQL("CREATE TABLE IF NOT EXISTS VideoPlaylistItem (Id INTEGER PRIMARY KEY AUTOINCREMENT, PlaylistId INTEGER NOT NULL, FileId INTEGER NOT NULL)");
    }

    public static synchronized PlaylistDatabase getInstance() {
        SQLiteDatabase database = VideoDatabase.getInstance().database;
        if (instance == null || instance.database != database) {
            instance = new PlaylistDatabase(database);
        }
        return instance;
    }

    /**
     * Newest first, each with its video count and total duration.
     */
    public ArrayList<Playlist> getPlaylists() {
        ArrayList<Playlist> playlists = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT p.Id, p.Name, p.CreateTime, COUNT(i.Id), TOTAL(f.Duration) FROM VideoPlaylist p"
                + " LEFT JOIN VideoPlaylistItem i ON i.PlaylistId = p.Id LEFT JOIN VideoFile f ON f.Id = i.FileId"
                + " GROUP BY p.Id ORDER BY p.CreateTime DESC, p.Id DESC", null);
        try {
            while (cursor.moveToNext()) {
                Playlist playlist = new Playlist();
                playlist.id = cursor.getInt(0);
                playlist.name = cursor.getString(1);
                playlist.dateModified = cursor.getLong(2);
                playlist.videoCount = cursor.getInt(3);
                playlist.totalDuration = cursor.getLong(4);
                playlists.add(playlist);
            }
        } finally {
            cursor.close();
        }
        return playlists;
    }

    /**
     * The playlist's videos in the order they were added.
     */
    public ArrayList<MediaFile> getPlaylistFiles(int playlistId) {
        ArrayList<MediaFile> files = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT d.Path || '/' || f.FileName, f.Duration FROM VideoPlaylistItem i"
                + " INNER JOIN VideoFile f ON f.Id = i.FileId INNER JOIN VideoDirectory d ON d.Id = f.Directory"
                + " WHERE i.PlaylistId = ? ORDER BY i.Id", new String[]{String.valueOf(playlistId)});
        try {
            while (cursor.moveToNext()) {
                MediaFile file = new MediaFile(cursor.getString(0), 304);
                file.duration = cursor.getLong(1);
                files.add(file);
            }
        } finally {
            cursor.close();
        }
        return files;
    }

    public boolean hasPlaylist(int playlistId) {
        Cursor cursor = database.rawQuery("SELECT 1 FROM VideoPlaylist WHERE Id = ?", new String[]{String.valueOf(playlistId)});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public boolean containsVideo(int fileId, int playlistId) {
        Cursor cursor = database.rawQuery("SELECT 1 FROM VideoPlaylistItem WHERE FileId = ? AND PlaylistId = ?",
                new String[]{String.valueOf(fileId), String.valueOf(playlistId)});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the new item's row id, -1 on failure.
     */
    public int addVideo(int fileId, int playlistId) {
        ContentValues values = new ContentValues();
        values.put("PlaylistId", playlistId);
        values.put("FileId", fileId);
        return (int) database.insert("VideoPlaylistItem", null, values);
    }

    /**
     * True when exactly count items were removed, the number the playlist was shown with.
     */
    public boolean deletePlaylistEntries(int playlistId, int count) {
        return database.delete("VideoPlaylistItem", "PlaylistId = ?", new String[]{String.valueOf(playlistId)}) == count;
    }

    public boolean deletePlaylist(int playlistId) {
        return database.delete("VideoPlaylist", "Id = ?", new String[]{String.valueOf(playlistId)}) == 1;
    }

    public boolean renamePlaylist(int playlistId, String name) {
        ContentValues values = new ContentValues();
        values.put("Name", name);
        return database.updateWithOnConflict("VideoPlaylist", values, "Id = ?", new String[]{String.valueOf(playlistId)},
                SQLiteDatabase.CONFLICT_IGNORE) == 1;
    }

    /**
     * True when every given file was in the playlist and is removed.
     */
    public boolean removeFilesFromPlaylist(int playlistId, List<Integer> fileIds) {
        int removed = 0;
        for (Integer fileId : fileIds) {
            removed += database.delete("VideoPlaylistItem", "PlaylistId = ? AND FileId = ?",
                    new String[]{String.valueOf(playlistId), String.valueOf(fileId)});
        }
        return removed == fileIds.size();
    }
}
