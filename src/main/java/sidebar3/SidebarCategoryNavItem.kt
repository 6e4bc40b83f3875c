/*
 * Sidebar category row with tree flags and a display type.
 */
package sidebar3

import app.navigation5.NavigationDestination
import app.navigation5.SidebarAction
import app.navigation5.SidebarItemAnalyticsInfo

data class SidebarCategoryNavItem(
    val sidebarTitle: String,
    val categoryId: Int,
    val level: Int,
    val picUrl: String?,
    val displayType: DisplayType,
    val analyticsInfo: SidebarItemAnalyticsInfo,
    val hasChild: Boolean,
    val isFirstChild: Boolean,
    val shouldAddSpacer: Boolean,
) {
    /**
     * Built once from categoryId at construction; as a body property it is left out of equals,
     * hashCode and toString.
     */
    val categoryAction = SidebarAction.NavAction(
        NavigationDestination.CategoryDestination(categoryId)
    )
}
