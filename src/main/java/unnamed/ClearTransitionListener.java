package unnamed;

import androidx.annotation.NonNull;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import com.torvonex.playlist.view.LocalMusicSearchView;

/**
 * After the search bar collapsed, its clear icon is hidden.
 */
public class ClearTransitionListener extends TransitionListenerAdapter {
    public final LocalMusicSearchView view;

    public ClearTransitionListener(LocalMusicSearchView view) {
        this.view = view;
    }

    @Override
    public void onTransitionEnd(@NonNull Transition transition) {
        // Hidden only once the transition ends, so the icon stays visible while the bar collapses.
        view.closeIcon.setVisibility(android.view.View.GONE);
    }
}
