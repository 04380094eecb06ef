package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Runs the caller's action and then closes the snackbar with code 1.
 */
public class SnackbarActionListener implements View.OnClickListener {
    public final Snackbar snackbar;
    public final View.OnClickListener listener;

    public SnackbarActionListener(Snackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The caller's listener runs first, so the snackbar is still showing during it.
        this.listener.onClick(v);
        this.snackbar.a(1);
    }
}
