/*
 * Top-level sidebar list and its selected normal item; these default to empty and null.
 */
package app.navigation5

import sidebar4.SidebarItem

data class SidebarFirstLayerData(
    val itemList: List<SidebarItem> = emptyList(),
    val selectedItem: SidebarItem.NormalItem? = null,
)
