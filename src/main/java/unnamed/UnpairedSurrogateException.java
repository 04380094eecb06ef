/*
 * IllegalArgumentException whose message gives the unpaired surrogate's index, then " of ", then
 * the second argument.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int higherOrderIndex, int surrogatePairLength) {
        super(StringUtils.concatFiveWithCapacity(54, "Unpaired surrogate at index ", higherOrderIndex, " of ", surrogatePairLength));
    }
}
