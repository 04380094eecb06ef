package unnamed;

import java.io.Serializable;

/**
 * Class representing a playlist object for Videos.
 *
 */
public class Playlist implements Serializable {

    public String name;
    public int id;
    public long dateModified;
    public int videoCount;
    public long totalDuration;
    {
        // Defaults: id -1 and zero videos, until the creator sets them.
        this.id = -1;
        this.videoCount = 0;
    }
}
