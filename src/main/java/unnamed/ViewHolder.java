/*
 * Keeps a root view with its id captured at construction, plus a content view, container and mode
 * that start unset and zero.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {

    public int mode = 0;

    public final View rootView;
    public final int viewId;
    public View contentView;
    public ViewGroup container;

    public ViewHolder(final View rootView) {
        this.rootView = rootView;
        // The id is read only once, so a later change to the root view's id isn't reflected here.
        viewId = rootView.getId();
    }
}
