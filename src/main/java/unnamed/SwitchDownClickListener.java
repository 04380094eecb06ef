package unnamed;

import android.view.View;

import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;
import com.torvonex.videoplayer.mxtransfer.ui.view.TargetUserView;

/**
 * A tap on the "receive" circle: once the receive folder is writable the circle grows, then
 * receive mode opens (SwitchDownScaleListener).
 */
public class SwitchDownClickListener implements View.OnClickListener {
    public final ActionActivity activity;
    public final TargetUserView view;

    public SwitchDownClickListener(ActionActivity activity, TargetUserView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The circle grows from ensureWritable's callback rather than directly, so receive mode
        // follows only once the folder can be written.
        ActionActivity.ensureWritable(activity, new Runnable() {
            @Override
            public void run() {
                view.startScaleAnimation();
            }
        }, null);
    }
}
