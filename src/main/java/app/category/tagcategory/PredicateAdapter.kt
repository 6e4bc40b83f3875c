/*
 * Adapts a Kotlin lambda over recommend items to a java.util.function.Predicate for APIs that
 * expect Java predicates.
 */
package app.category.tagcategory

import java.util.function.Predicate
import app.recommend.RecommendItem

class PredicateAdapter(
    private val function: (RecommendItem) -> Boolean
) : Predicate<RecommendItem> {
    override fun test(item: RecommendItem): Boolean {
        return function(item)
    }
}
