package unnamed;

/**
 * Opens the receiver's hotspot once its permissions are granted; without them the button goes
 * back to "allow" and the fragment waits to try again on resume.
 */
public class HotspotOpenCallback implements FinishListener {
    /**
     * The fragment this callback updates; its flag and button are changed on each result.
     */
    public final HotspotPermissionFragment fragment;

    public HotspotOpenCallback(HotspotPermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void start() {
    }

    @Override
    public void end(boolean granted) {
        if (granted) {
            // Cleared before opening, so a later resume does not ask for the permissions again.
            fragment.permissionNeeded = false;
            fragment.hotspotManager.openHotspot();
        } else {
            fragment.permissionNeeded = true;
            // Puts the network button back to its allow state so the user can ask again.
            fragment.updateButtonState(fragment.netBtn, fragment.netState, false);
        }
    }
}
