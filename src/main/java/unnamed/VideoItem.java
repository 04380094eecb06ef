package unnamed;

/**
 * A Video entry of the picker's downloads list.
 */
public class VideoItem extends ItemData {
    public String name;
    public String path;
}
