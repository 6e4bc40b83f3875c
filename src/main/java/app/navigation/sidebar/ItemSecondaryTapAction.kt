/*
 * Click callback bound to one category item; invoking it passes that item's categoryAction and
 * analyticsInfo to the given handler.
 */
package app.navigation.sidebar

import app.navigation5.SidebarAction
import app.navigation5.SidebarItemAnalyticsInfo
import sidebar3.SidebarCategoryNavItem

class ItemSecondaryTapAction(
    private val onAction: (SidebarAction, SidebarItemAnalyticsInfo) -> Unit,
    private val item: SidebarCategoryNavItem
) : () -> Unit {
    override fun invoke() {
        onAction(item.categoryAction, item.analyticsInfo)
    }
}
