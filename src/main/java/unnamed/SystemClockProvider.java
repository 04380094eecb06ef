/*
 * Supplies a new SystemClock2 on every get(), checked to be non-null before it is returned;
 * INSTANCE is a shared stateless provider.
 */
package unnamed;

public final class SystemClockProvider implements ItemCallback4 {

    public SystemClockProvider() {
    }

    @Override public Object get() {
        SystemClock2 clock = new SystemClock2();
        ProvisionChecks.checkNotNull(clock, "Cannot return null from a non-@Nullable @Provides method");
        return clock;
    }

    public static final SystemClockProvider INSTANCE = new SystemClockProvider();

}
