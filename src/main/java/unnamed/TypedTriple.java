/*
 * Immutable value triple of two SizeSpec values and a SizeOwner, meant for use as a key. Fields
 * are compared with null-tolerant equality, and the hash is the XOR of the field hashes, so equal
 * triples always hash alike. The boolean constructor argument is not stored.
 */
package unnamed;

public final class TypedTriple {

    public final SizeSpec first;
    public final SizeSpec second;
    public final SizeOwner third;

    public TypedTriple(SizeSpec first, SizeSpec second, SizeOwner third, boolean ignored) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static int hashOf(Object obj) {
        return obj == null ? 0 : obj.hashCode();
    }

    /**
     * Two nulls are equal; a null and a non-null value are not.
     */
    public static boolean safeEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TypedTriple)) return false;

        TypedTriple that = (TypedTriple) other;
        return safeEquals(this.first, that.first) &&
                safeEquals(this.second, that.second) &&
                safeEquals(this.third, that.third);
    }

    @Override
    public int hashCode() {
        // XOR makes swapped first and second values hash alike even though equals tells them
        // apart, which is allowed for a hash.
        return hashOf(this.first) ^ hashOf(this.second) ^ hashOf(this.third);
    }

    @Override
    public String toString() {
        // Prints the owner only through its value field, and prints "null" when there is no owner.
        return "[ " + this.first + " , " + this.second + " : " + (this.third == null ? "null" : this.third.value) + " ]";
    }
}
