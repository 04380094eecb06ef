/*
 * Starts the owning ActionActivity's send mode when the attached view is clicked, by passing the
 * stored activity to the static ActionActivity.startSendMode.
 */
package unnamed;

import android.view.View;

import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;

public class ActionActivityClickListener implements View.OnClickListener {

    public final ActionActivity activity;

    public ActionActivityClickListener(ActionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        ActionActivity.startSendMode(activity);
    }
}
