/*
 * Creates an empty file under the status directory from StorageLocations, replacing any old file
 * of that name, and returns null whenever a step fails or creation is not requested. One shared
 * instance is built in Holder. Its constructor keeps a handler on the main looper and starts a
 * background HandlerThread whose handler delivers messages to handleMessage.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.torvonex.io.Files;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class CacheFileCreator implements Handler.Callback {

    public Set<String> knownNames = new HashSet();
    public Set<ItemCallback3<FileItem2>> observers = new HashSet();
    public final Handler mainHandler;
    public Handler workerHandler;

    public static class Holder {
        /**
         * Built when Holder is first loaded, so the worker thread starts only once the instance is
         * first reached.
         */
        public static volatile CacheFileCreator INSTANCE = new CacheFileCreator();
    }



    public CacheFileCreator() {

        mainHandler = new Handler(Looper.getMainLooper());

        // start must run before getLooper, which returns null for a thread that is not yet alive.
        HandlerThread handlerThread = new HandlerThread(CacheFileCreator.class.getSimpleName());
        handlerThread.start();
        workerHandler = new Handler(handlerThread.getLooper(), this);
    }



    @Override
    public boolean handleMessage(Message message) {


        return false;
    }

    public final File createFile(String filePath, boolean b) {

        try {

            if (!TextUtils.isEmpty(filePath)) {

                if (AccountUtils.isAvailable(false)) {

                    String cacheDir = StorageLocations.getStatusDirectory();
                    // The directory may be stored as a URI string, so only its path part is kept;
                    // a missing or empty path becomes an empty string.
                    if (TextUtils.isEmpty(cacheDir)) cacheDir = "";
                    else {
                        Uri uri = Uri.parse(cacheDir);
                        cacheDir = TextUtils.isEmpty(uri.getPath()) ? "" : uri.getPath();
                    }

                    // A missing directory is created, and if that fails no file is made.
                    if (!Files.isDirectory2(cacheDir)) if (!Files.mkdirs(cacheDir)) return null;

                    File file = new File(cacheDir, filePath);

                    // An existing file with the same name is deleted through the content resolver
                    // first; if it cannot be removed the call gives up with null.
                    if (file.exists() && !Files.deleteFile(AppContext.applicationContext.getContentResolver(), file))
                        return null;

                    // With b false the method stops after clearing any old file and returns null,
                    // so b decides whether an empty file is created at all.
                    if (b) {

                        try {
                            // createNewFile returns false if the file reappeared in between, which
                            // also ends in null.
                            if (file.createNewFile()) return file;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                }

            }

        } catch (Throwable t) {
            // Any other exception or error is printed and turned into a null result.
            t.printStackTrace();
        }

        return null;
    }
}
