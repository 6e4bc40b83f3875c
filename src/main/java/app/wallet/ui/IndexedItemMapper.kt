/*
 * On each call, applies mapper to the list item at the given index.
 */
package app.wallet.ui

internal class IndexedItemMapper(private val mapper: (Any?) -> (Any?), private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
