/*
 * Holds one media file's path, title, type, size and timing fields.
 */
package unnamed;

public class MediaFile2 {
    public String path;

    public String title;

    public long dateAdded;

    public  String mimeType;

    public long size;

    public int mediaType;

    public int duration;
}
