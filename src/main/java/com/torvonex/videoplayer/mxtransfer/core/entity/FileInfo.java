/*
 * Describes one file for transfer (path, type, size, names, thumbnail, hash, status and owner) and
 * can travel in an Android Parcel. writeToParcel and the Parcel constructor must visit the fields
 * in exactly the same order, with fileName appearing twice on both sides, so any change to one
 * side must be mirrored on the other. priority is used only for sorting and is not parceled, so an
 * unparceled copy has priority 0.
 */
package com.torvonex.videoplayer.mxtransfer.core.entity;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class FileInfo implements Parcelable, Comparable {

    public Long   timestamp;
    public String filePath;
    public int    fileType;
    public long   size;

    public int     priority;
    public Bitmap  thumbnail;
    public String  fileName;
    public String displayName;
    public String[]  filePaths;
    private String coverPath;

    private String hash;
    private long lastModified;

    private int status;

    private String user;


    /**
     * Sorts by descending priority: with this.priority 2 and the other's 5 the result is 3,
     * placing this one after the other.
     */
    @Override
    public int compareTo(Object anotherInstance) {
        return ((FileInfo) anotherInstance).priority - this.priority;
    }

    public FileInfo() {  }

    @Override
    public String toString() {
        return "FileInfo{" +
                "filePath='" + filePath + '\'' +
                ", fileType=" + fileType +
                ", size=" + size +
                ", user='" + user + '\'' +
                '}';
    }

    protected FileInfo(Parcel in) {
        // Always yields a non-null timestamp; one that was unset comes back as 0.
        timestamp = in.readLong();

        filePath = in.readString();

        fileType = in.readInt();
        size = in.readLong();

        fileName = in.readString();

        coverPath = in.readString();
        thumbnail = in.readParcelable(Bitmap.class.getClassLoader());

        hash = in.readString();
        lastModified = in.readLong();

        status = in.readInt();
        user = in.readString();

        fileName = in.readString();

        displayName = in.readString();
        filePaths = in.createStringArray();
    }

    @Override
    protected void finalize() throws Throwable {
        // The thumbnail is not recycled when this object is collected, because the Bitmap may be
        // shared with another holder.
        super.finalize();
    }

    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel in) {
            return new FileInfo(in);
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A timestamp never set is written as 0.
        dest.writeLong(timestamp == null ? 0L : timestamp);

        dest.writeString(filePath);

        dest.writeInt(fileType);
        dest.writeLong(size);

        dest.writeString(fileName);

        dest.writeString(coverPath);
        // thumbnail may be null; writeParcelable and readParcelable handle a null value
        // symmetrically.
        dest.writeParcelable(thumbnail, flags);

        dest.writeString(hash);
        dest.writeLong(lastModified);

        dest.writeInt(status);
        dest.writeString(user);

        dest.writeString(fileName);

        dest.writeString(displayName);
        dest.writeStringArray(filePaths);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
