/*
 * Provides a title and a subtitle string for display.
 */
package unnamed;

public interface LabelSource {
    String title();

    String subtitle();
}
