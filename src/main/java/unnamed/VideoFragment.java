package unnamed;

/**
 * A screen that shows the media lists; such screens are told when the theme changed.
 */
public interface VideoFragment {
}
