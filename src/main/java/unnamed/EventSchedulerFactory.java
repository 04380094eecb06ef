/*
 * Each get() takes one value from every supplier, in the order executor, database, event sink,
 * task runner, and passes them to a new Dispatcher3. Nothing is cached here, so each call builds
 * another Dispatcher3 from whatever the suppliers return at that moment.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class EventSchedulerFactory implements ItemCallback4 {

    public final InstanceSupplier<Executor> executorProvider;
    public final InstanceSupplier<Database> eventStoreProvider;
    public final InstanceSupplier<EventSink> eventSinkProvider;
    public final InstanceSupplier<TaskRunner> transportContextProvider;

    public EventSchedulerFactory(InstanceSupplier<Executor> executorProvider,
                                 InstanceSupplier<Database> eventStoreProvider,
                                 InstanceSupplier<EventSink> eventSinkProvider,
                                 InstanceSupplier<TaskRunner> transportContextProvider) {
        this.executorProvider = executorProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.eventSinkProvider = eventSinkProvider;
        this.transportContextProvider = transportContextProvider;
    }

    @Override
    public Object get() {
        return new Dispatcher3(executorProvider.get(),
                eventStoreProvider.get(),
                eventSinkProvider.get(), transportContextProvider.get());
    }
}
