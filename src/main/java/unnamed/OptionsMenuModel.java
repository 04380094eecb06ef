package unnamed;

/** A group of choices of the options menu: one of them is chosen at a time. */
public interface OptionsMenuModel {
    void onItemSelected(int index, boolean selected);
}
