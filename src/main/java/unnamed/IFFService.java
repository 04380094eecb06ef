package unnamed;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The media information service (FFService): streams, duration, video size and thumbnail of a
 * media file. The service runs in the app's process, so its binder is the interface itself.
 */
public interface IFFService extends IInterface {

    /** Kind of each stream: 0 video, 1 audio. */
    int[] getStreamTypes(String path) throws RemoteException;

    /** Duration in ms, -1 when unknown. */
    long getDuration(String path) throws RemoteException;

    /** {width, height}; {0, 0} without video. */
    int[] getVideoSize(String path) throws RemoteException;

    /** A frame of the video scaled to fit width x height; null when there is none. */
    Bitmap decodeThumbnail(String path, int width, int height) throws RemoteException;

    abstract class Stub extends Binder implements IFFService {
        public static final String DESCRIPTOR = "unnamed.IFFService";

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface finds it in this
            // process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IFFService asInterface(IBinder binder) {
            // Gives the stub itself. A binder with no interface registered locally under
            // DESCRIPTOR yields null, as does a null binder.
            return binder == null ? null : (IFFService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
