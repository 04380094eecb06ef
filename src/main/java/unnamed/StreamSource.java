/*
 * Stream with a readable position and a close call, plus a listener that is notified of progress
 * and of the end.
 */
package unnamed;

public interface StreamSource {

    public interface StreamListener {

        void onStreamEnd(StreamSource streamSource);

        void onStreamProgress(StreamSource streamSource, int position, int eof);
    }

    long getPosition();

    void close();
}
