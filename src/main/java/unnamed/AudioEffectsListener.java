package unnamed;

/**
 * Marks an owner of the audio effects settings (the audio effects dialog).
 */
public interface AudioEffectsListener {
}
