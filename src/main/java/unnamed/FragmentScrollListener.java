/*
 * Fast-scroller listener tied to one media list fragment; on each scrolling change it only checks
 * that the fragment is present and does nothing else.
 */
package unnamed;

import com.torvonex.videoplayer.fastscroll.FastScroller;
import com.torvonex.videoplayer.list.MediaListFragment;

public final class FragmentScrollListener implements FastScroller.ScrollStateListener {
    private final MediaListFragment fragment;

    public FragmentScrollListener(MediaListFragment mediaListFragment) {
        this.fragment = mediaListFragment;
    }

    @Override // com.torvonex.videoplayer.fastscroll.FastScroller.ScrollStateListener
    public final void onScrollingChanged(boolean scrolling) {
        MediaListFragment mediaListFragment = this.fragment;
        if (mediaListFragment == null) {
            // throw null raises a NullPointerException, so a listener built with a null fragment
            // fails on its first scrolling change.
            throw null;
        }
    }
}
