/*
 * Orders any two objects by the natural order of their String.valueOf text, so null compares as
 * "null".
 */
package di;

import java.util.Comparator;

public final class StringValueComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        return String.valueOf(left).compareTo(String.valueOf(right));
    }
}
