/*
 * Closed set of results for a sidebar selection: navigate, open a dialog, expand children, open a
 * link, trigger an API call, or do nothing.
 */
package app.navigation5

import sidebar3.SidebarCategoryNavItem
import sidebar3.SidebarContentItem

sealed class SidebarAction {
    data class NavAction(
        val navType: NavigationDestination
    ): SidebarAction()

    data class DialogAction(
        val dialogType: DialogType
    ): SidebarAction()

    /**
     * Category parents expand into nav items, while plain parents expand into content items.
     */
    data class CategoryParentAction(
        val childList: List<SidebarCategoryNavItem>
    ): SidebarAction()

    data class ParentAction(
        val childList: List<SidebarContentItem>
    ): SidebarAction()

    data class CustomLinkAction(
        val url: String
    ): SidebarAction()

    data class ApiTriggerAction(
        val apiType: RefereeMenuType
    ): SidebarAction()

    /**
     * Singleton for items that take no action.
     */
    object NoOpAction: SidebarAction()
}
