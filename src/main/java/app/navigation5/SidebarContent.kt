/*
 * Ways to fill the sidebar content area: an empty-state item, a text list, or a category grid tied
 * to categoryId.
 */
package app.navigation5

import sidebar3.SidebarCategoryNavItem
import sidebar3.SidebarContentItem
import sidebar3.SidebarEmptyContentNavItem

sealed class SidebarContent {
    data class EmptyContent(
        val navItem: SidebarEmptyContentNavItem
    ): SidebarContent()

    data class TextContent(
        val contentList: List<SidebarContentItem>
    ): SidebarContent()

    data class GridContent(
        val categoryId: Int,
        val contentList: List<SidebarCategoryNavItem>
    ): SidebarContent()
}
