package unnamed;

/**
 * Hears of a title created on the subtitle service (TitleCreator).
 */
public interface PickupListener {
    void onTitleCreated(SubtitleCandidate title);
}
