/*
 * Groups custom sidebar nav items under one integer key.
 */
package app.navigation5

import sidebar3.SidebarCustomNavItem

data class SidebarCustomItem(
    val key: Int,
    val customList: List<SidebarCustomNavItem>
)
