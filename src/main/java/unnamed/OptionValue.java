package unnamed;

import java.util.List;

/** The value an option of the view options was set to, kept until the dialog's OK. */
public class OptionValue {
    public String key;
    public OptionsMenuType type;
    /** The chosen values: the choice of a group, the fields checked, 1/0 for a switch. */
    public List<Integer> values;
    /**
     * Set once the user changes the value from what was stored.
     */
    public boolean changed;
    public String label;
    public List options;
    /**
     * The single chosen value, for options that hold one.
     */
    public int value;
}
