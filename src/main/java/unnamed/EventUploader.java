/*
 * Uploads one batch of stored events for a backend. It loads the pending events through the work
 * scheduler, sends them through the transport backend looked up by the key's backend name, and
 * then hands the response to a follow-up task. Both store accesses go through workScheduler.run,
 * so loading comes before sending and the result task comes after it. The constructor only stores
 * its collaborators.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class EventUploader {
    public final Context context;
    public final Database eventStore;
    public final UploadScheduler eventQueue;
    public final Executor executor;
    public final TaskRunner workScheduler;
    public final Clock clock;
    public final RequestFactory backendRegistry;

    public EventUploader(Context context, RequestFactory backendRegistry, Database eventStore, UploadScheduler eventQueue, Executor executor, TaskRunner workScheduler, Clock clock) {
        this.context = context;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.eventQueue = eventQueue;
        this.executor = executor;
        this.workScheduler = workScheduler;
        this.clock = clock;
    }

    public void uploadBatch(TaskKey taskPriority, int batchIndex) {
        Response upload;
        String backendName = ((DefaultTaskKey) taskPriority).backendName;
        TransportBackend providedScheduler = this.backendRegistry.create(backendName);
        // Runs LoadEventsTask through the scheduler and casts its result to the stored events for
        // this key.
        Iterable<StoredEvent> _eventStore = (Iterable<StoredEvent>) workScheduler.run(new LoadEventsTask(this, taskPriority));
        // With no pending events, the method returns without calling any backend or scheduling the
        // follow-up task.
        if (!_eventStore.iterator().hasNext()) {
            return;
        }
        // When no backend is registered under the name, Response.failure() is used as the outcome
        // and still goes to RetryTask below.
        if (providedScheduler == null) {
            AccountUtils.logDebug("Uploader", "Unknown backend for %s, deleting event batch for it...", taskPriority);
            upload = Response.failure();
        } else {
            // Unwraps each stored event into its payload, keeping the store's order, to build the
            // upload request along with the key's extras.
            ArrayList list = new ArrayList<>();
            for (StoredEvent storedEvent : _eventStore) {
                DefaultStoredEvent eventEntry = (DefaultStoredEvent) storedEvent;
                list.add(eventEntry.event);
            }
            byte[] extras = ((DefaultTaskKey) taskPriority).extras;
            // required-properties check that can never fail
            if (1 == 0) {
                throw new IllegalStateException(StringUtils.concat("Missing required properties:", ""));
            }

            upload = providedScheduler.send(new UploadRequest(list, extras, null));
        }

        // Runs for every non-empty batch with the response, the same events, the key and the batch
        // index, so the follow-up can act on the outcome.
        workScheduler.run(new RetryTask(this, upload, _eventStore, taskPriority, batchIndex));
    }

}
