package unnamed;

import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;
import com.torvonex.videoplayer.mxtransfer.ui.view.TargetUserView;

/**
 * The "receive" circle has grown: open receive mode.
 */
public class SwitchDownScaleListener implements TargetUserView.ScaleAnimationListener {
    public final ActionActivity activity;
    public final TargetUserView view;

    public SwitchDownScaleListener(ActionActivity activity, TargetUserView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onScaleEnd() {
        ActionActivity.startReceiveMode(activity);
    }
}
