/*
 * Models sidebar entries as a closed set. An entry is either a normal item that carries a
 * navigation action and content, or a section heading. Each entry reports its type and optional
 * action text.
 */
package sidebar4

import app.navigation5.SidebarAction
import app.navigation5.SidebarContent
import app.navigation5.SidebarItemAnalyticsInfo

sealed class SidebarItem {
    abstract fun type(): SidebarItemType
    abstract fun actionText(): String?

    data class NormalItem(
        val sidebarTitle: String,
        val action: SidebarAction,
        val content: SidebarContent,
        val canBePreSelected: Boolean = true,
        val iconText: String? = null,
        val analyticsInfo: SidebarItemAnalyticsInfo,
    ) : SidebarItem() {
        override fun type() = SidebarItemType.Normal
        // Only NavAction items yield text, which is their navType's eventName, and other actions
        // give null.
        override fun actionText() = (action as? SidebarAction.NavAction)?.navType?.eventName
    }

    data class SectionItem(
        val sidebarTitle: String,
    ) : SidebarItem() {
        override fun type() = SidebarItemType.Section
        override fun actionText() = null
    }
}
