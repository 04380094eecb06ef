package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * File filter that passes the path of every regular file to a {@link PathConsumer} and accepts
 * none of them.
 */
public final class FilePathCollector implements FileFilter {

    /**
     * Receives the paths of the regular files.
     */
    public final PathConsumer collector;

    /**
     * Creates a file path collector dispatching to given {@link PathConsumer}.
     *
     * @param collector
     *            The {@link PathConsumer} that receives the paths.
     */
    public FilePathCollector(PathConsumer collector) {
        this.collector = collector;
    }

    /**
     * Passes the path of a regular file to the {@link PathConsumer}; always returns false.
     */
    @Override
    public boolean accept(File path) {
        if (path.isFile()) {
            collector.onPath(path.getPath());
        }
        // With false, listFiles returns an empty array; paths reach the consumer only through
        // onPath. Directories are not descended into.
        return false;
    }
}
