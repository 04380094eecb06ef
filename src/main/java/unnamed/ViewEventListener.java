/*
 * Callback interface that receives a view and an event object. The event kinds are empty final
 * subclasses of EventData, told apart only by their class, and each can carry an extras Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public interface ViewEventListener {

    boolean onEvent(View v, EventData event);

    abstract class EventData {
        public Bundle extras;
    }

    final class EventTypeB extends EventData {
    }

    final class EventTypeC extends EventData {
    }

    final class EventTypeG extends EventData {
    }

    final class EventTypeH extends EventData {
    }

    final class EventTypeE extends EventData {
    }

    final class EventTypeF extends EventData {
    }

    final class EventTypeD extends EventData {
    }
}
