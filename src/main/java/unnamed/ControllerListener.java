package unnamed;

/**
 * What the cast playback controller tells the controls on the cast screen.
 */
public interface ControllerListener {
    void onResume();

    void onPause();

    /**
     * Boxed Longs, so callers may pass null.
     */
    void updateSeekProgress(Long millis, Long totalDuration);

    void showConnecting();

    void showConnected();

    void showPosition(long position);

    void showDuration(long duration);

    void hideProgress();

    PlaybackState2.PlaybackStateNone getState();
}
