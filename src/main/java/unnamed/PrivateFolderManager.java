/*
 * Moves media files into and out of a private directory in the background, recording each locked
 * file's original path in a key-value store. PathListTask provides the shared AsyncTask flow: it
 * applies a per-path step to every input path and returns the processed paths to a callback on the
 * main thread. LockFilesTask moves files into the private directory under MD5-based names and
 * walks directories recursively. MoveToPrivateTask moves a private file back to the path stored
 * for it. A process-wide singleton lets only one lock run through startLockTask at a time, and
 * static helpers show a counted toast afterwards.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.torvonex.io.Files;
import com.torvonex.media.directory.MediaFile;
import com.torvonex.videoplayer.L;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class PrivateFolderManager {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile PrivateFolderManager instance;

    /**
     * Non-null while a lock run started by startLockTask is active. The wrapping callback clears
     * it once the result is delivered.
     */
    public LockFilesTask lockTask = null;
    public MoveToPrivateTask moveTask;

    public static PrivateFolderManager getInstance() {
        if (instance == null) {
            synchronized (PrivateFolderManager.class) {
                if (instance == null) {
                    instance = new PrivateFolderManager();
                }
            }
        }
        return instance;
    }

    public abstract static class PathListTask extends AsyncTask<List<String>, Void, List<String>> {
        public Callback<List<String>> callback;

        public abstract List<String> processPath(String path) throws IOException;

        public PathListTask(Callback<List<String>> callback) {
            this.callback = callback;
        }

        @Override
        public List<String> doInBackground(List<String>... paths) {
            List<String> results = new ArrayList<>();
            if (paths != null) {
                for (List<String> pathList : paths) {
                    if (pathList != null) {
                        for (String path : pathList) {
                            try {
                                List<String> processed = processPath(path);
                                results.addAll(processed);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            return results;
        }

        @Override
        public void onCancelled() {
            this.callback = null;
        }

        @Override
        public void onPostExecute(List<String> result) {
            super.onPostExecute(result);
            if (this.callback != null) {
                this.callback.onResult(result);
            }
            this.callback = null;
        }
    }

    public static class MoveToPrivateTask extends PathListTask {
        public MoveToPrivateTask(Callback<List<String>> callback) {
            super(callback);
        }

        @Override
        public List<String> processPath(String path) throws IOException {
            KeyValueStore kvStore = AppUtils.getKvStore();
            File sourceFile = new File(path);
            String secondName = AppUtils.findKvValue(sourceFile.getName());
            String originalPath = kvStore.get(sourceFile.getAbsolutePath());
            File destFile = new File(originalPath);
            String sourceDir = destFile.getParent();
            Files.mkdirs(sourceDir);
            // If the original location is taken, the loop tries numbered names in the same folder
            // until one is free. The names take the form "<base of secondName>-<n>.<original
            // extension>", or "<n>.<original extension>" when secondName is empty, with n counting
            // up from 1.
            for (int idx = 1; destFile.exists(); idx++) {
                destFile = new File(sourceDir, TextUtils.isEmpty(secondName) ?
                        String.format(Locale.US, "%1$d.%2$s", idx, Files.getExtension(originalPath)) :
                        String.format(Locale.US, "%1$s-%2$d.%3$s", Files.getBaseName(secondName), idx, Files.getExtension(originalPath))
                );
            }
            // The store is loaded before the Saver takes its snapshot. The private path's entry is
            // then removed and saved, but only after the move has succeeded.
            kvStore.load();
            AppUtils.moveFile(sourceFile, destFile);
            KeyValueStore.Saver kvStoreUpdater = kvStore.new Saver();
            String privateFilePath = sourceFile.getAbsolutePath();
            kvStoreUpdater.snapshot.remove(privateFilePath);
            kvStoreUpdater.save();

            // Reports the input private path, not the location the file was restored to.
            List<String> processed = new ArrayList<>(Collections.singleton(path));
            return processed;
        }
    }

    public static class LockFilesTask extends PathListTask {
        public LockFilesTask(Callback<List<String>> callback) {
            super(callback);
        }

        @Override
        public List<String> processPath(String path) throws IOException {
            List<String> processed = new ArrayList<>();
            lockPath(path, processed);
            return processed;
        }

        /**
         * A plain path is moved into the private directory and added to output. A directory is
         * listed, and each listed media file is locked through a recursive call, so output gets
         * file paths and never the directory itself.
         */
        public final void lockPath(String path, List<String> output) throws IOException {
            if (!Files.isDirectory2(path)) {
                File privateDirectory = AppUtils.getPrivateDir();
                KeyValueStore kvStore = AppUtils.getKvStore();
                String privatePath = privateDirectory.getAbsolutePath();
                File sourceFile = new File(path);
                String sourceName = sourceFile.getName();
                StringBuilder standardNameBuilder = new StringBuilder();
                // Counts attempts to get an MD5 digest. NoSuchAlgorithmException retries up to
                // three times. After that, or after an ArithmeticException, the hash is null. Only
                // the file name is hashed, using the platform's default charset, and it is
                // formatted as 32 upper-case hex digits with zero padding.
                int fileHash = 0;
                String fileHash2;
                // up to three attempts to get an MD5 digest of the file name
                while (true) {
                    if (fileHash < 3) {
                        try {
                            MessageDigest md5Hash = MessageDigest.getInstance("MD5");
                            md5Hash.update(sourceName.getBytes());
                            fileHash2 = String.format(Locale.US, "%032X", new BigInteger(1, md5Hash.digest()));
                            break;
                        } catch (NoSuchAlgorithmException e) {
                            fileHash++;
                            continue;
                        } catch (ArithmeticException e) {
                        }
                    }
                    fileHash2 = null;
                    break;
                }
                // The private name is the hash followed by ".private". A null hash gives
                // "null.private", because StringBuilder appends null as that text.
                String privateName = StringUtils.appendPair(standardNameBuilder, fileHash2, ".private");
                File lockFile = new File(privatePath, privateName);
                int idx;

                // Two files with the same name in different folders get the same hash. The later
                // one then gets the counter added to the whole name: "X.private1", "X.private2",
                // and so on.
                for (idx = 1; lockFile.exists(); idx += 1) {
                    lockFile = new File(privatePath, StringUtils.concatInt(privateName, idx));
                }

                // The mapping from private path to original absolute path is saved before the
                // move, so the store knows where the file came from as soon as it sits in the
                // private folder.
                kvStore.load();
                KeyValueStore.Saver kvStoreUpdater = kvStore.new Saver();
                String privateFilePath = lockFile.getAbsolutePath();
                String fileName = sourceFile.getAbsolutePath();
                kvStoreUpdater.snapshot.put(privateFilePath, fileName);
                kvStoreUpdater.save();

                AppUtils.moveFile(
                        sourceFile,
                        lockFile
                );

                lockFile.setLastModified(System.currentTimeMillis());

                output.add(path);
            } else {
                List<String> output1;

                MediaItem folderData;
                output1 = new ArrayList<>();
                List<Object> folderFiles = new ArrayList<>();

                LinkedList<MediaFile> filesInFolder = new LinkedList<>();
                // Lists the directory's media into filesInFolder. The mode is 2, or 3 when
                // extended scan is on, OR'd with 64 in both cases.
                L.directoryService.get().listFiles(
                        path,
                        filesInFolder,
                        null,
                        null,
                        (!AudioEffectSettings.extendedScan ? 2 : 3) | 64
                );
                // Each file is wrapped in a MediaItem with a short formatted size. Only the paths
                // are then read back out for the recursion.
                for (MediaFile file : filesInFolder) {
                    MediaItem.Builder builder = new MediaItem.Builder(null);
                    builder.mediaFile = file;
                    builder.size = Formatter.formatShortFileSize(AppContext.applicationContext, file.length());
                    folderData = new MediaItem(builder, null);
                    folderFiles.add(folderData);
                }

                for (Object item : folderFiles) {
                    if (item instanceof MediaItem) {
                        output1.add(((MediaItem) item).mediaFile.path);
                    }
                }
                for (String child : output1) {
                    lockPath(child, output);

                }
            }
        }
    }

    public static void showLockMessage(List<String> aPaths, int aStringResId) {
        // A null or empty list shows nothing. Otherwise the plural form is chosen by the count and
        // formatted with it; for example, three paths give the plural form for 3 with 3 filled in.
        if (null != aPaths && !aPaths.isEmpty()) {
            String message = AppContext.getInstance().getResources().getQuantityString(
                    aStringResId, aPaths.size(), aPaths.size());
            AppUtils.showToast(message, false);
        }
    }

    public static void notifyLocked(List<String> aPaths) {
        boolean firstTimeShow;
        // The key literal is never empty, so this is true only while the preference flag is unset
        // or false. The first call shows the first message and sets the flag, and later calls show
        // the set-up variant.
        boolean firstTimeLock = TextUtils.isEmpty("key_have_show_private_drawer_after_set_up") || !AppUtils.getAppPrefs().getBoolean("key_have_show_private_drawer_after_set_up", false);

        firstTimeShow = firstTimeLock;
        if (firstTimeShow) {
            showLockMessage(aPaths, StringResIds.successfully_locked_in_private_folder);
            AppUtils.getAppPrefs().edit().putBoolean("key_have_show_private_drawer_after_set_up", true).apply();
        } else {
            showLockMessage(aPaths, StringResIds.successfully_locked_in_private_folder_set_up);
        }
    }

    public boolean startLockTask(List<String> paths, final Callback<List<String>> callback, String from) {
        // Returns false without queuing the paths while an earlier lock run is still active.
        if (this.lockTask != null) {
            return false;
        }
        this.lockTask = new LockFilesTask(new Callback<List<String>>() {
            @Override
            public void onResult(List<String> result) {
                // Forwards the result first and then clears lockTask, so a new run can only start
                // after this delivery.
                if (callback != null) {
                    callback.onResult(result);
                }
                PrivateFolderManager.this.lockTask = null;
            }
        });
        // Runs on the shared pool from ThreadPools instead of AsyncTask's default, with paths
        // passed as the only list argument.
        this.lockTask.executeOnExecutor(ThreadPools.getExecutor(), new List[]{paths});
        return true;
    }
}
