/*
 * Reads the digits of an EAN-13 symbol. It takes six digits from startRange[1], derives the
 * leading digit from which of those matches were 10 or above, and reads six more digits from the
 * end of the range v40.a(bits, i2, true, v40.e) finds. It returns the position after the last
 * digit.
 */
package unnamed;

public final class k40 extends v40 {
    public static final int[] i = {0, 11, 13, 14, 19, 25, 28, 21, 22, 26};
    public final int[] h = new int[4];

    @Override
    public int a(g30 bits, int[] startRange, StringBuilder sb) throws t20 {
        int[] counters = this.h;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = bits.d;
        int i2 = startRange[1];
        int i3 = 0;
        for (int i4 = 0; i4 < 6 && i2 < end; i4++) {
            int bestMatch = v40.a(bits, counters, i2, v40.g);
            sb.append((char) ((bestMatch % 10) + 48));
            for (int i5 : counters) {
                i2 += i5;
            }
            // Each match of 10 or above sets bit 5 - i4. Matches for the second, fourth and fifth
            // digits give 16 + 4 + 2 = 22, which equals i[8], so '8' is inserted first; a mask in
            // no entry throws t20.e.
            if (bestMatch >= 10) {
                i3 |= 1 << (5 - i4);
            }
        }
        int i6 = 0;
        while (true) {
            if (i6 >= 10) {
                throw t20.e;
            }
            if (i3 == k40.i[i6]) {
                sb.insert(0, (char) (i6 + 48));
                int[] middleRange = v40.a(bits, i2, true, v40.e);
                int i7 = middleRange[1];
                for (int i8 = 0; i8 < 6 && i7 < end; i8++) {
                    sb.append((char) (v40.a(bits, counters, i7, v40.f) + 48));
                    for (int i9 : counters) {
                        i7 += i9;
                    }
                }
                return i7;
            }
            i6++;
        }
    }

    @Override
    public l20 b() {
        return l20.EAN_13;
    }
}
