/*
 * Adapts a (position, item) function to an index-only one by passing both the index and
 * items[index].
 */
package app.navigation.sidebar

import sidebar3.SidebarContentItem

class IndexedItemPairInvoker(
    private val action: (Int, SidebarContentItem) -> String,
    private val items: List<SidebarContentItem>
) : (Int) -> String {
    override fun invoke(index: Int): String {
        return action(index, items[index])
    }
}
