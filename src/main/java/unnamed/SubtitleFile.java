package unnamed;

import java.io.File;

/**
 * A subtitle file beside a video.
 */
public class SubtitleFile {
    public String path;
    public String name;

    public SubtitleFile(File file) {
        this.path = file.getPath();
        this.name = file.getName();
    }
}
