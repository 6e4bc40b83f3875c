/*
 * Adapts a two-argument function into a Comparator that returns the function's result unchanged.
 */
package app.startup3

import java.util.Comparator

class FunctionComparator(
    val function: (Any?, Any?) -> Int
) : Comparator<Any?> {

    override fun compare(
        first: Any?,
        second: Any?
    ): Int = function(first, second)
}
