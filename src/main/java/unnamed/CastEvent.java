package unnamed;

/**
 * A change of the cast playback, posted on the EventBus for the cast controllers.
 */
public class CastEvent {
    public CastEventType type;

    public CastEvent(CastEventType type) {
        this.type = type;
    }

    public enum CastEventType {
        OPEN,
        CLOSE,
        COMPLETED,
        CASTING_TIMEOUT,
        PLAYING
    }
}
