/*
 * Abstract base whose subclasses implement three byte-array operations: two return int and one
 * returns a String.
 */
package unnamed;

public abstract class Utf8Processor {

  public abstract int encodeInt(int start, byte[] bytes, int offset, int remaining);

  public abstract String decodeBytes(byte[] value, int index, int size);

  public abstract int encodeChars(CharSequence in, byte[] out, int offset, int length);
}
