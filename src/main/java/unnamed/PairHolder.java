/*
 * Holds two integer–boolean pairs in final fields that the constructor sets once.
 */
package unnamed;

import android.util.Pair;

public class PairHolder {
	public final Pair<Integer, Boolean> firstPair;
	public final Pair<Integer, Boolean> secondPair;

	public PairHolder(Pair<Integer, Boolean> firstPair, Pair<Integer, Boolean> secondPair) {
		this.firstPair = firstPair;
		this.secondPair = secondPair;
	}
}
