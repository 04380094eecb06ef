/*
 * Wraps a Source so that each read and close runs inside the AsyncTimeout. enter() is called
 * before the call, and exit(completed) afterwards with whether the call returned normally. On an
 * IOException, if timeout.exit() returns true, the exception is replaced by
 * timeout.newTimeoutException(e); otherwise it is rethrown unchanged. timeout() returns the same
 * AsyncTimeout object.
 */
package unnamed;

import java.io.IOException;

public class TimeoutSource implements Source {

    public final Source source;
    public final AsyncTimeout timeout;

    public TimeoutSource(AsyncTimeout timeout, Source source) {
        this.timeout = timeout;
        this.source = source;
    }

    @Override
    public long read(ArchiveWriter sink, long byteCount) throws IOException {
        boolean completed = false;
        timeout.enter();
        try {
            long result = source.read(sink, byteCount);
            // completed is set only after the read returns, so exit sees false whenever the read
            // throws.
            completed = true;
            return result;
        } catch (IOException e) {
            throw timeout.exit() ? timeout.newTimeoutException(e) : e;
        } finally {
            timeout.exit(completed);
        }

    }

    @Override
    public Timeout timeout() {
        return timeout;
    }

    @Override
    public void close() throws IOException {
        boolean completed = false;
        timeout.enter();
        try {
            source.close();
            completed = true;
        } catch (IOException e) {
            throw timeout.exit() ? timeout.newTimeoutException(e) : e;
        } finally {
            timeout.exit(completed);
        }

    }

    @Override
    public String toString() {
        return new StringBuilder("AsyncTimeout.source(").append(source).append(")").toString();
    }
}
