package unnamed;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;

/**
 * The base of the app's screens: an AppCompatActivity that tracks its dialogs, sets up its content
 * with the toolbar, and routes the options menu through handleOptionsItemSelected.
 */
public class BaseActivity extends AppCompatActivity {

    /** Dialogs this screen shows; dismissed when it is destroyed. */
    public final DialogManager2 dialogHost = new DialogManager2();
    /** The toolbar of the content, if it has one (id toolbar). */
    public Toolbar toolbarView;
    /** The action mode the screen runs, if any. */
    public ActionMode actionMode;

    /** Creates the screen with the given content layout; call instead of super.onCreate. */
    public void setContent(Bundle savedInstanceState, int layoutId) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        // Null when the layout has no view with this id.
        toolbarView = findViewById(ViewIds.toolbar);
    }

    public void setContentLayout(Bundle savedInstanceState, int layoutId) {
        // Same as setContent, so it also replaces the super.onCreate call.
        setContent(savedInstanceState, layoutId);
    }

    public int getDialogCount() {
        return dialogHost.count();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return handleOptionsItemSelected(item);
    }

    /** The options menu's items; home goes back. */
    public boolean handleOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home acts like the back key, so back handling applies to both.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the tracked dialogs here keeps none of them attached to the destroyed screen.
        dialogHost.dismissAll();
    }
}
