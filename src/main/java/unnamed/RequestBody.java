package unnamed;

import java.io.File;
import java.nio.charset.Charset;

import javax.annotation.Nullable;

public abstract class RequestBody {
    /** Returns the Content-Type header for this body. */
    @Nullable public abstract MediaType contentType();

    /**
     * Returns the number of bytes that will be written to {@code sink} in a call to {@link #writeTo}.
     */
    public abstract long contentLength();

    /** Writes the content of this request to {@code sink}. */
    public abstract void writeTo(PacketWriter sink);

    /**
     * Returns a new request body that transmits {@code content}. If {@code contentType} is non-null
     * and lacks a charset, this will use UTF-8.
     */
    public static RequestBody create(@Nullable MediaType contentType, String content) {
        // UTF-8 is used when no content type is given.
        Charset charset = HostnamePatterns.UTF_8;
        if (contentType != null) {
            // An unknown or malformed charset falls back to UTF-8.
            Charset specified = null;
            try {
                if (contentType.charset != null) {
                    specified = Charset.forName(contentType.charset);
                }
            } catch (IllegalArgumentException e) {
                specified = null;
            }
            // With no usable charset, "; charset=utf-8" is appended to the type so the header
            // matches the encoded bytes.
            if (specified == null) {
                charset = HostnamePatterns.UTF_8;
                contentType = MediaType.parse(contentType + "; charset=utf-8");
            } else {
                charset = specified;
            }
        }
        // A null content string fails here with a NullPointerException.
        byte[] bytes = content.getBytes(charset);
        return create(contentType, bytes);
    }

    /** Returns a new request body that transmits {@code content}. */
    public static RequestBody create(final @Nullable MediaType contentType, final ByteString content) {
        return new RequestBody() {
            @Override public @Nullable MediaType contentType() {
                return contentType;
            }

            @Override public long contentLength() {
                return content.size();
            }

            @Override public void writeTo(PacketWriter sink) {
                sink.write(content);
            }
        };
    }

    /** Returns a new request body that transmits {@code content}. */
    public static RequestBody create(final @Nullable MediaType contentType, final byte[] content) {
        // Sends the whole array; a null array fails here on content.length.
        return create(contentType, content, 0, content.length);
    }

    /** Returns a new request body that transmits {@code content}. */
    public static RequestBody create(final @Nullable MediaType contentType, final byte[] content,
                                     final int offset, final int byteCount) {
        if (content == null) {
            throw new NullPointerException("content == null");
        }
        // Offset and count are checked against the array length at creation, not at write time.
        HostnamePatterns.checkOffsetAndCount(content.length, offset, byteCount);
        // The array is held as given, not copied here, so changes made to it before writeTo are
        // what gets sent.
        return new RequestBody() {
            @Override public @Nullable MediaType contentType() {
                return contentType;
            }

            @Override public long contentLength() {
                return byteCount;
            }

            @Override public void writeTo(PacketWriter sink) {
                sink.write(content, offset, byteCount);
            }
        };
    }

    /** Returns a new request body that transmits the content of {@code file}. */
    public static RequestBody create(final @Nullable MediaType contentType, final File file) {
        if (file == null) throw new NullPointerException("file == null");

        return new RequestBody() {
            @Override public @Nullable MediaType contentType() {
                return contentType;
            }

            // The length is read from disk on each call, so a file changed between this call and
            // writeTo makes the two disagree.
            @Override public long contentLength() {
                return file.length();
            }

            @Override public void writeTo(PacketWriter sink) {
                Source source = null;
                // The source is closed in finally even when writing fails; it stays null if
                // opening the file throws.
                try {
                    source = Streams.source(file);
                    sink.writeAll(source);
                } finally {
                    HostnamePatterns.closeQuietly(source);
                }
            }
        };
    }
}
