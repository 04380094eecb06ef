package unnamed;

import android.view.View;

import com.torvonex.videoplayer.drawerlayout.view.NavigationDrawerTipsView;

/** A click on the drawer tips bubble acts as a click on the guide it is shown in. */
public class TipsViewClickListener implements View.OnClickListener {
    public final NavigationDrawerTipsView view;

    public TipsViewClickListener(NavigationDrawerTipsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Only a listener that is itself a View is clicked; any other listener makes the tap do
        // nothing.
        if (view.tipsClickListener instanceof View) {
            ((View) view.tipsClickListener).performClick();
        }
    }
}
