package unnamed;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Hands the receivers of a new scan to the "more receivers" list when there are too many for the
 * radar.
 */
public class MultiReceiverConnector {
    public final List<String> receivers;

    public MultiReceiverConnector(List<String> receivers) {
        this.receivers = receivers;
    }

    public void start() {
        // Posted on the default bus; it reaches only subscribers registered at that moment.
        EventBus.getDefault().post(new ReceiverFoundEvent(receivers));
    }
}
