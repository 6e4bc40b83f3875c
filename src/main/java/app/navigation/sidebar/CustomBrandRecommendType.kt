/*
 * Kind mapper for custom nav items that ignores its argument and always returns
 * CustomBrandRecommend; the companion holds one shared instance.
 */
package app.navigation.sidebar

import sidebar3.SidebarCustomNavItem
import sidebar3.SidebarItemKind

class CustomBrandRecommendType : (SidebarCustomNavItem) -> SidebarItemKind {
    companion object {
        val instance = CustomBrandRecommendType()
    }

    override fun invoke(it: SidebarCustomNavItem): SidebarItemKind {
        return SidebarItemKind.CustomBrandRecommend
    }
}
