/*
 * Keeps two int flag words, read together as their bitwise OR; clearOne(1) zeroes second, any
 * other value zeroes first.
 */
package unnamed;

public class FlagPair {

    public int first;
    public int second;

    public int combined() {
        return first | second;
    }

    public void clearOne(int which) {
        if (which == 1) {
            second = 0;
        } else {
            first = 0;
        }
    }
}
