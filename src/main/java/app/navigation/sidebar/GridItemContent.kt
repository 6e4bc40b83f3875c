/*
 * Composes one sidebar grid cell from items[index], choosing the row type first by level and then
 * by display type. Text rows are capped at twice itemWidthDp wide through a layout modifier, and
 * image rows get the raw callback. Click lambdas are remembered per itemAction and item, so
 * recomposition reuses them.
 */
package app.navigation.sidebar

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.navigation5.SidebarAction
import app.navigation5.SidebarItemAnalyticsInfo
import app.resource.ids.StringRes
import sidebar3.SidebarCategoryNavItem
import sidebar3.DisplayType as SidebarDisplayType

@Composable
fun LazyGridItemScope.GridItemContent(
    index: Int,
    items: List<SidebarCategoryNavItem>,
    itemWidthDp: Float,
    itemAction: (SidebarAction, SidebarItemAnalyticsInfo) -> Unit
) {
    // Throws IndexOutOfBoundsException if index is outside items, so the caller must pass an index
    // from this same list.
    val item = items[index]

    when {
        // This branch is checked first, so a level 1 or 2 item renders as text even if its
        // displayType is Image.
        item.level <= 2 -> {
            // A level 1 title is wrapped by the sidebar_go_to format string, while a level 2 title
            // is shown as it is.
            val title = if (item.level == 1) {
                LocalContext.current.getString(StringRes.sidebar_go_to).format(item.sidebarTitle)
            } else {
                item.sidebarTitle
            }
            val itemWidth = (itemWidthDp * 2).dp

            SidebarTextContentItem(
                modifier = Modifier.layout { measurable, constraints ->
                    var newConstraints = constraints
                    val itemWidthPx = itemWidth.roundToPx()
                    // Only the maximum width is replaced, so itemWidthDp 80 caps the row at
                    // 160.dp; the parent's minimum width and height bounds stay as they were.
                    newConstraints = newConstraints.copy(maxWidth = itemWidthPx)
                    val placeable: Placeable = measurable.measure(newConstraints)
                    layout(placeable.width, placeable.height) {
                        placeable.placeRelative(0, 0)
                    }
                },
                itemTitle = title,
                onClickItem = remember(itemAction, item) { ItemTapAction(itemAction, item) },
                isSecondLevel = true,
                hasChild = item.hasChild,
                hideDivider = item.isFirstChild
            )
        }

        // This branch is reached only for items above level 2, and itemAction is passed on without
        // a wrapper.
        item.displayType == SidebarDisplayType.Image -> {
            SidebarImageContentItem(
                item = item,
                onClickItem = itemAction
            )
        }

        // Deeper Text items use ItemSecondaryTapAction and are not marked second level; an item
        // that matches none of these branches composes nothing.
        item.displayType == SidebarDisplayType.Text -> {
            val itemWidth = (itemWidthDp * 2).dp

            SidebarTextContentItem(
                modifier = Modifier.layout { measurable, constraints ->
                    var newConstraints = constraints
                    val itemWidthPx = itemWidth.roundToPx()
                    newConstraints = newConstraints.copy(maxWidth = itemWidthPx)
                    val placeable: Placeable = measurable.measure(newConstraints)
                    layout(placeable.width, placeable.height) {
                        placeable.placeRelative(
                            0,
                            0
                        )
                    }
                },
                itemTitle = item.sidebarTitle,
                onClickItem = remember(itemAction, item) { ItemSecondaryTapAction(itemAction, item) },
                isSecondLevel = false,
                hasChild = item.hasChild,
                hideDivider = item.isFirstChild
            )
        }
    }
}
