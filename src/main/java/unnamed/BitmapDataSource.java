/*
 * Loads image streams for local files and network URLs, and can swap in an already decoded
 * thumbnail when AppContext2.useMediaThumbnails is set. getFileStream decides whether a URI takes
 * the thumbnail path, loadThumbnail decodes it through the shared cache loader, and the bitmap
 * comes back wrapped in a BitmapInputStream. Any miss falls through to the parent's file stream,
 * while getNetworkStream follows redirects by hand.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;

import com.torvonex.media.MediaExtensions;
import com.torvonex.videoplayer.L;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class BitmapDataSource extends ImageStreamLoader {

    /**
     * Carries a bitmap instead of bytes: both read overloads report end of stream at once, so the
     * image is reachable only through toBitmap.
     */
    public static class BitmapInputStream extends InputStream implements BitmapSource {
        public final Bitmap bitmap;

        public BitmapInputStream(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public Bitmap toBitmap() {
            return this.bitmap;
        }

        @Override
        public int read() {
            return -1;
        }

        @Override
        public int read(byte[] b, int off, int len) {
            return -1;
        }
    }

    public MediaInfoServiceLoader cache;

    public BitmapDataSource(Context context) {
        super(context);
        this.cache = new MediaInfoServiceLoader(context);
    }

    @Override
    public InputStream getFileStream(String uri, Object options) throws FileNotFoundException {
        boolean useThumb = false;
        // With the flag off, no URI takes the thumbnail path. URIs ending in ".private" always do;
        // others ask MediaExtensions, which is closed in the finally even when hasThumbnailer
        // throws, and any error leaves useThumb false.
        if (AppContext2.useMediaThumbnails) {
            try {
                if (uri.endsWith(".private")) {
                    useThumb = true;
                } else {
                    MediaExtensions ext = MediaExtensions.acquire();
                    try {
                        useThumb = ext.hasThumbnailer(uri);
                    } finally {
                        ext.close();
                    }
                }
            } catch (Throwable th) {
                // fall back to the default file stream
            }
        }
        if (useThumb) {
            try {
                Bitmap bitmap = loadThumbnail(uri, options);
                // A null bitmap or a thrown error both drop to the parent's plain file stream
                // below.
                if (bitmap != null) {
                    return new BitmapInputStream(bitmap);
                }
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
        return super.getFileStream(uri, options);
    }

    @Override
    public InputStream getNetworkStream(String imageUrl, Object extra) throws IOException {
        HttpURLConnection conn = createConnection(imageUrl);
        int redirectCount = 0;
        int code = conn.getResponseCode();
        // If the response is still 3xx after five hops, it is not followed and the request ends as
        // a failure below.
        while (code / 100 == 3 && redirectCount < 5) {
            conn = createConnection(conn.getHeaderField("Location"));
            code = conn.getResponseCode();
            redirectCount++;
        }
        InputStream inputStream = null;
        try {
            inputStream = conn.getInputStream();
        } catch (IOException e) {
            ImageLoaderUtils.consumeAndClose(conn.getErrorStream());
            // Only a 404 becomes ImageNotFoundException; every other failure rethrows the original
            // IOException.
            if (code == 404) {
                throw new ImageNotFoundException();
            }
            throw e;
        }
        // Any code other than 200, such as 204 or a leftover redirect, closes the stream and fails
        // with that code in the message.
        if (!(conn.getResponseCode() == 200)) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception th) {
                }
            }
            throw new IOException(StringBuilders.newBuilder("Image request failed with response code ").append(conn.getResponseCode()).toString());
        }
        // The body is buffered in 32 KB blocks; the length is -1 when the server sends no content
        // length.
        return new LengthAwareInputStream(new BufferedInputStream(inputStream, 32768), conn.getContentLength());
    }

    /**
     * Synchronized so one decode at a time uses the shared cache loader. Returns null on any
     * failure, including a Pair whose members are not Integers.
     */
    public final synchronized Bitmap loadThumbnail(String uri, Object options) {
        Bitmap bitmap;
        int w = L.thumbnailWidth;
        int h = L.thumbnailHeight;
        try {
            LoaderResult loaderResult = this.cache.loadInfo(uri, true);
            // A Pair of Integers overrides the default size, e.g. Pair(320, 180) decodes at 320 by
            // 180; any other options value keeps the defaults.
            if (options instanceof Pair) {
                Pair sizeInfo = (Pair) options;
                w = ((Integer) sizeInfo.first).intValue();
                h = ((Integer) sizeInfo.second).intValue();
            }
            try {
                bitmap = loaderResult.decodeThumbnail(w, h, 5, true);
                return bitmap;
            } finally {
                loaderResult.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // the loader is released after a delay so that following requests can reuse it
            MediaInfoServiceLoader cache = this.cache;
            // Reposts the shared cache loader on every call, whether decoding succeeded, failed or
            // loadInfo itself threw.
            cache.mainHandler.postDelayed(cache, 5000);
        }
    }
}
