/*
 * Composes one lazy-list row for items[index], dispatching on the sealed SidebarContentItem
 * subtype. Both subtypes render as SidebarTextContentItem and, when tapped, forward the item's
 * action and analyticsInfo to itemAction. Each wrapper is remembered per itemAction and item.
 */
package app.navigation.sidebar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.navigation5.SidebarAction
import app.navigation5.SidebarItemAnalyticsInfo
import sidebar3.SidebarContentItem

@Composable
fun LazyItemScope.IndexedItemContent(
    index: Int,
    items: List<SidebarContentItem>,
    itemAction: (SidebarAction, SidebarItemAnalyticsInfo) -> Unit
) {
    // Throws IndexOutOfBoundsException when index is outside items.
    val item = items[index]

    when (item) {
        is SidebarContentItem.CustomUrlContentItem -> {
            // The row is marked second level only when the item's level is exactly 2.
            SidebarTextContentItem(
                itemTitle = item.sidebarTitle,
                onClickItem = remember(itemAction, item) {
                    ItemClickAction(
                        itemAction = itemAction,
                        item = item
                    )
                },
                isSecondLevel = item.level == 2,
                hasChild = item.hasChild,
                // The first child of a group is drawn without the divider above it.
                hideDivider = item.isFirstChild
            )
        }

        is SidebarContentItem.ActivityContentItem -> {
            // Activity rows are always drawn as second level with hasChild false, whatever the
            // item's own fields hold.
            SidebarTextContentItem(
                itemTitle = item.sidebarTitle,
                onClickItem = remember(itemAction, item) {
                    ItemLongClickAction(
                        itemAction = itemAction,
                        item = item
                    )
                },
                isSecondLevel = true,
                hasChild = false,
                hideDivider = item.isFirstChild
            )
        }
    }
}
