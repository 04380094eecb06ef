/*
 * Handles a click on the fragment's network button by marking it clicked and showing a loading
 * state on netBtn, then either opening the hotspot settings when apSupported is set or starting a
 * two-stage permission flow. The flow asks hotspotManager for permission, and only if that
 * succeeds while the fragment still has an activity does it run HotspotUtils.checkPermission. When
 * that check ends without the permission, the button state is reset on the UI thread.
 */
package unnamed;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {
    public final HotspotPermissionFragment fragment;

    public ActionClickListener(HotspotPermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HotspotPermissionFragment fragment = this.fragment;
        fragment.buttonClicked = true;
        fragment.showLoading(fragment.netBtn, fragment.netState);
        fragment = this.fragment;
        if (fragment.apSupported) {
            fragment.openHotspotSettings();
            return;
        }
        fragment.hotspotManager.requestPermission(fragment.getActivity(), new FinishListener() {
            public void start() {
            }

            public void end(boolean result) {
                // Both a granted result and an attached activity are required, since the callback
                // can arrive after the fragment has left its activity.
                if (result && ActionClickListener.this.fragment.getActivity() != null) {
                    HotspotUtils.checkPermission(ActionClickListener.this.fragment.getActivity(), new FinishListener() {
                        public void start() {
                        }

                        public void end(boolean result) {
                            // Holding the fragment's stateLock makes the
                            // attached-and-missing-permission test and the scheduled reset one
                            // step against other code that takes the same lock.
                            synchronized (ActionClickListener.this.fragment.stateLock) {
                                if (ActionClickListener.this.fragment.getActivity() != null && !HotspotUtils.hasPermission(
                                        ActionClickListener.this.fragment.getActivity())) {
                                    // Views may only be changed on the UI thread, and nothing here
                                    // fixes which thread runs this callback.
                                    ActionClickListener.this.fragment.getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            HotspotPermissionFragment fragment = ActionClickListener.this.fragment;
                                            fragment.updateButtonState(fragment.netBtn, fragment.netState, false);
                                        }
                                    });
                                }
                            }
                        }
                    });
                }
            }
        });
    }
}
