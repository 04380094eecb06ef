package unnamed;

/**
 * Audio effects of one playback session, with the kinds of its streams (1 is audio).
 */
public interface AudioEffectsSession extends EffectsProvider {
    /**
     * Kinds in stream order; an entry equal to 1 marks an audio stream.
     */
    int[] getStreamTypes();

    boolean isPrepared();

    /** Index of the audio stream played, negative when none. */
    int getAudioStream();

    void close();
}
