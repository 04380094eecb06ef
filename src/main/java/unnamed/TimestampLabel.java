/*
 * Formats a packed value as a header, an encoded number and an optional date suffix read from the
 * bit field in defaults. formatValue requires viewConfig.size to be 84, and lowPart and
 * appendHighPart split a number at 100000.
 */
package unnamed;

public final class TimestampLabel extends FormattedValue {

    public final String label;

    public final String prefix;

    public TimestampLabel(ViewConfig viewConfig, String prefix, String label) {
        super(viewConfig);
        this.label = label;
        this.prefix = prefix;
    }

    @Override
    public int lowPart(int data) {
        // Keeps the last five decimal digits, e.g. 1234567 gives 34567, while appendHighPart
        // writes the remaining 12.
        return data % 100000;
    }

    @Override
    public String formatValue() {
        // Any other size throws StacklessException unchecked through sneakyThrow.
        if (viewConfig.size != 84)
            throw sneakyThrow(StacklessException.INSTANCE);

        StringBuilder sb = new StringBuilder();
        appendHeader(sb, 8);
        appendEncodedValue(sb, 48, 20);

        // A 16-bit field starting at bit 68 holds the date, and the value 38400 ends the output
        // right after the encoded value.
        int encodedDate = BitUtils.readBits(defaults.bits, 68, 16);
        if (encodedDate == 38400)
            return sb.toString();

        sb.append('(').append(label).append(')');

        // Day is the value mod 32 and the rest counts months, e.g. 1000 gives day 8, totalMonths
        // 31, month 8 and year 2, printed as 020808 after the label.
        int day = encodedDate % 32;
        int totalMonths = encodedDate / 32;
        int month = (totalMonths % 12) + 1;
        int year = totalMonths / 12;

        if (year / 10 == 0)
            sb.append('0');

        sb.append(year);
        if (month / 10 == 0)
            sb.append('0');

        sb.append(month);
        if (day / 10 == 0)
            sb.append('0');

        sb.append(day);

        return sb.toString();
    }

    @Override
    public void appendHighPart(StringBuilder sb, int data) {
        sb.append('(').append(prefix).append(data / 100000).append(')');
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
