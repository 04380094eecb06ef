package unnamed;

/**
 * Shared holder of the editor-apply helper that AppCompatPreference.persistStringSet checks before
 * it applies an editor (apply() where implemented, else commit()).
 */
public final class EditorApplier {

    /**
     * Starts as null, and nothing in this class assigns it.
     */
    public static EditorApplier instance;

    public final Helper helper = new Helper();

    /** The helper object; persistStringSet does the apply-or-commit itself. */
    public static final class Helper {
    }
}
