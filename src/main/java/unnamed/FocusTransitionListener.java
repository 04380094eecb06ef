package unnamed;

import androidx.annotation.NonNull;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import com.torvonex.playlist.view.LocalMusicSearchView;

/**
 * After the search bar expanded, its cancel text shows.
 */
public class FocusTransitionListener extends TransitionListenerAdapter {
    public final LocalMusicSearchView view;

    public FocusTransitionListener(LocalMusicSearchView view) {
        this.view = view;
    }

    @Override
    public void onTransitionEnd(@NonNull Transition transition) {
        // Shown only once the transition has ended, not while the bar is still expanding.
        view.cancelText.setVisibility(android.view.View.VISIBLE);
    }
}
