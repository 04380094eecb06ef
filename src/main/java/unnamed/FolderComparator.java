package unnamed;

import java.util.Comparator;

/**
 * Orders the save-path chooser's folders by name, ignoring case.
 */
public class FolderComparator implements Comparator<ConfigNode> {
    public final FolderChooserFragment fragment;

    public FolderComparator(FolderChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(ConfigNode a, ConfigNode b) {
        // Case is ignored, so "music" sorts before "Videos". Names equal ignoring case compare as
        // 0.
        return a.name.compareToIgnoreCase(b.name);
    }
}
