/*
 * Sidebar placeholder entry bundling a title, its action and analytics info.
 */
package sidebar3

import app.navigation5.SidebarAction
import app.navigation5.SidebarItemAnalyticsInfo

data class SidebarEmptyContentNavItem(
    val title: String,
    val action: SidebarAction,
    val analyticsInfo: SidebarItemAnalyticsInfo,
)
