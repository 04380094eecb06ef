/*
 * Passes ActionActivity.ensureWritable a Runnable that calls startReceiveMode on the held
 * activity, with null as the third argument, so whether and when receive mode starts is decided by
 * ensureWritable.
 */
package unnamed;

import android.view.View;

import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;

public class ActivityClickListener implements View.OnClickListener {

    public final ActionActivity activity;

    public ActivityClickListener(ActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActionActivity.ensureWritable(activity,new Runnable() {

            @Override
            public void run() {
                ActionActivity.startReceiveMode(activity);
            }
        },null);

    }


}
