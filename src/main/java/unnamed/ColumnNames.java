/*
 * Column-name arrays for four record kinds: playlists, music entries, videos, and the rows linking
 * music to playlists. The order in each array is fixed, so any code that pairs values with these
 * names by position depends on it staying unchanged.
 */
package unnamed;

public class ColumnNames {
    public static final String[] PLAYLIST_COLUMNS = {"Id", "Name", "MusicNum", "Type"};
    public static final String[] MUSIC_COLUMNS = {"Id", "Read", "Album", "Artist", "Title", "LastModified", "Duration", "resourceId", "Folder", "NoThumbnail", "Size"};
    public static final String[] VIDEO_COLUMNS = {"sortId", "resourceId", "resourceType", "resourceName", "createTime", "imageUrl", "timesWatched", "exoYoutube", "waterMark", "description", "duration", "viewCount", "watchAt", "youtubeId", "playWithYoutube", "channelId", "channelType", "channelName", "extras", "popular", "coinsCount", "watchedDuration", "uploadStatus", "PlaylistNum"};
    public static final String[] PLAYLIST_MUSIC_COLUMNS = {"MusicId", "PlaylistId", "MusicFrom", "CreateTime"};
}
