package unnamed;

/**
 * The private list's background work, cancelled when the list goes away: the stream-facts
 * requests of the thumbnail loader, and a running background task if any.
 */
public class PrivateFileTasks {
    /**
     * The list cancels both fields when it goes away; nothing here sets or clears them.
     */
    public Cancellable request;
    public BackgroundTask task;
}
