package unnamed;

/** One choice of the view options: its value, text, icon and whether it is on. */
public class OptionItem {
    /**
     * The value stored when this choice is picked.
     */
    public int value;
    public int textRes;
    public int iconRes;
    /**
     * True for the choice now in effect.
     */
    public boolean checked;
}
