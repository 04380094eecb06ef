package unnamed;

/**
 * A Audio entry of the picker's downloads list.
 */
public class AudioItem extends ItemData {
    /**
     * No constructor sets these fields, so they stay null until assigned.
     */
    public String name;
    public String path;
}
