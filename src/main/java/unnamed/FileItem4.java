/*
 * Plain data holder for one transfer item, exposed through DownloadItemInfo by getters over its
 * public fields. Several getters alias the same field: getType and getFileType both return
 * fileType, getTransferredSize and getProgress both return progress, and getPackageName returns
 * description.
 */
package unnamed;

public class FileItem4 implements DownloadItemInfo {

    public String name;
    public String description;
    public long size;

    public int fileType;
    public int fileId;


    public long progress;
    public int state;
    public String path;

    public String fileImageUrl;

    @Override
    public String getName() {
        return name;
    }

    /**
     * No hash or icon path is stored, so both getters return null.
     */
    public String getHash() {
        return null;
    }

    public int getFileType() {
        return fileType;
    }

    public String getIconPath() {
        return null;
    }

    @Override
    public int getType() {
        return fileType;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public long getTransferredSize() {
        return progress;
    }

    @Override
    public String getPackageName() {
        return description;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public int getId() {
        return fileId;
    }

    @Override
    public int getState() {
        return state;
    }

    public long getProgress() {
        return progress;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // Builds a debug string through StringUtils; suffix, hash and iconPath always print as
        // null because no field holds them.
        final StringBuilder sb = StringUtils.newBuilder("FileVM{name='");
        StringUtils.appendWithSeparator(sb, name, '\'', ", size=");
        sb.append(size);
        sb.append(", suffix='").append((String)null).append('\'');
        sb.append(", hash='").append((String)null).append('\'');
        sb.append(", id=").append(fileId);
        sb.append(", state=").append(state);
        sb.append(", progress=").append(progress);
        sb.append(", path='");
        StringUtils.appendWithSeparator(sb, path, '\'', ", fileType=");
        sb.append(fileType);
        sb.append(", iconPath='").append((String)null).append('\'');
        sb.append(", fileImageUrl='").append(fileImageUrl).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
