/*
 * Wraps a Kotlin lambda over any item as a java.util.function.Predicate.
 */
package app.category.tagcategory

import java.util.function.Predicate

class FilterPredicate(
    private val predicate: (Any) -> Boolean
) : Predicate<Any> {
    override fun test(item: Any): Boolean = predicate(item)
}
