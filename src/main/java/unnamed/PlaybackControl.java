package unnamed;

/**
 * Contract with reset and release plus two state queries.
 */
public interface PlaybackControl {

    public void reset();

    public void release();

    boolean isReady();

    boolean isEnabled();

    /** Whether a volume change may show the system volume panel. */
    boolean isVolumeUiAllowed();

    boolean isVolumeUiSuppressed();

    void onVolumeChanged();

    void onBoostChanged();

}
