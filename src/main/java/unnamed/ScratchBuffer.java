/*
 * Holds a four-int array and a StringBuilder in final fields, so callers reuse them rather than
 * replace them.
 */
package unnamed;

public final class ScratchBuffer {
    public final int[] indices = new int[4];
    public final StringBuilder builder = new StringBuilder();
}
