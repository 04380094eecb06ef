/*
 * Hands a session's message and code to each of its listeners when run, but only while the session
 * is neither stopped nor disconnected.
 */
package unnamed;

public class ListenerNotifier implements Runnable
{
    public final DownloadManager session;
    public final String message;
    public final int code;

    public ListenerNotifier(DownloadManager session, String message, int i)
    {
        this.session = session;
        this.message = message;
        this.code = i;
    }

    @Override
    public void run()
    {
        DownloadManager session2 = session;
        // Both flags are read when run executes, not when this task is built.
        if ((!session2.stopped) && (!session2.connectionLost))
        {
            for (DownloadManager.DownloadListener listener : session2.copyListeners())
            {
                listener.onPeerError(message, code);
            }
        }
    }
}
