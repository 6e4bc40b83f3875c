/*
 * Orders intent handlers by their order values, with ListingComparatorUtil doing the comparison.
 */
package app.startup3

import app.order.ListingComparatorUtil

class PriorityComparator<T : IntentHandler> : Comparator<T> {
    override fun compare(e1: T, e2: T): Int {
        return ListingComparatorUtil.compare(e1.order, e2.order)
    }
}
