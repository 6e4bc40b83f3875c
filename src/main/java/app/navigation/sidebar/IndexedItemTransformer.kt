/*
 * Wraps transform so a caller holding only an index gets transform applied to items[index].
 */
package app.navigation.sidebar

import sidebar3.SidebarContentItem

class IndexedItemTransformer(
    private val transform: (SidebarContentItem) -> Any,
    private val items: List<SidebarContentItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return transform.invoke(items[index])
    }
}
