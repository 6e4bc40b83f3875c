/*
 * On invoke, passes the captured item's action and analyticsInfo to itemAction, with the same body
 * as ItemClickAction.
 */
package app.navigation.sidebar

import app.navigation5.SidebarAction
import app.navigation5.SidebarItemAnalyticsInfo
import sidebar3.SidebarContentItem

class ItemLongClickAction(
    private val itemAction: (SidebarAction, SidebarItemAnalyticsInfo) -> Unit,
    private val item: SidebarContentItem
) : () -> Unit {
    override fun invoke() {
        itemAction.invoke(item.action, item.analyticsInfo)
    }
}
