/*
 * Applies mapper to the element of items at the invoked index; an index outside items throws from
 * the List access.
 */
package app.wallet.ui

internal class ListElementMapper(
    private val mapper: IndexMapper,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper(items[index])
}
