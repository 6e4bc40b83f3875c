/*
 * Renders a category tree picker: an optional line naming the chosen category, an optional
 * all-category row, one row per ancestor, then a lazy list of tree rows. CategoryTreeDisplay reads
 * the nullable state and builds rows from CategoryParentItem and CategoryNormalItem. Taps do not
 * change any state here; they go back through the callbacks, so new state must arrive through
 * treeData. Each time a new data value arrives, a launched effect may scroll the list so that the
 * row at currentIndex sits near the middle of the viewport.
 */
package app.categorytree

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.compose.common.iconFontFamily
import app.compose.common.noIndicationClickable
import app.resource.categorytree.CategoryTreeColorRes
import app.resource.categorytree.CategoryTreeStringRes
import app.resource.ids.ColorRes
import app.resource.ids.StringRes
import com.torlanix.categorytree.multilayer.CategoryTreeItem

/**
 * One 44dp tree row whose background and font weight come from its flags. Clicking is turned off
 * while the row is selected, so tapping the current row again does nothing.
 */
@Composable
internal fun CategoryNormalItem(
    title: String,
    isSelected: Boolean,
    isChild: Boolean,
    isGrandchild: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(
                when {
                    // The selected check comes first, so a row that is both selected and a child
                    // gets the selected colour.
                    isSelected -> colorResource(id = ColorRes.cms_color_black_94)
                    isChild -> colorResource(id = CategoryTreeColorRes.category_tree_child_background)
                    else -> Color.Transparent
                }
            )
            .noIndicationClickable(
                enabled = !isSelected,
                onClick = onClick,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,

        ) {
        // Start padding is the indent plus a base inset. For example, a grandchild that is also a
        // child starts at 28 + 28 = 56dp, and a grandchild that is not a child starts at 28 + 16 =
        // 44dp. A child that is not a grandchild starts at 28dp, and a row with neither flag
        // starts at 16dp.
        val indentSize = when {
            isGrandchild -> 28
            else -> 0
        }
        Text(
            text = title,
            color = colorResource(id = ColorRes.cms_color_black),
            fontSize = 14.dp.dpToSp(),
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .padding(
                    start = when {
                        isChild -> (indentSize + 28).dp
                        else -> (indentSize + 16).dp
                    },
                    end = 16.dp
                )
        )
    }
}

/**
 * An ancestor row, 48dp high, with a chevron glyph in a fixed 28dp box followed by the title. It
 * can always be clicked, unlike CategoryNormalItem. The divider is drawn only when showDivider is
 * true, and it is false by default.
 */
@Composable
internal fun CategoryParentItem(
    title: String, showDivider: Boolean = false,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .noIndicationClickable(
                enabled = true,
                onClick = onClick,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(48.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically

        ) {
            // The chevron is a string resource drawn with the icon font, so the glyph shown
            // depends on iconFontFamily().
            Text(
                text = LocalContext.current.getString(StringRes.ico_chevron_left),
                color = colorResource(id = ColorRes.cms_color_black_20),
                fontSize = 14.dp.dpToSp(),
                fontFamily = iconFontFamily(),
                textAlign = TextAlign.Center,
                modifier = Modifier.width(28.dp)
            )
            Text(
                text = title,
                color = colorResource(id = ColorRes.cms_color_black_20),
                fontSize = 14.dp.dpToSp(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        if (showDivider) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp),
                color = colorResource(id = ColorRes.cms_color_black_865),

                )
        }
    }
}

@Composable
internal fun CategoryTreeDisplay(
    treeData: State<CategoryTreeDisplayData?>,
    modifier: Modifier = Modifier,
    allCategoryName: String,
    showCategoryChosen: Boolean,
    onAllCategoryClick: () -> Unit,
    onParentItemClick: (CategoryTreeItem) -> Unit,
    onItemClick: (CategoryTreeDisplayItem) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // While the state holds null, the column stays empty and no scrolling effect is launched.
        treeData.value?.let { data ->
            val currentCategory = data.currentCategory
            if (showCategoryChosen) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The chosen line is the resource prefix followed by the current category's
                    // name in red. It is kept to one line and ends in an ellipsis if it is too
                    // long.
                    val categoryChosenText = buildAnnotatedString {
                        append(stringResource(id = CategoryTreeStringRes.category_chosen))
                        withStyle(style = SpanStyle(color = colorResource(id = ColorRes.cms_color_regularRed))) {
                            append(currentCategory.name)
                        }
                    }
                    Text(
                        text = categoryChosenText,
                        color = colorResource(id = ColorRes.cms_color_black),
                        fontSize = 14.dp.dpToSp(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }
            }

            // The all-category row appears only when the current category id is not 0 and a name
            // is given. It is the only parent row that draws a divider.
            if (currentCategory.categoryId != 0 && allCategoryName.isNotEmpty()) {
                CategoryParentItem(allCategoryName, true, onAllCategoryClick)
            }

            // Keying on parentList makes Compose rebuild the ancestor rows whenever the list
            // changes, instead of reusing the earlier slots.
            key(data.parentList) {
                data.parentList.forEach {
                    CategoryParentItem(it.name) { onParentItemClick(it) }
                }
            }

            val lazyState = rememberLazyListState()
            LazyColumn(state = lazyState) {
                // Keys and content types come from the mapper objects, which lets the lazy list
                // keep item identity and reuse rows across updates.
                items(
                    data.treeList,
                    key = CategoryItemMapper,
                    contentType = CategoryTypeMapper,
                ) { item ->
                    // As LazyCategoryItems: a selected sibling is checked, a child of the current
                    // category is highlighted, and rows are indented further below the root.
                    val type = item.type
                    CategoryNormalItem(
                        title = item.category.name,
                        isSelected = type is CategoryNodeType.Siblings && type.isSelected,
                        isChild = type is CategoryNodeType.Empty,
                        isGrandchild = data.currentCategory.categoryId != 0,
                        onClick = ItemBlockInvoker(onItemClick, item),
                    )
                }
            }

            LocalDensity.current.run {

                // Converts the fixed 44dp row height of CategoryNormalItem to pixels, for use in
                // the centering offset below.
                val heightPxFor44Dp = 44.dp.roundToPx()
                // Center the current item when it is not visible or sits at an edge of the list
                LaunchedEffect(data) {
                    // The effect restarts whenever data changes by equality. It looks for
                    // currentIndex among the rows that are laid out on screen right now.
                    val sizingItem =
                        lazyState.layoutInfo.visibleItemsInfo.firstOrNull { index ->
                            index.index == data.currentIndex
                        }

                    // A scroll happens if the row is off screen, or if it is the first or last
                    // visible row. If no rows are visible, sizingItem is null and the check stops
                    // there, so last() is never called on an empty list.
                    if (sizingItem == null ||
                        sizingItem.index == lazyState.firstVisibleItemIndex ||
                        sizingItem.index == lazyState.layoutInfo.visibleItemsInfo.last().index
                    ) {
                        // The offset moves the row down by half the leftover viewport height. For
                        // example, with an 800px viewport and a 44dp row that becomes 88px, the
                        // offset is -(800 - 88) / 2 = -356.
                        lazyState.scrollToItem(
                            index = data.currentIndex,
                            scrollOffset = -(lazyState.layoutInfo.viewportSize.height - heightPxFor44Dp) / 2,
                        )
                    }
                }
            }
        }
    }
}
