/*
 * Opens a file that ends with a fixed 1024-byte trailer, checks a 12-byte marker in it, and parses
 * segment sizes and a key from it. The constructor reads the trailer into buffer and locates the
 * header through a length field at offset 1008. It then lays out five back-to-back segments from
 * the start of the file (prepend, ad, video, audio and thumbnail), each with a file name derived
 * from the source name. readThumbnail reads the last segment through the same RandomAccessFile,
 * which close releases.
 */
package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import lombok.SneakyThrows;

public class EncryptedMp4Reader implements Closeable {

    public final String path;

    public final File file;

    public String fileName;

    public final RandomAccessFile raf;

    public long fileLength;

    /**
     * Holds the trailer, the last 1024 bytes of the file; every readUInt32 call reads from it.
     */
    public byte[] buffer = new byte[1024];

    public long prependSize;

    public long adSize;

    public long videoSize;

    public long audioSize;

    public long thumbnailSize;

    public long keyLength;

    public byte[] key;

    /**
     * Half-open byte range [start, end) within the file, plus a name derived from the source file
     * name.
     */
    public static class Segment {

        public long start;

        public long end;

        public String fileName;
    }

    /**
     * Indexes 0 to 4 in file order: prepend, ad, video, audio, thumbnail.
     */
    public Segment[] segments = new Segment[5];

    /**
     * Big-endian unsigned 32-bit read; masking each shifted byte removes the sign extension of
     * Java's signed byte, so bytes FF 00 00 01 give 4278190081 rather than a negative value.
     */
    public final long readUInt32(int off) {
        return
            ((long)buffer[off + 0] << 24 & 0xff000000L) +
            ((long)buffer[off + 1] << 16 & 0x00ff0000L) +
            ((long)buffer[off + 2] <<  8 & 0x0000ff00L) +
            ((long)buffer[off + 3] <<  0 & 0x000000ffL);
    }

    /**
     * Lengths must be equal; there is no bounds check, so each offset plus length must lie inside
     * its array.
     */
    public final boolean matchBytes(
        byte[] a, int a_off, int a_len, byte[] b, int b_off, int b_len)
    {
        if (a_len != b_len)
            return false;

        for (int i = 0; i < a_len; i++) {
            if (a[a_off + i] != b[b_off + i])
                return false;
        }
        return true;
    }

    @SneakyThrows
    public EncryptedMp4Reader(String path) {
        this.path = path;
        this.file = new File(path);
        fileName = file.getName();
        raf = new RandomAccessFile(path, "r");

        fileLength = raf.length();
        if (fileLength < 1024) // must be at least 1024 bytes
            throw new IllegalStateException();

        raf.seek(fileLength - 1024);
        raf.read(buffer, 0, 1024);

        byte[] magic1 = "NEMO ENCRYPT".getBytes();
        byte[] magic2 = "56d3fbd2a209".getBytes();

        // Accepts either of two 12-byte markers in the final 12 bytes of the trailer, offsets 1012
        // to 1023.
        if (!matchBytes(magic1, 0, magic1.length, buffer, 1012, 12) &&
            !matchBytes(magic2, 0, magic2.length, buffer, 1012, 12))
        {
            throw new IllegalStateException();
        }

        // Four-byte length stored just before the marker, at offsets 1008 to 1011.
        long extraSize = readUInt32(1008);

        // The header sits extraSize bytes before the marker; for example, extraSize 100 gives 1024
        // - 100 - 12 = 912. The check leaves room for the 44 bytes of eleven four-byte fields.
        long headerOff = 1024 - extraSize - 12;
        if (headerOff < 0 || headerOff + 44 > buffer.length)
            throw new IllegalStateException();

        int off = (int)headerOff;

        prependSize = readUInt32(off); off +=  4;
        adSize      = readUInt32(off); off +=  4;
        videoSize   = readUInt32(off); off +=  4;
        audioSize   = readUInt32(off); off +=  4;
        thumbnailSize   = readUInt32(off); off +=  4;
        // These five fields are read but not stored.
        readUInt32(off); off +=  4;
        readUInt32(off); off +=  4;
        readUInt32(off); off +=  4;
        readUInt32(off); off +=  4;
        readUInt32(off); off +=  4;
        keyLength      = readUInt32(off); off +=  4;
        // The key follows the eleven fields and must fit in the rest of the buffer; headerOff 912
        // leaves off at 956 and room for at most 68 key bytes.
        if (keyLength > buffer.length - off)
            throw new IllegalStateException();
        key = new byte[(int)keyLength];
        System.arraycopy(buffer, off, key, 0, (int)keyLength);

        // Segments run back to back from offset 0; with sizes 10, 20 and 30, the first three span
        // [0,10), [10,30) and [30,60).
        segments[0] = new Segment();
        segments[0].start   = 0;
        segments[0].end     = prependSize;
        segments[0].fileName = new StringBuilder().append(fileName).append(".prepend.mp4").toString();

        segments[1] = new Segment();
        segments[1].start   = segments[0].end;
        segments[1].end     = segments[1].start + adSize;
        segments[1].fileName = new StringBuilder().append(fileName).append(".ad.mp4").toString();

        segments[2] = new Segment();
        segments[2].start   = segments[1].end;
        segments[2].end     = segments[2].start + videoSize;
        segments[2].fileName = new StringBuilder().append(fileName).append(".video.mp4").toString();

        segments[3] = new Segment();
        segments[3].start   = segments[2].end;
        segments[3].end     = segments[3].start + audioSize;
        segments[3].fileName = new StringBuilder().append(fileName).append(".audio.mp4").toString();

        segments[4] = new Segment();
        segments[4].start   = segments[3].end;
        segments[4].end     = segments[4].start + thumbnailSize;
        segments[4].fileName = new StringBuilder().append(fileName).append(".thumbnail.jpg").toString();
    }

    @SneakyThrows
    public byte[] readThumbnail() {
        long start = segments[4].start;
        long end   = segments[4].end;

        // The thumbnail must end inside the file and be small enough for a Java array.
        if (end > fileLength || end - start > Integer.MAX_VALUE) {
            throw new EOFException();
        }

        raf.seek(start);
        int size = (int)(end - start);
        byte[] thumbnail = new byte[size];

        int off = 0;
        int len = size;
        int read = 0;
        // read may return fewer bytes than requested, so the loop runs until the range is filled
        // or end of file is reached; a short read then fails the size check.
        while (len > 0) {
            int ret = raf.read(thumbnail, off, len);
            if (ret < 0)
                break;

            read += ret;
            off  += ret;
            len  -= ret;
        }

        if (read != size) {
            throw new EOFException();
        }

        return thumbnail;
    }

    @Override
    public void close() throws IOException {
        raf.close();
    }

};
