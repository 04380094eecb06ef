package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The state of the view options dialog: its rows, the values chosen so far (kept until OK), and
 * whether a change needs the media to be scanned again.
 */
public class OptionsController {

    /** The dialog the controller serves. */
    public interface OptionsListener {
        void applyOption(OptionValue value);
    }

    public final OptionsListener listener;
    public final List<OptionItem> items = new ArrayList<>();
    /**
     * Values keyed by option key, held until OK and then applied.
     */
    public HashMap<String, OptionValue> pendingValues;
    /**
     * Changing whether hidden files show, or whether .nomedia is respected, sets needsRescan.
     */
    public boolean showHiddenChanged, respectNomediaChanged, needsRescan;
    /**
     * One editor for the whole dialog; its edits stay unsaved until they are applied.
     */
    public final SharedPreferences.Editor editor = GlobalHolder.preferences.edit();
    /** The names of the list views ("list.view" values). */
    public final List<String> viewNames = Arrays.asList("folders", "all");

    public OptionsController(OptionsListener listener) {
        this.listener = listener;
    }
}
