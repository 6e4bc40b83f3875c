/*
 * Casts an untyped argument to a Number and turns it into an index, then calls the callback with
 * that index and the item at that position.
 */
package app.navigation.sidebar

class IndexedItemInvoker(
    private val callback: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val index = (value as Number).toInt()
        val cat = items[index]
        return callback.invoke(index, cat)
    }
}
