package unnamed;

/**
 * A place on an SMB server: the server's root (as made from a saved server) or a folder or video
 * in it. path is its smb:// URL (with the login for type-0 servers), rootPath the URL of the
 * server's share.
 */
public class ServerEntryHolder extends ServerEntry {
    public String path;
    public String rootPath;
    /** 0: SMB. */
    public int protocol;
    /** URLs of the subtitle files beside a video. */
    public String[] subtitles;
    public String title;
    /** 0 a video, 1 a folder (the server's root is a folder). */
    public int type = 1;
    /** The grid row kind: 0 a video, 1 a folder. */
    public int viewType = 1;

    public ServerEntryHolder(ServerEntry entry) {
        // The builder's fresh id is overwritten at once by copyFrom with the entry's id.
        super(new Builder());
        copyFrom(entry);
        StringBuilder url = new StringBuilder("smb://");
        // entry.type is the login type. This class's own type field hides ServerEntry.type and
        // means video or folder.
        if (entry.type == 0 && entry.username != null && entry.username.length() > 0) {
            url.append(entry.username).append(':').append(entry.password == null ? "" : entry.password).append('@');
        }
        url.append(entry.host).append('/').append(entry.share);
        // At the root, the current path and the share's URL are the same.
        this.rootPath = this.path = url.toString();
    }
}
