/*
 * Drives a bar with two toggles that mark the start and end of an A-B repeat range on the player's
 * MediaSource. The constructor inflates the bar and restores any range already on the source into
 * the toggles, and only then attaches listeners. Later toggle changes write the range back to the
 * source and report it to the host through setOffset.
 */
package unnamed;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.torvonex.videoplayer.L;

public class RepeatAbBarController implements ControlBar,
    CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    public final ViewHost playerController;
    public final ViewGroup container;
    public final ToggleButton startToggle;
    public final ToggleButton endToggle;

    /**
     * Positions in milliseconds, as given by getCurrentPosition; -1 means unset.
     */
    public int startPosition;
    public int endPosition;

    public RepeatAbBarController(ViewGroup parent,
                                 LayoutInflater inflater,
                                 ViewHost controller) {

        playerController = controller;
        View root = inflater.inflate(LayoutIds.repeat_ab_bar, parent);
        container = (ViewGroup) root.findViewById(ViewIds.repeat_ab_bar);

        startToggle = (ToggleButton) container.findViewById(ViewIds.A);
        endToggle = (ToggleButton) container.findViewById(ViewIds.B);
        container.findViewById(ViewIds.close).setOnClickListener(this);

        MediaSource sp = (MediaSource) controller.getController();
        startPosition = sp.repeatStart;
        endPosition = sp.repeatEnd;

        if (startPosition >= 0L) {
            StringBuilder sb = L.sharedBuilder;
            // Adding 500 before dividing rounds milliseconds to the nearest second: 61,700 becomes
            // 62 and shows as 01:02.
            startToggle.setTextOn(DateUtils.formatElapsedTime(sb, (startPosition + 500) / 1000));
            startToggle.setChecked(true);
        }
        if (endPosition >= 0L) {
            StringBuilder sb = L.sharedBuilder;
            endToggle.setTextOn(DateUtils.formatElapsedTime(sb, (endPosition + 500) / 1000));
            endToggle.setChecked(true);
        }
        // Attached after the setChecked calls above, so restoring the saved range does not trigger
        // onCheckedChanged.
        startToggle.setOnCheckedChangeListener(this);
        endToggle.setOnCheckedChangeListener(this);
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        MediaSource sp = (MediaSource) playerController.getController();
        // While the source is not ready the change is not applied, though the toggle itself stays
        // flipped.
        if (sp.isReady()) {
            if (button == startToggle) {
                if (!isChecked) {
                    startPosition = -1;
                    // Unchecking either toggle clears the whole range on the source, while the
                    // other end keeps its local value.
                    sp.setRepeatRange(-1, -1);
                } else {
                    sp.setRepeatRange(startPosition = sp.getCurrentPosition(), endPosition);
                    StringBuilder sb = L.sharedBuilder;
                    startToggle.setTextOn(DateUtils.formatElapsedTime(sb, (startPosition + 500) / 1000));
                }
            } else {
                if (!isChecked) {
                    endPosition = -1;
                    sp.setRepeatRange(-1, -1);
                } else {
                    sp.setRepeatRange(startPosition, endPosition = sp.getCurrentPosition());
                    StringBuilder sb = L.sharedBuilder;
                    endToggle.setTextOn(DateUtils.formatElapsedTime(sb, (endPosition + 500) / 1000));
                }
            }
            playerController.setOffset(startPosition, endPosition);
        }
    }

    @Override
    public void onClick(View v) {
        // Passes this bar's container id to the host's setOrientation.
        playerController.setOrientation(container.getId());
    }
}
