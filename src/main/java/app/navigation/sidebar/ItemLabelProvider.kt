/*
 * Uses the item's id as its label, or the index as a string when id is null.
 */
package app.navigation.sidebar

import sidebar3.SidebarContentItem

object ItemLabelProvider : (Int, SidebarContentItem) -> String {
    override fun invoke(index: Int, item: SidebarContentItem): String {
        return item.id ?: index.toString()
    }
}
