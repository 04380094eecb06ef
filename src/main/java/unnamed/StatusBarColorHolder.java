package unnamed;

/**
 * The status bar colour read once from the screen's theme.
 */
public class StatusBarColorHolder {
    public boolean initialized;
    public int color;
}
