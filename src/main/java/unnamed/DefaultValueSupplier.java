/*
 * A stateless provider whose get always returns SyncState.IDLE, so every caller can share the
 * single INSTANCE.
 */
package unnamed;

public final class DefaultValueSupplier implements ValueProvider {

    public static final DefaultValueSupplier INSTANCE = new DefaultValueSupplier();

    @Override
    public final Object get() {
        return SyncState.IDLE;
    }
}
