/*
 * A predicate over any value, null included, that returns true for every input.
 */
package app.shoppingcart2

object AlwaysTrueFilter : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean = true
}
