package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * FileInputStream whose available() reports a fixed length rather than the bytes left.
 */
public class LimitedFileInputStream extends FileInputStream {
    public final long length;

    public LimitedFileInputStream(HttpResponse httpResponse, File localFile, long length) throws FileNotFoundException {
        super(localFile);
        this.length = length;
    }

    @Override
    public int available() {
        // Lengths above Integer.MAX_VALUE wrap when cast to int.
        return (int) this.length;
    }
}
