/*
 * Tap callback tied to one category item that sends its categoryAction and analyticsInfo to the
 * supplied handler when invoked.
 */
package app.navigation.sidebar

import app.navigation5.SidebarAction
import app.navigation5.SidebarItemAnalyticsInfo
import sidebar3.SidebarCategoryNavItem

class ItemTapAction(
    private val onAction: (SidebarAction, SidebarItemAnalyticsInfo) -> Unit,
    private val item: SidebarCategoryNavItem
) : () -> Unit {
    override fun invoke() {
        onAction(item.categoryAction, item.analyticsInfo)
    }
}
