/*
 * Callbacks for playback start, selection, progress, stop and item removal.
 */
package unnamed;

public interface PlaybackListener {
    void onStart();
    void onSelect(int index);
    void onProgress(int progress, float millis, int duration);
    void onStop();
    void onRemove(int index);
}
