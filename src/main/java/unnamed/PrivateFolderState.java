package unnamed;

/**
 * Set once the user granted access to the SD card's tree for the private folder's moves.
 */
public class PrivateFolderState {
    /**
     * Static, so the flag lasts only as long as the process.
     */
    public static boolean permissionGranted;
}
