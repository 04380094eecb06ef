/*
 * Mutable data holder for one transfer entry. Callers write its public fields directly, and
 * FileTask sets filePath once a file is ready. Its getters return those fields, and some
 * DownloadItemInfo getters read a field with a different name, such as getId reading mediaId.
 */
package unnamed;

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
    public String hash;
    public String suffix;
    public String filePath;

    public DownloadItem()
    {
        super();
    }

    @Override
    public String getName() {
        return name;
    }

    public int getItemCount() {
        return  itemCount;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    @Override
    public long getSize() {

        return size;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public long getTransferredSize() {
        return dateAdded;
    }

    @Override
    public String getPackageName() {
        return title;
    }

    @Override
    public String getPath() {
        return path;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public int getId() {
        return mediaId;
    }

    @Override
    public int getState() {
        return state;
    }
}
