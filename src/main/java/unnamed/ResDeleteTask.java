/*
 * Deletes the path from StorageUtils.getMxShareDirWithSuffix when it exists, logging delete's
 * result; the constructor argument is ignored.
 */
package unnamed;

import android.util.Log;

import java.io.File;

public class ResDeleteTask
        implements Runnable {
    public ResDeleteTask(HashRegistry manager) {
    }

    @Override
    public void run() {
        File localFile = new File(StorageUtils.getMxShareDirWithSuffix());
        if (localFile.exists()) {
            Log.d("FileNameManager", "==deleteRes==" + localFile.delete());
        }
    }
}
