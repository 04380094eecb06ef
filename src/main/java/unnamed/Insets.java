package unnamed;

/**
 * Describes a set of margins relative to the four edges of a rectangular
 * space.
 *
 * Insets are immutable.
 */
public final class Insets {

    /**
     * Returns an Insets instance with the supplied insets, or {@link #EMPTY}
     * when all of them are zero.
     *
     * @param left   the left inset from a starting x-axis coordinate.
     * @param top    the top inset from a starting y-axis coordinate.
     * @param right  the right inset from the starting x-axis coordinate.
     * @param bottom the bottom inset from a starting y-axis coordinate.
     * @return Insets instance with the supplied insets.
     */
    public static Insets of(int left, int top,
            int right, int bottom) {
        // Only all-zero requests made through of() share EMPTY. The public constructor still
        // builds separate zero instances, so comparisons must use equals rather than ==.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        }
        return new Insets(left, top, right, bottom);
    }

    /**
     * An Insets instance with all insets set to zero.
     */
    public static final Insets EMPTY = new Insets(0, 0, 0, 0);

    /**
     * The left inset from a starting x-axis coordinate.
     */
    public final int left;

    /**
     * The top inset from a starting y-axis coordinate.
     */
    public final int top;

    /**
     * The right inset from a starting x-axis coordinate.
     */
    public final int right;

    /**
     * The bottom inset from a starting y-axis coordinate.
     */
    public final int bottom;

    /**
     * No checks are made, so negative insets are stored as given.
     */
    public Insets(int left, int top,
            int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class is final, so this getClass test behaves like instanceof.
        if (o == null || getClass() != o.getClass()) return false;
        Insets insets = (Insets) o;
        return bottom == insets.bottom
                && left == insets.left
                && right == insets.right
                && top == insets.top;
    }

    @Override
    public int hashCode() {
        // Example: Insets(1, 2, 3, 4) hashes as ((1*31 + 2)*31 + 3)*31 + 4 = 31810.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Insets{");
        sb.append("left=").append(left);
        sb.append(", top=").append(top);
        sb.append(", right=").append(right);
        sb.append(", bottom=").append(bottom);
        sb.append('}');
        return sb.toString();
    }
}
