/*
 * Builds the element string for a bit field that holds at least 48 bits: it appends a check-digit
 * group, then writes "(392", the number read at offset 48, ")" and the text of the general-purpose
 * field decoded from offset 50.
 */
package unnamed;

public final class Ai392Encoder extends CheckDigitEncoder {
    public Ai392Encoder(BitArray myInfo) {
        super(myInfo);
    }

    @Override
    public String encode() {
        // Inputs shorter than 48 bits are rejected before anything is read.
        if (this.information.size < 48) {
            throw StacklessException.INSTANCE;
        }
        StringBuilder buf = new StringBuilder();
        appendCheckDigitGroup(buf, 8);
        int lastAIdigit = generalDecoder.extractNumericValue(48, 2);
        DigitAppender da = generalDecoder.decodeGeneralPurposeField(50, null);
        buf.append("(392")
                .append(lastAIdigit)
                .append(')')
                .append(da.text);
        return buf.toString();
    }
}
