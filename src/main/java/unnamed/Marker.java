/*
 * Declares no members of its own; it is a named subtype of BaseMarker.
 */
package unnamed;

public interface Marker extends BaseMarker {

}
