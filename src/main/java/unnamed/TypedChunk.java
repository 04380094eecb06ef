/*
 * Pairs an integer type with its byte payload, both fixed at construction.
 */
package unnamed;

public final class TypedChunk {

  public final int type;
  public final byte[] data;

  public TypedChunk(int type, byte[] data) {
    this.type = type;
    this.data = data;
  }
}
