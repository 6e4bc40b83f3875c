/*
 * Adapts PriorityOrder to java.util.Comparator so PresentActionQueue's PriorityQueue can order its
 * pairs.
 */
package app.login5

import java.util.Comparator

class PriorityComparator(
    function: PresentActionQueue.PriorityOrder
) : Comparator<Any?> {
    val function: Function2<Any?, Any?, Int> = function

    override fun compare(first: Any?, second: Any?) = function(first, second)
}
