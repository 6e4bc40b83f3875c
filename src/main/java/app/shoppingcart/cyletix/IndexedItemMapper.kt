/*
 * Looks up items[index] and returns what mapper makes of it; an out-of-range index throws.
 */
package app.shoppingcart.cyletix

class IndexedItemMapper(private val mapper: (Any?) -> Any?, val items: List<Any?>): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return mapper(item)
    }
}
