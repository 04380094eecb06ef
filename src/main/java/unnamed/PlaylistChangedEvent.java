package unnamed;

/**
 * Posted on the EventBus after a playlist was created, renamed, deleted or its videos changed.
 */
public class PlaylistChangedEvent {
}
