package unnamed;

import android.view.View;

import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;
import com.torvonex.videoplayer.mxtransfer.ui.view.TargetUserView;

/**
 * A tap on the "send" circle: the circle grows, then send mode opens (SwitchUpScaleListener).
 */
public class SwitchUpClickListener implements View.OnClickListener {
    public final ActionActivity activity;
    public final TargetUserView view;

    public SwitchUpClickListener(ActionActivity activity, TargetUserView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // No folder check before sending; SwitchUpScaleListener opens send mode once the growth
        // ends.
        view.startScaleAnimation();
    }
}
