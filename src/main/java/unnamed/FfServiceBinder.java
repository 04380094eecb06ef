/*
 * Gets a loader connected to the FF service for one activity, keyed in the tracker's per-activity
 * maps. A live existing binding is handed straight to the loader; otherwise the loader joins a
 * bind already in progress or starts a new one, and is queued in that activity's waiting list.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvonex.media.service.FFService;
import com.torvonex.videoplayer.L;

import java.util.LinkedList;
import java.util.List;

import unnamed.MediaDurationLoader.ActivityTracker;
import unnamed.MediaDurationLoader.ActivityTracker.ServiceBinding;

public class FfServiceBinder implements Runnable {

    public final ActivityTracker bindings;
    public final Activity activity;
    public final MediaDurationLoader manager;

    public FfServiceBinder(ActivityTracker bindings, Activity activity, MediaDurationLoader manager) {
        this.bindings = bindings;
        this.activity = activity;
        this.manager  = manager;
    }

    @Override
    public void run() {
        final ActivityTracker bindings = this.bindings;
        Activity activity = this.activity;
        MediaDurationLoader manager = this.manager;
        ServiceBinding bc = bindings.connections.get(activity);
        if (bc != null) {
            IFFService binder = bc.service;
            // A binding whose binder process has died fails this check, so its entry is removed
            // and unbound, and the code falls through to bind again.
            if (binder != null && binder.asBinder().isBinderAlive()) {
                MediaDurationLoader.onServiceReady(manager, bc.service);
                return;
            }
            // Stale connection: drop it and bind again below.
            bindings.connections.remove(activity);
            ServiceBinding.unbind(bc);
        }
        // A bind already in flight for this activity is joined rather than duplicated; bindService
        // is called only when none is pending.
        bc = bindings.pendingConnections.get(activity);
        if (bc == null) {
            bc = bindings.new ServiceBinding(activity);
            Intent intent = new Intent(bc.activity, FFService.class);
            String customPath = L.customFFmpegPath;
            if (customPath != null) {
                intent.putExtra("custom_ffmpeg_path", customPath);
            }
            intent.putExtra("codec_package_name", L.codecPackageName);
            AppUtils.checkCodecPackage(L.codecPackageName);
            bc.bound = bc.activity.bindService(intent, bc, Context.BIND_AUTO_CREATE | Context.BIND_ADJUST_WITH_ACTIVITY);
            if (bc.bound) {
                bindings.pendingConnections.put(activity, bc);
            } else {
                Log.e("Worker", "FF Service binding failed.");
                RuntimeException e = new RuntimeException("can't bind service.");
                // On bind failure, all queued handler work is cleared, and the error reaches the
                // callback only if the loader hasn't already timed out.
                manager.handler.removeCallbacksAndMessages(null);
                if (!manager.timedOut) {
                    manager.callback.onError(e);
                }
                return;
            }
        }
        // Reached only when a bind is pending, either newly started or already in flight.
        List<MediaDurationLoader> wl = bindings.waitingLoaders.get(activity);
        if (wl == null) {
            wl = new LinkedList<>();
            bindings.waitingLoaders.put(activity, wl);
        }
        wl.add(manager);
    }
}
