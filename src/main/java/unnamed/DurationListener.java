/*
 * Callback that takes the "duration" entry from loaded data, which may be null, and passes it to
 * FileChooser.applyDuration with the listener's durationTarget.
 */
package unnamed;

import java.util.Map;

public class DurationListener implements DataCallback {
    public final FileChooser.FileSelectListener target;

    public DurationListener(FileChooser fileChooser, FileChooser.FileSelectListener fileSelectListener) {
        this.target = fileSelectListener;
    }

    @Override
    public void onDataLoaded(Map<String, Object> result) {
        Object value = result.get("duration");
        FileChooser.applyDuration(this.target.durationTarget, value);
    }
}
