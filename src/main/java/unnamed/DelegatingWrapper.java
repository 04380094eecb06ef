/*
 * Base for Source wrappers: keeps a required non-null delegate, forwards timeout() to it, and
 * prints as the subclass name around the delegate.
 */
package unnamed;

public abstract class DelegatingWrapper implements
        Source {
    public final Source delegate;

    public DelegatingWrapper(Source delegate) {
        if (delegate == null) throw new IllegalArgumentException("delegate == null");
        this.delegate = delegate;
    }

    @Override public Timeout timeout() {
        return delegate.timeout();
    }

    @Override public String toString() {
        return getClass().getSimpleName() + "(" + delegate.toString() + ")";
    }
}
