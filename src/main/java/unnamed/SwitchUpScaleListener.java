package unnamed;

import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;
import com.torvonex.videoplayer.mxtransfer.ui.view.TargetUserView;

/**
 * The "send" circle has grown: open send mode.
 */
public class SwitchUpScaleListener implements TargetUserView.ScaleAnimationListener {
    public final ActionActivity activity;
    public final TargetUserView view;

    public SwitchUpScaleListener(ActionActivity activity, TargetUserView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onScaleEnd() {
        ActionActivity.startSendMode(activity);
    }
}
