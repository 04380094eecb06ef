package unnamed;

import java.util.List;

/**
 * The receivers (hotspot names) a Wi-Fi scan found, for the "more receivers" list.
 */
public class ReceiverFoundEvent {
    public final List<String> receivers;

    public ReceiverFoundEvent(List<String> receivers) {
        // The list is kept as given, not copied, so callers must not change it later.
        this.receivers = receivers;
    }
}
