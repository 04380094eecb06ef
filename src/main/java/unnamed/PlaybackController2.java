/*
 * Controls playback: starting, seeking, looping a range, skipping, stopping, pausing and releasing
 * resources.
 */
package unnamed;

public interface PlaybackController2 {

    void start();

    void seekTo(long seekTo);

    void setLoopRange(Long loopStart, Long loopEnd);

    void stop();

    void skipBy(long duration);

    PlaybackState2.PlaybackStateNone getPlaybackState();

    void release();

    void hideControls();

    void onPause();
}
