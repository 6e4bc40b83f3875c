/*
 * Maps an index to the transformed source element; an index out of range throws.
 */
package app.wallet.ui

internal class IndexedItemMapper2(
    private val transform: (Any?) -> Any?,
    private val source: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return transform(source[index])
    }
}
