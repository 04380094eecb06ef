/*
 * Checked exception that carries a MediaPlaylistLauncher in its result field.
 */
package unnamed;

public class ResultException extends Exception {
    public MediaPlaylistLauncher result;

    public ResultException(MediaPlaylistLauncher entity) {
        this.result = entity;
    }
}
