/*
 * Immutable pair of a decoded BitMatrix and its IndexRange items.
 */
package unnamed;

public class DecodeResult {
  public final IndexRange[] items;
  public final BitMatrix result;

  public DecodeResult(BitMatrix result, IndexRange[] items) {
    this.result = result;
    this.items = items;
  }
}
