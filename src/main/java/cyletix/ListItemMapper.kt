/*
 * Maps an index to mapper applied to the item at that position.
 */
package cyletix

class ListItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
