/*
 * Maps an index to mapper applied to that list element; an out-of-range index throws.
 */
package app.wallet.ui

internal class IndexedItemInvoker(
    private val mapper: (Any) -> Any,
    private val items: ArrayList<Any>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any = mapper(items[index])
}
