/*
 * Renders one entry of the first sidebar layer by position: section items become section headers,
 * and normal items become rows that use the click callback and are flagged as selected when they
 * equal the state's selected item.
 */
package app.navigation.sidebar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.navigation5.SidebarFirstLayerData
import sidebar4.SidebarItem

class IndexedItemContent(
    private val items: List<SidebarItem>,
    private val state: SidebarFirstLayerData,
    private val onItemClick: (SidebarItem.NormalItem) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // items[index] throws if the index is outside the list.
        when (val item = items[index]) {
            is SidebarItem.SectionItem -> FirstLayerSection(
                item.sidebarTitle,
                index == 0
            )

            is SidebarItem.NormalItem -> FirstLayerItem(
                item == state.selectedItem,
                item,
                onItemClick
            )
        }
    }
}
