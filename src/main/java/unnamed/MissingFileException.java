/*
 * Declares a FileNotFoundException subtype that adds no members or constructors of its own.
 */
package unnamed;

import java.io.FileNotFoundException;

public class MissingFileException
        extends FileNotFoundException {
}
