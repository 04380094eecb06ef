/*
 * Immutable holder for two values; equality compares both slots through DocumentQueryUtils.equal,
 * and the hash code combines both slot hashes.
 */
package unnamed;

public class Pair2<F, S> {
    public final F first;
    public final S second;

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        // Any Pair2 qualifies, whatever its type arguments, so only the slot values decide
        // equality.
        if (!(other instanceof Pair2)) {
            return false;
        }
        Pair2 pair = (Pair2) other;
        return DocumentQueryUtils.equal(pair.first, this.first) && DocumentQueryUtils.equal(pair.second, this.second);
    }

    @Override
    public int hashCode() {
        int firstHash;
        if (this.first == null) {
            firstHash = 0;
        } else {
            firstHash = this.first.hashCode();
        }

        int secondHash;
        if (this.second != null) {
            secondHash = this.second.hashCode();
        } else {
            secondHash = 0;
        }

        // A null slot counts as 0. XOR also gives (a, b) and (b, a) the same hash.
        return firstHash ^ secondHash;
    }

    @Override
    public String toString() {
        // Renders as Pair{first second}, with a null slot printed as "null".
        return StringUtils.newBuilder("Pair{").append(String.valueOf(this.first)).append(" ").append(String.valueOf(this.second)).append("}").toString();
    }
}
