/*
 * Allocator that refuses every class, throwing UnsupportedOperationException that names the
 * requested type.
 */
package unnamed;

public final class UnsupportedAllocator extends MethodHelper {
    public UnsupportedAllocator() {
    }

    @Override public <T> T allocate(Class<T> rawType) {
        throw new UnsupportedOperationException("Cannot allocate " + rawType);
    }
}
