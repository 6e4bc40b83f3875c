/*
 * Index-to-key adapter that looks up items[index] and returns whatever mapper produces for it.
 */
package app.navigation.sidebar

import sidebar3.SidebarContentItem

class IndexedItemMapper(
    private val mapper: (SidebarContentItem) -> Any,
    private val items: List<SidebarContentItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return mapper.invoke(items[index])
    }
}
