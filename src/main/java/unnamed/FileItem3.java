/*
 * Serializable, mutable record describing one file entry; callers fill in all of its public fields
 * directly. Sorting uses only filePathLength, and toString renders a debug string.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.Arrays;

public class FileItem3 implements Serializable, Comparable {
    public Long fileId;
    public String filePath;
    public int fileType;
    public long size;
    public String name;
    public String packageName;
    public Bitmap bitmap;
    public long procceed;
    public long result;

    /**
     * Sort key for compareTo. Nothing here derives it from filePath, so the caller must set it.
     */
    public int filePathLength;
    public String[] fileFolderNames;
    public String filePathPrefix;
    public boolean isSelected;
    public String imageUrlPath;

    @Override
    public int compareTo(Object obj) {  // 倒叙,从长度长到短排列
        FileItem3 other = (FileItem3) obj;
        // Subtracts this length from the other's. For example, this 5 and other 10 give 5, which
        // is positive, so this entry sorts after the longer one.
        return other.filePathLength - filePathLength;
    }

    @Override
    public String toString() {
        // The sizeDesc, extra and user entries print as null. procceed and result print as literal
        // 0 whatever the fields hold.
        return "FileInfo{" +
                "id=" + fileId +
                ", filePath='" + filePath + '\'' +
                ", fileType=" + fileType +
                ", size=" + size +
                ", name='" + name + '\'' +
                ", packageName='" + packageName + '\'' +
                ", sizeDesc='" + null + '\'' +
                ", bitmap=" + bitmap +
                ", extra='" + null + '\'' +
                ", procceed=" + 0L +
                ", result=" + 0 +
                ", filePathLength=" + filePathLength +
                ", fileFolderNames=" + Arrays.toString(fileFolderNames) +
                ", filePathPrefix='" + filePathPrefix + '\'' +
                ", user='" + null + '\'' +
                ", isSelected=" + isSelected +
                ", imageUrlPath='" + imageUrlPath + '\'' +
                '}';
    }
}
