/*
 * Adapts a two-argument content function into an index lookup: invoke(1) calls content(1,
 * items[1]), and an index outside the list throws.
 */
package productbrand.category.ui

internal class IndexedItemLambda( private val content: (Any, Any) -> Any,
                                  private val items: List<Any>): (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return content(index, item)
    }
}
