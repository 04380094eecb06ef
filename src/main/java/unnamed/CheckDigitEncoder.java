/*
 * Appends a bracketed 01 field made of the digit 9, then four zero-padded three-digit groups read
 * from the decoder, then a mod-10 check digit. The check digit is computed over those 13 digits
 * with weights 3,1,3,1…
 */
package unnamed;

public abstract class CheckDigitEncoder extends BaseEncoder {
  public CheckDigitEncoder(BitArray header) {
    super(header);
  }

  public final void appendCheckDigitGroup(StringBuilder buf, int checkAI) {
    buf.append("(01)");
    final int headerIndex = buf.length();
    buf.append('9');
    appendCheckDigit(buf, checkAI, headerIndex);
  }

  public final void appendCheckDigit(StringBuilder buf, int checkAI, int headerIndex) {
    for (int groupIndex = 0; groupIndex < 4; ++groupIndex) {
      final int group = checkAI + groupIndex*10;
      final int first2Digits = decoder.extractNumericValue(group, 10);
      if ((first2Digits / 100) == 0) {
        buf.append('0');
      }
      if ((first2Digits / 10) == 0) {
        buf.append('0');
      }
      buf.append(first2Digits);
    }

    int sum = 0;
    // Example: a weighted sum of 87 gives 10-7=3, while a sum of 90 gives 10, which is written as
    // 0.
    for (int i = 0; i < 13; ++i) {
      int digit = buf.charAt(i + headerIndex) - '0';
      sum += ((i & 1) == 0) ? 3 * digit : digit;
    }
    final int check = 10 - (sum % 10);
    buf.append((check != 10) ? check : 0);
  }
}
