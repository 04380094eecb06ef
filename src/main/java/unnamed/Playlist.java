package unnamed;

import java.io.Serializable;

/**
 * Class representing a playlist object for Videos.
 *
 */
public class Playlist implements Serializable {

    public String title;
    public int playlistId;
    public long dateModified;
    public int videoCount;
    {
        // Defaults: id -1 and zero videos, until the creator sets them.
        this.playlistId = -1;
        this.videoCount = 0;
    }
}
