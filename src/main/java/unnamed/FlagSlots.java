/*
 * Stores up to ten int values with a bit mask recording which positions were set; out-of-range
 * writes are ignored, and slot 7 reads back 0xFFFF until set.
 */
package unnamed;

public final class FlagSlots {
  public int flags;
  public final int[] values = new int[10];

  /**
   * 특정 位置の値を設定できる.
   */
  public FlagSlots setValueAt(int pos, int value) {
    if (0 <= pos && pos < values.length) {
      flags |= (1 << pos);
      values[pos] = value;
    }
    return this;
  }

  /**
   * スロット7の値を返す. 未設定なら 0xFFFF を返す.
   */
  public int getSortOrder() {
    if ((flags & (1 << 7)) != 0) {
      return values[7];
    } else {
      return 0xFFFF;
    }
  }

}
