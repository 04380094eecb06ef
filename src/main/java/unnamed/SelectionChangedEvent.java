package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The files queued for sending changed (a file, folder or download was checked or unchecked).
 */
public class SelectionChangedEvent {
    public final Object item;

    public SelectionChangedEvent(Object item) {
        this.item = item;
    }

    public void post() {
        // Delivered to subscribers of the default EventBus.
        EventBus.getDefault().post(this);
    }
}
