package unnamed;

/** The screen that owns the navigation drawer: opens what the drawer's entries ask for. */
public interface DrawerListener {
    /**
     * Each method is one drawer entry. The screen decides how that entry opens.
     */
    void openEqualizer();

    void openUrl();

    void openLocalNetwork();

    void openFileTransfer();

    /** The drawer's clicked entry changed. */
    void onClickViewChanged();
}
