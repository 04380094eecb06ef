package unnamed;

/** The screen that holds a clearable text field (NativeAdLoader); it is handed in but asked nothing. */
public interface ClearableHost {
}
