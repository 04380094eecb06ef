package unnamed;

import java.util.Comparator;

/**
 * Orders the picker's ImageFolder list by name, ignoring case.
 */
public class ImageFolderComparator implements Comparator<ConfigNode> {
    public final ItemListLoader loader;

    public ImageFolderComparator(ItemListLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compare(ConfigNode a, ConfigNode b) {
        // String.valueOf makes a null name compare as the text "null" instead of throwing.
        return String.valueOf(a.name).compareToIgnoreCase(String.valueOf(b.name));
    }
}
