/*
 * Custom sidebar link whose action falls back to NoOpAction when link is null.
 */
package sidebar3

import app.navigation5.SidebarAction

data class SidebarCustomNavItem(
    val title: String,
    val picUrl: String?,
    val link: String?,
) {
    val action: SidebarAction = link?.let { SidebarAction.CustomLinkAction(it) }
        ?: SidebarAction.NoOpAction
}
