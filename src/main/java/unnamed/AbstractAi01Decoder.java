/*
 * Builds a string by calling the inherited a(sb, 5) and then b(sb, 45, 15) on one builder, but
 * only when a.d is exactly 60.
 */
package unnamed;

public abstract class AbstractAi01Decoder extends n50 {
    public AbstractAi01Decoder(g30 bits) {
        super(bits);
    }

    @Override
    public String a() {
        try {
            if (this.a.d != 60) {
                throw t20.e;
            }
            StringBuilder sb = new StringBuilder();
            a(sb, 5);
            b(sb, 45, 15);
            return sb.toString();
        } catch (Throwable thrown) {
            // Any failure, including t20.e, is rethrown as is rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the checked exception without declaring it on the overriding method.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
