package unnamed;

import com.torvonex.media.directory.MediaFile;

/**
 * The outcome of adding videos to a playlist, merged over the files: state bit 4 = some were
 * added, bit 2 = some were already in the playlist, bit 1 = some could not be added.
 */
public class PlaylistAddResult {
    public int state;
    public int addedCount;
    public int duplicateCount;

    /**
     * code: 3 inserted, 2 already in the playlist, 1 insert failed.
     */
    public static PlaylistAddResult merge(PlaylistAddResult result, int code, MediaFile file) {
        if (result == null) {
            result = new PlaylistAddResult();
        }
        if (code == 3) {
            result.state |= 4;
            result.addedCount++;
        } else if (code == 2) {
            result.state |= 2;
            result.duplicateCount++;
        } else {
            result.state |= 1;
        }
        return result;
    }
}
