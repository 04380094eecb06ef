/*
 * Forwards volume set and adjust requests from the platform VolumeProvider to the owning
 * controller's handler as tasks, so they run on that handler's thread rather than the caller's.
 */
package unnamed;

import android.media.VolumeProvider;

public final class VolumeProviderAdapter extends VolumeProvider {
    public final VolumeTarget target;

    public VolumeProviderAdapter(int i, int i2, int i3, VolumeTarget volumeTarget) {
        super(i, i2, i3);
        this.target = volumeTarget;
    }

    @Override
    public void onSetVolumeTo(int i) {
        // The target must be a VolumeCallbackRef holding a VolumeSession, or these casts throw
        // ClassCastException.
        VolumeSession session = (VolumeSession) ((VolumeCallbackRef) this.target).session;
        session.controller.owner.handler.post(new VolumeSetTask(session, i));
    }

    @Override
    public void onAdjustVolume(int i) {
        VolumeSession session = (VolumeSession) ((VolumeCallbackRef) this.target).session;
        session.controller.owner.handler.post(new VolumeAdjustTask(session, i));
    }
}
