/*
 * Contract for retrieving a string by its integer index.
 */
package unnamed;

public interface StringLookup {
  String getStringAt(int index);
}
