/*
 * Declares equality for Key2 pairs and a nested check for Entry pairs, plus an interface constant
 * set once from the shared default.
 */
package app.compare;

import app.model.Entry;
import app.model.Key2;

public interface PairComparator {

    DefaultPairComparator defaultComparator = createDefaultComparator();

    boolean areEqual(final Key2 a, final Key2 b);


    static DefaultPairComparator createDefaultComparator() {
        return PairComparators.Defaults.DEFAULT;
    }


    interface ObjectPairComparator {

        boolean areEqualPair(final Entry pair1, final Entry pair2);
    }
}
