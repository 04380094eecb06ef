/*
 * Single-method lookup returning the Parser for a given parser class.
 */
package unnamed;

public interface ParserLocator {
    Parser findParser(final Class<?> parserClass);
}
