package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * The sender hub as the source of the bytes of a file to send.
 */
public interface TransferHost {
    long getFileSize(int id);

    /**
     * Reading begins offset bytes into the file, not at its start.
     */
    InputStream openStream(int id, long offset) throws IOException;
}
