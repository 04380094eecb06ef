package unnamed;

/**
 * A screen whose layouts take their texts from its own (language-chosen) resources; SkinViewInflater
 * re-reads android:text for such screens.
 */
public interface LanguageAware {
    /**
     * False keeps SkinViewInflater from re-reading android:text for this screen.
     */
    boolean isMultiLanguageEnabled();
}
