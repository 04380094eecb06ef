package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Opens a page inside the picker tab shown: 1 the downloads, 2 a series, 3 a folder's files, 4
 * back.
 */
public class NavigationEvent {
    public final int type;
    /**
     * The series for type 2; the other types need none.
     */
    public final String tvShowId;

    public NavigationEvent(int type, String tvShowId) {
        this.type = type;
        this.tvShowId = tvShowId;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
