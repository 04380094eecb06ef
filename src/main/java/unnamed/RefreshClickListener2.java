/*
 * Handles a tap on the refresh icon: blocks further clicks, spins the icon, then either asks the
 * hotspot manager to open the hotspot or resets the permission panel. The hotspot path runs only
 * when clickRequested is set and the hotspot is off; otherwise the hotspot layout is hidden, both
 * buttons are updated and netBtn is enabled.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class RefreshClickListener2 implements View.OnClickListener {

    public final HotspotPermissionFragment fragment;

    public RefreshClickListener2(HotspotPermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshIcon.setClickable(false);

        View view = fragment.refreshIcon;

        if (view != null) { //刷新按钮动画
            RotateAnimation animation = new RotateAnimation(  //旋转动画
                    0,
                    360,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
            );

            // One full turn every 800 ms about the icon's center, restarting with no end set here,
            // at constant speed.
            animation.setDuration(800);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.RESTART);

            LinearInterpolator lin = new LinearInterpolator(); //加速保持不变
            animation.setInterpolator(lin);

            view.startAnimation(animation);
        }

        if (fragment.clickRequested) {
            if (!NetworkUtil.isHotspotEnabled(fragment.getActivity())) {
                fragment.hotspotManager.openHotspot();
                return;
            }
        }
        fragment.hotspotLayout.setVisibility(View.INVISIBLE );
        fragment.updateButtonState(fragment.locationBtn,fragment.locationState,false);
        fragment.updateButtonState(fragment.netBtn,fragment.netState,false);
        fragment.netBtn.enable();
    }
}
