/*
 * Maps a category nav item to its sidebar item kind based on its display type; the companion
 * exposes one shared instance.
 */
package app.navigation.sidebar

import sidebar3.DisplayType
import sidebar3.SidebarCategoryNavItem
import sidebar3.SidebarItemKind

class CategoryTypeMapper : (SidebarCategoryNavItem) -> SidebarItemKind {
    companion object {
        val instance = CategoryTypeMapper()
    }

    override fun invoke(cat: SidebarCategoryNavItem): SidebarItemKind {
        // Text gives CategoryText and Image gives CategoryImage.
        return when (cat.displayType) {
            DisplayType.Text -> SidebarItemKind.CategoryText
            DisplayType.Image -> SidebarItemKind.CategoryImage
        }
    }
}
