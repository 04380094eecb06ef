/*
 * Pairs a single char value with the type code kept by TypedItem.
 */
package unnamed;

public final class CharToken extends TypedItem {
  public final char value;

  public CharToken(int type,char value) {
    super(type);
    this.value = value;
  }
}
