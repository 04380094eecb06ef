/*
 * Factory that builds a new ClockConfig on each get() from a context and two clocks, each taken
 * from its supplier at that moment in the order context, primary, secondary.
 */
package unnamed;

import android.content.Context;

public final class ClockConfigFactory
    implements ItemCallback4 {

    public ClockConfigFactory(InstanceSupplier<Context> context, InstanceSupplier<Clock> primaryClock,
                              InstanceSupplier<Clock> secondaryClock) {
        this.contextProvider = context;
        this.primaryClockProvider = primaryClock;
        this.secondaryClockProvider = secondaryClock;
    }


    @Override public Object get() {
        return new ClockConfig(contextProvider.get(), primaryClockProvider.get(), secondaryClockProvider.get());
    }

    /**
     * The suppliers are queried only inside get(), never at construction.
     */
    public final InstanceSupplier<Context> contextProvider;
    public final InstanceSupplier<Clock> primaryClockProvider;
    public final InstanceSupplier<Clock> secondaryClockProvider;
}
