/*
 * Returns a category item's categoryId converted with toString; the companion holds one shared
 * instance.
 */
package app.navigation.sidebar

import sidebar3.SidebarCategoryNavItem

class ItemLabelLambda : (SidebarCategoryNavItem) -> String {
    companion object {
        val instance = ItemLabelLambda()
    }

    override fun invoke(cat: SidebarCategoryNavItem): String {
        return cat.categoryId.toString()
    }
}
