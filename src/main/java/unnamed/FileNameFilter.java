/*
 * Turns a directory listing into a visitor: each name checked is passed, with the stored directory
 * string, to the consumer.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class FileNameFilter implements FilenameFilter {
  public final PathNameConsumer callback;
  public final String directory;

  public FileNameFilter(PathNameConsumer callback, String directory) {
    this.callback = callback;
    this.directory = directory;
  }

  @Override public boolean accept(File dir, String name) {
    callback.onName(directory, name);
    // Rejecting every entry leaves the listing result empty, so the callback is the only output.
    return false;
  }
}
