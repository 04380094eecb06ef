/*
 * SizeSpec that also records the owner it was built for and a mutable position.
 */
package unnamed;

public final class FixedSizeSpec extends SizeSpec {
    public int position;
    public final SizeOwner owner;

    public FixedSizeSpec(int value, int mode, SizeOwner owner) {
        super(value, mode);
        this.owner = owner;
    }
}
