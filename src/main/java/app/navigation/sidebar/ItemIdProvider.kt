/*
 * Returns the displayType of items[index] for index-based lookups, or null where the item has
 * none.
 */
package app.navigation.sidebar

import sidebar3.SidebarContentItem
import sidebar3.DisplayType as SidebarDisplayType

class ItemIdProvider(
    private val items: List<SidebarContentItem>
) : (Int) -> SidebarDisplayType? {
    override fun invoke(index: Int): SidebarDisplayType? {
        return items[index].displayType
    }
}
