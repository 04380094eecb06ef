/*
 * Keeps thumbnail bitmaps as files in an image folder under a cache directory chosen once at
 * construction. Each file path is the cache directory joined with a '+'-separated name built from
 * an id, a file length, a modification time and an optional audio marker. Saving wraps the file in
 * an EncryptingOutputStream and writes a JPEG at quality 100. Loading wraps the file in a
 * PayloadInputStream and, if that decodes nothing, decodes the file as a plain image. Load and
 * save failures are logged rather than thrown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.torvonex.io.Files;
import com.torvonex.media.directory.MediaFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stores cached thumbnail bitmaps in an "image" folder of the external cache directory.
 */
public final class BitmapRenderer {
    public final String cacheDir;

    /**
     * Tries three roots in order: the app's external cache dir, then the package's cache folder
     * under external storage, then a fixed /sdcard path. Any exception in one step, such as the
     * one from getExternalCacheDir() returning null, moves on to the next.
     */
    public BitmapRenderer(Context context) {
        String path;
        try {
            path = new File(context.getExternalCacheDir().getPath(), "image").getPath();
        } catch (Exception e0) {
            try {
                File cacheRoot = new File(Environment.getExternalStorageDirectory().getPath(), "Android/data/" + context.getPackageName() + "/cache");
                path = new File(cacheRoot, "image").getPath();
            } catch (Exception e) {
                File cacheRoot = new File(new StringBuilder().append("/sdcard/Android/data/").append(context.getPackageName()).append("/cache").toString());
                path = new File(cacheRoot, "image").getPath();
            }
        }
        cacheDir = path;
    }

    /**
     * Returns null when the file is absent, when both decodes fail or on any Throwable. A non-null
     * cpk selects the keyed stream constructor. The wrapping stream is closed before the file
     * stream, and the file is reopened for the plain decode.
     */
    public Bitmap loadBitmap(String path, final int cp, final byte[] cpk) {
        if (!Files.exists(path))
            return null;
        try {
            FileInputStream fis = new FileInputStream(path);
            try {
                PayloadInputStream dis = cpk != null ? new PayloadInputStream(fis, 2, cp, cpk) : new PayloadInputStream(fis, 2, cp);
                try {
                    Bitmap bm = BitmapFactory.decodeStream(dis, null, null);
                    if (bm != null)
                        return bm;
                } finally {
                    dis.close();
                }
            } finally {
                fis.close();
            }
            // fall back to decoding the file as a plain image
            fis = new FileInputStream(path);
            try {
                return BitmapFactory.decodeStream(fis, null, null);
            } finally {
                fis.close();
            }
        } catch (Throwable e) {
            Log.e("MX.ThumbStorage", "Can't load cached thumb from " + path, e);
            return null;
        }
    }

    /**
     * For id 3, length 2048 and time 5000 the name is 3+2048+5000+1, or 3+2048+5000+audio+1 for
     * audio; a different length or time gives a different path.
     */
    public final String buildKeyFromValues(int listenerId, long length, long lastModified, boolean audioFile) {
        StringBuilder sb = new StringBuilder();
        sb.append(listenerId).append('+').append(length).append('+').append(lastModified).append('+');
        if (audioFile) {
            sb.append("audio").append('+');
        }
        sb.append(1);
        return Files.join(cacheDir, sb.toString());
    }

    public final String buildCacheKey(int listenerId, MediaFile mf, boolean audioFile) {
        return buildKeyFromValues(listenerId, mf.length(), mf.lastModified(), audioFile);
    }

    /**
     * Deletes every entry under the 1 subfolder first, then every entry directly in the cache
     * directory.
     */
    public void clearCache() {
        Files.forEachPath(cacheDir + "/1", new PathConsumer() {
            @Override
            public void onPath(String path) {
                Files.deletePath(path);
            }
        });
        Files.forEachPath(cacheDir, new PathConsumer() {
            @Override
            public void onPath(String path) {
                Files.deletePath(path);
            }
        });
    }

    /**
     * The id serves both in the key and as the stream's cp argument, with no key bytes.
     */
    public void saveThumb(int subObjectId, MediaFile mf, Bitmap bitmap) {
        String path = buildCacheKey(subObjectId, mf, false);
        saveBitmap(path, subObjectId, bitmap, null);
    }

    public final void writeBitmap(final int cp, final String path, final Bitmap bm, final byte[] cpk) throws IOException {
        FileOutputStream fos = new FileOutputStream(path);
        try {
            EncryptingOutputStream dos = cpk != null ? new EncryptingOutputStream(fos, 2, cp, cpk) : new EncryptingOutputStream(fos, 2, cp);
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, dos);
            } finally {
                dos.close();
            }
        } finally {
            fos.close();
        }
    }

    /**
     * On FileNotFoundException the cache directory is created and the write retried once. If
     * mkdirs reports failure the call returns without writing, and an IOException from either
     * attempt is logged.
     */
    public void saveBitmap(String path, int subobj, Bitmap bitmap, byte[] publicKey) {
        try {
            try {
                writeBitmap(subobj, path, bitmap, publicKey);
                return;
            } catch (FileNotFoundException e) {
                if (Files.mkdirs(cacheDir)) {
                    writeBitmap(subobj, path, bitmap, publicKey);
                    return;
                }
            }
        } catch (IOException e) {
            Log.e("MX.ThumbStorage", "", e);
        }
    }
}
