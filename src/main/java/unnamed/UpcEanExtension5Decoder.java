/*
 * Decodes a five-digit UPC/EAN extension from one barcode row. It starts at the end of the given
 * start range and reads each digit's bar widths. The digits' pattern set gives a parity value,
 * which must match one of ten table entries; the entry's index is the check digit. That digit is
 * verified against a weighted sum of the digits. A valid result may carry a suggested-price
 * string.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Map;

public final class UpcEanExtension5Decoder {

  // UPC/EAN prefix digit patterns used to determine checksum digit
  public static final int[] UPC_EAN_PARITY_PATTERNS = {
      0x18, 0x14, 0x12, 0x11, 0x0C, 0x06, 0x03, 0x0A, 0x09, 0x05
  };

  /**
   * Reused by every call, which is why decodeRow clears both before decoding; one instance must
   * not decode two rows at once.
   */
  public final int[] counters = new int[4];
  public final StringBuilder result = new StringBuilder();

  public UpcEanExtension5Decoder() {
  }

  public Result decodeRow(int rowNumber, BitArray row, int[] extensionStartRange) throws StacklessException {
    StringBuilder result = this.result;
    result.setLength(0);

    int[] counters = this.counters;
    counters[0] = 0;
    counters[1] = 0;
    counters[2] = 0;
    counters[3] = 0;
    int end = row.size;
    // Decoding starts right after the start range, at its end offset.
    int rowOffset = extensionStartRange[1];

    int checkParity = 0;

    // Ends early if the row runs out; the length check below then rejects the partial result.
    for (int x = 0; x < 5 && rowOffset < end; x++) {
      int bestMatch = UpcEanReader.decodeDigit(row, counters, rowOffset, UpcEanReader.L_AND_G_PATTERNS);
      // bestMatch % 10 is the digit; a match index of 10 or more also sets this digit's parity
      // bit.
      result.append((char) ('0' + bestMatch % 10));
      for (int counter : counters) {
        rowOffset += counter;
      }
      if (bestMatch >= 10) {
        // The first digit maps to bit 4 and the last to bit 0. Example: if only digits 0 and 1 set
        // their bit, checkParity is 0x10|0x08 = 0x18, which matches index 0.
        checkParity |= 1 << (4 - x);
      }
      if (x != 4) {
        // Read off separator if not last
        rowOffset = row.getNextUnset(row.getNextSet(rowOffset));
      }
    }

    if (result.length() != 5) {
      throw StacklessException.INSTANCE;
    }

    for (int d = 0; d < 10; d++) {
      if (checkParity == UPC_EAN_PARITY_PATTERNS[d]) {
        String resultString = result.toString();

        Map<ResultMetadataType, Object> extensionData = null;
        {
          int length = resultString.length();
          int sum = 0;
          // Example for "12345": indices 3 and 1 give 6, times 3 is 18. Indices 4, 2 and 0 add 9
          // for 27, times 3 is 81. So d must be 1.
          for (int i = length - 2; i >= 0; i -= 2) {
            sum += resultString.charAt(i) - '0';
          }
          sum *= 3;
          for (int i = length - 1; i >= 0; i -= 2) {
            sum += resultString.charAt(i) - '0';
          }
          sum *= 3;
          if (sum % 10 != d) {
            throw StacklessException.INSTANCE;
          }

          String resultString1 = result.toString();
          if (resultString1.length() == 5) {
            String suggestedPrice = null;
            // currency prefix of a numeric price; stays null for the fixed texts below
            String currency = null;
            // The leading digit picks a currency prefix. For "90000", "99991" and "99990",
            // currency stays null and any fixed text is used as is.
            switch (resultString1.charAt(0)) {
              case '0':
                currency = "\u00A3";
                break;
              case '5':
                currency = "$";
                break;
              case '9':
                switch (resultString1) {
                  case "90000":
                    // No suggested retail price
                    break;
                  case "99991":
                    // Complementary
                    suggestedPrice = "0.00";
                    break;
                  case "99990":
                    suggestedPrice = "Used";
                    break;
                  default:
                    currency = "";
                    break;
                }
                break;
              default:
                currency = "";
                break;
            }
            if (currency != null) {
              // The last four digits are hundredths. Example: "51234" gives "$12.34", and "50005"
              // gives "$0.05".
              int rawAmount = Integer.parseInt(resultString1.substring(1));
              String unitsString = String.valueOf(rawAmount / 100);
              int hundredths = rawAmount % 100;
              String hundredthsString = hundredths < 10
                  ? "0" + hundredths
                  : String.valueOf(hundredths);
              suggestedPrice = currency + unitsString + '.' + hundredthsString;
            }
            if (suggestedPrice != null) {
              extensionData = new EnumMap<>(ResultMetadataType.class);
              extensionData.put(ResultMetadataType.SUGGESTED_PRICE, suggestedPrice);
            }
          }
        }

        // Points are the start range's midpoint and the offset just past the last digit, both on
        // rowNumber.
        IndexRange[] resultPoints = {
            new IndexRange((extensionStartRange[0] + extensionStartRange[1]) / 2.0f, rowNumber),
            new IndexRange(rowOffset, rowNumber),
        };

        Result result1 = new Result(resultString, null, resultPoints, BarcodeFormat.UPC_EAN_EXTENSION);
        if (extensionData != null) {
          result1.putAllMetadata(extensionData);
        }
        return result1;

      }
    }

    // Reached when the parity value matches no table entry.
    throw StacklessException.INSTANCE;
  }
}
