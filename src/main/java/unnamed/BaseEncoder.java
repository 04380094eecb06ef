/*
 * Abstract contract for writing an int or a character sequence into a byte array, each returning
 * an int.
 */
package unnamed;

public abstract class BaseEncoder
{
    public abstract int encodeInt(int i, byte bytes[], int j, int k);

    public abstract int encodeChars(CharSequence s, byte bytes[], int value, int k);
}
