package unnamed;

/**
 * Callbacks for toggling enabled state and visibility, and for resetting.
 */
public interface StateListener {
    void setEnabled(boolean enabled);

    void reset();

    void setVisible(boolean visible);
}
