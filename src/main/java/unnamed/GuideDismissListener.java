/*
 * Dismisses the guide overlay on click. It stops the hand animation if one exists, hides the
 * layout and both hint views, and records "guide_show" as true. It then reads
 * "setting_guide_show", which defaults to true when it was never written, and either shows the
 * settings bubble or hides it.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;

public class GuideDismissListener implements View.OnClickListener {

    public final RelativeLayout layout;
    public final View tipView;
    public final View hintView;
    public final ActionActivity activity;

    public GuideDismissListener(ActionActivity activity, RelativeLayout layout, View tipView, View hintView) {
        this.layout = layout;
        this.tipView = tipView;
        this.hintView = hintView;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ObjectAnimator handAnimator = activity.handAnimator;
        if (null != handAnimator) {
            handAnimator.cancel();
        }
        layout.setVisibility(View.GONE);
        tipView.setVisibility(View.GONE);
        hintView.setVisibility(View.GONE);
        activity.getSharedPreferences("transpot_share_pref", Context.MODE_PRIVATE).edit().putBoolean("guide_show", true).apply();
        boolean gearShow = activity.getSharedPreferences("transpot_share_pref", Context.MODE_PRIVATE).getBoolean("setting_guide_show", true);
        if (gearShow) {
            activity.settingBubble.bubbleLayout.setVisibility(View.VISIBLE);
        } else {
            activity.settingBubble.hideBubble();
        }
    }
}
