package unnamed;

/** An option of the view options stored under a preference key: a switch, or a group of choices. */
public class ScanOption extends OptionItem {
    public String key;
    /**
     * Tells a switch from a group of choices.
     */
    public OptionsMenuType type;
    public String label;
    /** Shown only as it applies to grid mode. */
    public boolean inGridMode;
}
