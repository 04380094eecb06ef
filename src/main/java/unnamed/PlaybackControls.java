package unnamed;

/**
 * Covers both playback and controller visibility. Release drops the currently loaded video.
 */
public interface PlaybackControls {

    /**
     * Begin playback.
     */
    void play();

    /**
     * Pause playback.
     */
    void pause();

    /**
     * Release any currently loaded video.
     */
    void release();

    /**
     * Seek to the destination time.
     *
     * @param dest Seek destination.
     */
    void seekTo(int dest);

    /**
     * Show media controllers.
     */
    void showControls();

    /**
     * Hide media controllers.
     */
    void hideControls();

    void onBackPressed();

}
