/*
 * Binds to the media service on demand and builds LoaderResult objects from its binder interface.
 * loadInfo runs off the main thread: it reuses a live connection, or else rebinds and waits up to
 * ten seconds on a latch that onServiceConnected releases. The lock guards the service reference
 * and the bound flag, which the loading thread and the connection callbacks share. run and
 * onServiceDisconnected both tear the connection down.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.torvonex.media.service.FFService;
import com.torvonex.videoplayer.L;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import lombok.SneakyThrows;

public class MediaInfoServiceLoader implements ServiceConnection, Runnable {

    public final String logTag;
    public final Object lock;
    public Context context;
    public CountDownLatch connectLatch;
    public Handler mainHandler;
    public volatile boolean bound;
    public volatile IFFService service;

    public MediaInfoServiceLoader(Context context) {
        this.logTag = "MediaInfoSyncLoader";
        this.lock = new Object();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.context = context;
    }

    /**
     * load a media file synchronously.
     */
    @SneakyThrows
    public synchronized LoaderResult loadInfo(String str, boolean z) {

        // Clears everything pending on this loader's main handler before the connection is used,
        // so nothing queued there runs mid-load.
        this.mainHandler.removeCallbacksAndMessages(null);

        // The wait below blocks, and connection callbacks are delivered on the main thread, so
        // calling this on the main thread could never see the connection arrive.
        AppUtils.assertNotMainThread();

        IFFService fFService = getService();

        if (fFService == null) {

            // A dead or missing binder is dropped, and any old binding is released before binding
            // again.
            unbindService();

            // The latch is created before binding, so a connection that arrives before
            // bindService returns still counts down this latch and not an earlier one.
            connectLatch = new CountDownLatch(1);

            if (bindFFService()) {

                // await returns false on timeout, which becomes a TimeoutException thrown
                // undeclared through SneakyThrows; an interrupt surfaces InterruptedException the
                // same way.
                if (connectLatch.await(10, TimeUnit.SECONDS)) {

                    // The service is read again because a disconnect between countDown and this
                    // point clears it.
                    IFFService fFService2 = getService();

                    if (fFService2 == null)
                        throw new RuntimeException("service has been released.");

                    return new LoaderResult(fFService2, str, z);

                } else throw new TimeoutException();

            } else throw new RuntimeException("can't bind service.");

        } else {

            return new LoaderResult(fFService, str, z);
        }
    }

    public final IFFService getService() {

        synchronized (this.lock) {
            // A reference whose binder has died counts as no service.
            return (this.service == null || !this.service.asBinder().isBinderAlive()) ? null : this.service;
        }
    }

    public final boolean bindFFService() {

        Intent intent = new Intent(this.context, FFService.class);
        String str = L.customFFmpegPath;
        if (str != null) {
            intent.putExtra("custom_ffmpeg_path", str);
        }
        intent.putExtra("codec_package_name", L.codecPackageName);
        AppUtils.checkCodecPackage(L.codecPackageName);
        synchronized (this.lock) {

            // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not running.
            // bound records whether unbindService has a binding to release.
            if (!this.context.bindService(intent, this, 1)) {

                Log.e(this.logTag, "FF Service binding failed.");

                this.bound = false;

            } else {

                this.bound = true;

                return true;
            }
            return false;
        }
    }

    public final void unbindService() {

        synchronized (this.lock) {

            // Unbinding only while bound avoids releasing twice, and an IllegalArgumentException
            // from an already released connection is logged and ignored.
            if (this.bound) {
                this.bound = false;
                try {
                    this.context.unbindService(this);
                } catch (IllegalArgumentException e) {
                    Log.e(this.logTag, "Unable to unbind from media service (already unbound)", e);
                }
            }
            this.service = null;
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

        Log.i(this.logTag, "Connected to " + componentName);

        synchronized (this.lock) {
            this.service = IFFService.Stub.asInterface(iBinder);
        }

        // The latch is null before the first load; a connection that arrives with no waiting load
        // just stores the service.
        if (this.connectLatch != null) this.connectLatch.countDown();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

        Log.i(this.logTag, "Disconnected from " + componentName);

        // A disconnect drops the binding entirely, so the next loadInfo binds afresh instead of
        // waiting for a reconnect.
        unbindService();
    }

    @Override
    public void run() {
        unbindService();
    }
}
