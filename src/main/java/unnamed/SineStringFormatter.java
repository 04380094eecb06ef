/*
 * Declares a single string formatting method, plus a shared implementation that maps a number
 * through a sine.
 */
package unnamed;

public interface SineStringFormatter {
    public static final SineStringFormatter FORMATTER = new SineStringFormatter() {
        @Override
        public String format(String val) {
            final double t = Double.parseDouble(val);
            // Parsing throws on non-numeric input. The zero padding guarantees at least ten
            // characters for substring: t=0 gives sin(Infinity)=NaN, returned as "NaN0000000".
            return (String.valueOf(Math.sin(3.141592653589793 / (t / 10000000000.0))) + "000000000000000").substring(0, 10);
        }
    };

    String format(String val);
}
