package unnamed;

/** Receives the value an option row was set to. */
public interface OptionClickListener {
    /**
     * Called with the option row's new value.
     */
    void applyOption(OptionValue value);
}
