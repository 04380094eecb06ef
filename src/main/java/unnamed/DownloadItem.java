package unnamed;

/**
 * Mutable record for one transferable item; fields are public and read back through the
 * DownloadItemInfo getters.
 */
public class DownloadItem implements DownloadItemInfo {

    public String path;
    public int type;
    public int mediaId;
    public String name;
    public String mimeType;
    public long size;
    public String title;
    public String thumbnailPath;
    public int itemCount;
    public long duration;
    public long dateAdded;
    public String uri;
    public int state;
    /**
     * Set separately from path, by FileTask once the file is ready; null until then.
     */
    public String filePath;

    public DownloadItem()
    {
        super();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getItemCount() {
        return  itemCount;
    }

    @Override
    public long getDateAdded() {
        return dateAdded;
    }

    @Override
    public long getSize() {

        return size;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public int getId() {
        // The id exposed by the interface is mediaId.
        return mediaId;
    }

    @Override
    public int getState() {
        return state;
    }
}
