package unnamed;

/**
 * An entry of the equalizer preset list: index 0 is the custom preset, index p + 1 is preset p.
 */
public class PresetItem {
    public final short index;
    public final String name;
    public boolean selected;
    public boolean enabled;

    public PresetItem(short index, String name, boolean selected, boolean enabled) {
        this.index = index;
        this.name = name;
        this.selected = selected;
        this.enabled = enabled;
    }
}
