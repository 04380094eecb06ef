/*
 * When run, clears the scanPending flag and then passes the stored package list to
 * locations.host.setFiles.
 */
package unnamed;

import java.util.List;

public class TransitionCompleteRunnable implements Runnable {
    public final List entryPointPackages;
    public final StorageLocations locations;

    public TransitionCompleteRunnable(final StorageLocations locations, final List entryPointPackages) {
        this.locations = locations;
        this.entryPointPackages = entryPointPackages;
    }

    @Override
    public void run() {
        // Cleared first, so code run inside setFiles already sees no scan pending.
        this.locations.scanPending.set(false);
        locations.host.setFiles(this.entryPointPackages);
    }
}
