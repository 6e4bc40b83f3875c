/*
 * Draws the sidebar's content pane for whichever SidebarContent is current: a single "go to" row,
 * a three-column category grid with an optional custom recommendation section, a text list, or a
 * loading spinner. SideBarContentScreen reads the state and picks the branch, and the two list
 * variants start from the scroll position returned by getInitStatus. Each list variant hands its
 * scroll state and onCollectFirstVisibleStatus to LaunchEffectStateRecord. Every click leaves
 * through the same (SidebarAction, SidebarItemAnalyticsInfo) callback, so the caller owns
 * navigation and analytics.
 */
package app.navigation.sidebar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import app.compose.common.RiskyImage
import app.compose.common.dpToSp
import app.compose.common.noIndicationClickable
import app.navigation5.SidebarAction
import app.navigation5.SidebarContent
import app.navigation5.SidebarCustomItem
import app.navigation5.SidebarItemAnalyticsInfo
import app.resource.ids.ColorRes2
import app.startup3.DrawableResources
import app.promotion.StringRes2
import sidebar2.FirstVisibleSidebarStatus
import sidebar3.SidebarCategoryNavItem
import sidebar3.SidebarContentItem
import sidebar3.SidebarCustomNavItem

/**
 * Reading contentState.value here subscribes this composable, so a new content subtype recomposes
 * it and switches branch. Null, or any subtype not listed, falls through to the spinner.
 */
@Composable
fun SideBarContentScreen(
    contentState: State<SidebarContent?>,
    sidebarCustomItem: State<SidebarCustomItem?>,
    getInitStatus: () -> FirstVisibleSidebarStatus,
    onSelectContentItem: (SidebarAction, SidebarItemAnalyticsInfo) -> Unit,
    onCollectFirstVisibleStatus: (FirstVisibleSidebarStatus) -> Unit,
    modifier: Modifier = Modifier,
) {
    when (val content = contentState.value) {
        is SidebarContent.EmptyContent -> {
            val info = content.navItem
            // The nav item's title is inserted into the localized pattern by String.format. The
            // click forwards that item's own action and analytics info.
            SidebarEmptyContent(
                modifier = modifier,
                itemTitle = LocalContext.current.getString(StringRes2.sidebar_go_to)
                    .format(info.title),
                onClickItem = { onSelectContentItem(info.action, info.analyticsInfo) }
            )
        }
        is SidebarContent.GridContent -> {
            // Called on every recomposition of this branch. The returned index and offset only
            // matter when a lazy state is first remembered, or re-created after the list changes.
            val status = getInitStatus()
            // The derived state is re-created only when the custom item's value changes. Readers
            // of the resulting State are notified only when the list produced by
            // SelectedLayerItemsLambda changes.
            val categoryCustomItem = remember(sidebarCustomItem.value) {
                derivedStateOf(SelectedLayerItemsLambda(sidebarCustomItem, content))
            }
            SidebarGridContent(
                status = status,
                list = content.contentList,
                categoryCustomItem = categoryCustomItem,
                onClickItem = onSelectContentItem,
                onCollectFirstVisibleStatus = onCollectFirstVisibleStatus,
                modifier = modifier
            )
        }
        is SidebarContent.TextContent -> {
            val status = getInitStatus()
            SidebarTextContent(
                status = status,
                list = content.contentList,
                onClickItem = onSelectContentItem,
                onCollectFirstVisibleStatus = onCollectFirstVisibleStatus,
                modifier = modifier
            )
        }
        else -> {
            // Covers null and any unlisted subtype.
            SidebarLoadingContent(modifier)
        }
    }
}

/**
 * Reuses the second-level text row with its own divider hidden and draws the 9dp divider after it
 * instead, so the separator sits below the row, not above it.
 */
@Composable
fun SidebarEmptyContent(
    itemTitle: String,
    modifier: Modifier = Modifier,
    onClickItem: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SidebarTextContentItem(
            itemTitle = itemTitle,
            onClickItem = onClickItem,
            isSecondLevel = true,
            hideDivider = true
        )
        // Background comes after the padding, so it only fills the inner area: 9dp minus 4dp top
        // and 4dp bottom leaves a 1dp coloured line.
        Box(
            Modifier
                .fillMaxWidth()
                .height(9.dp)
                .padding(vertical = 4.dp)
                .background(colorResource(ColorRes2.cms_color_black_350))
        )
    }
}

@Composable
fun SidebarGridContent(
    status: FirstVisibleSidebarStatus,
    list: List<SidebarCategoryNavItem>,
    categoryCustomItem: State<List<SidebarCustomNavItem>?>,
    onClickItem: (SidebarAction, SidebarItemAnalyticsInfo) -> Unit,
    onCollectFirstVisibleStatus: (FirstVisibleSidebarStatus) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The scroll state starts over whenever the list changes
    val state = key(list) {
        rememberLazyGridState(
            initialFirstVisibleItemIndex = status.index,
            initialFirstVisibleItemScrollOffset = status.offset
        )
    }
    // One value drives the side and bottom content padding, the divider item and the header offset
    // below, so changing it moves all of them together.
    val space = 16.dp
    BoxWithConstraints(modifier = modifier) {
    // Half the row inside the side padding: GridItemContent caps a text item at twice this, the
    // full row that its span gives it (a lazy grid measures an item at exactly its span's width).
    val itemWidthDp = ((maxWidth - space * 2) / 2).value
    // Three fixed columns with 16dp gaps. Spans of 1 to 3 cells decide whether an item sits in a
    // cell or takes the row.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize(),
        state = state,
        contentPadding = PaddingValues(start = space, top = 0.dp, end = space, bottom = space),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Keys come from ItemLabelLambda and must be unique among the grid's keyed items, since a
        // lazy grid rejects a key used twice. ItemSpanLambda gets the grid's span scope, so it can
        // read the line span when choosing an item's width.
        items(
            count = list.size,
            key = { index -> ItemLabelLambda.instance(list[index]) },
            span = { index -> ItemSpanLambda.instance(this, list[index]) },
            contentType = { index -> CategoryTypeMapper.instance(list[index]) },
            itemContent = { index ->
                GridItemContent(index, list, itemWidthDp, onClickItem)
            }
        )
        // 第二级标识Item-分割类目和自定义Tab
        item(span = { GridItemSpan(3) }) {
            // Spans all three columns; the spacing is passed as a plain dp float.
            with(SidebarDividerContent(space.value)) { invoke() }
        }
        // Offsetting the constraints widens both width bounds by 32dp, so the child is measured
        // wider than its full-span cell. When a layout reports a size larger than its constraints,
        // Compose centres it, so the header reaches 16dp into each side padding.
        val offsetModifier = Modifier.layout { measurable, constraints ->
            val placeable = measurable.measure(
                constraints.offset(horizontal = (space * 2).roundToPx())
            )
            layout(placeable.width, placeable.height) {
                placeable.place(0, 0)
            }
        }
        // Null is treated like an empty list, and then neither the header nor any custom item is
        // emitted.
        val customItem = categoryCustomItem.value ?: emptyList()
        if (customItem.isNotEmpty()) {
            // Here maxLineSpan is 3, the column count.
            item(span = { GridItemSpan(maxLineSpan) }) {
                with(BrandRecommendItem(offsetModifier)) { invoke() }
            }

            // These items pass no key, so they are identified by position. A reorder of customItem
            // recomposes items in place rather than moving them.
            items(
                count = customItem.size,
                contentType = { index -> CustomBrandRecommendType.instance(customItem[index]) },
                itemContent = { index ->
                    GridItemLambda(customItem, onClickItem)(this, index)
                }
            )
        }
        // Full-width 1dp trailer after all other items.
        item(span = { GridItemSpan(maxLineSpan) }) {
            Spacer(modifier = Modifier.height(1.dp))
        }
    }
    }
    // Receives the same grid state that the grid scrolls, together with the callback that collects
    // the first visible status.
    LaunchEffectStateRecord(state, onCollectFirstVisibleStatus)
}

/**
 * The click modifier comes before the top padding, so the tappable area includes that 12dp gap
 * above the image.
 */
@Composable
fun SidebarImageContentItem(
    item: SidebarCategoryNavItem,
    onClickItem: (SidebarAction, SidebarItemAnalyticsInfo) -> Unit,
) {
    Column(
        modifier = Modifier
            .width(70.dp)
            .noIndicationClickable(true) { onClickItem(item.categoryAction, item.analyticsInfo) }
            .padding(top = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null picUrl becomes an empty URL. Loading and failure both show the same default
        // category drawable.
        RiskyImage(
            url = item.picUrl ?: "",
            modifier = Modifier
                .size(70.dp)
                .clip(RoundedCornerShape(4.dp)),
            placeholder = painterResource(id = DrawableResources.multi_layer_category_default),
            error = painterResource(id = DrawableResources.multi_layer_category_default),
            scale = ContentScale.Crop
        )
        // Leading and trailing whitespace is trimmed. Longer titles are cut to two lines with an
        // ellipsis inside the 70dp width.
        Text(
            text = item.sidebarTitle.trim(),
            color = colorResource(SidebarItemStyle.THIRD.textColorRes),
            fontWeight = SidebarItemStyle.THIRD.fontWeight,
            modifier = Modifier
                .padding(top = 4.dp)
                .width(70.dp),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        // Adds a 16dp gap under the item only when the item asks for it.
        if (item.shouldAddSpacer) {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
fun SidebarLoadingContent(modifier: Modifier = Modifier) {
    // Fills whatever space the caller gives and centres a 40dp spinner.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(40.dp),
            color = colorResource(ColorRes2.cms_color_black_20)
        )
    }
}

@Composable
fun SidebarTextContent(
    status: FirstVisibleSidebarStatus,
    list: List<SidebarContentItem>,
    onClickItem: (SidebarAction, SidebarItemAnalyticsInfo) -> Unit,
    onCollectFirstVisibleStatus: (FirstVisibleSidebarStatus) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The scroll state starts over whenever the list changes
    val state = key(list) {
        rememberLazyListState(
            initialFirstVisibleItemIndex = status.index,
            initialFirstVisibleItemScrollOffset = status.offset
        )
    }
    // Keys come from IndexedItemPairInvoker over ItemLabelProvider and content types from
    // ItemIdProvider, so the same per-index key rule as the grid applies.
    LazyColumn(modifier = modifier, state = state) {
        items(
            count = list.size,
            key = IndexedItemPairInvoker(ItemLabelProvider, list),
            contentType = ItemIdProvider(list),
            itemContent = { index ->
                IndexedItemContent(index, list, onClickItem)
            }
        )
        // Leaves 48dp of empty space after the last row.
        item {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
            )
        }
    }
    LaunchEffectStateRecord(state, onCollectFirstVisibleStatus)
}

@Composable
fun SidebarTextContentItem(
    itemTitle: String,
    isSecondLevel: Boolean,
    modifier: Modifier = Modifier,
    hasChild: Boolean = false,
    hideDivider: Boolean = false,
    onClickItem: () -> Unit,
) {
    // Second level with children maps to SECOND_HAS_CHILD, second level without children to
    // SECOND_NO_CHILD, and any third-level row to THIRD. hasChild is ignored for third-level rows.
    val style = if (isSecondLevel) {
        if (hasChild) {
            SidebarItemStyle.SECOND_HAS_CHILD
        } else {
            SidebarItemStyle.SECOND_NO_CHILD
        }
    } else {
        SidebarItemStyle.THIRD
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .noIndicationClickable(true, onClickItem),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Second-level dividers repeat the 9dp-minus-8dp trick for a 1dp line. Third-level
        // dividers are 1dp with no vertical padding. Both are inset at each end by the style's
        // dividerMargin.
        if (!hideDivider) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(if (isSecondLevel) 9.dp else 1.dp)
                    .padding(
                        horizontal = style.dividerMargin,
                        vertical = if (isSecondLevel) 4.dp else 0.dp,
                    )
                    .background(colorResource(ColorRes2.cms_color_black_350))
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title only the width left after the arrow, so long titles wrap
            // and ellipsize before reaching it. The style's size is converted through dpToSp.
            Text(
                text = itemTitle,
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = style.titleEndMargin,
                        bottom = style.titleBottomMargin
                    ),
                color = colorResource(style.textColorRes),
                fontSize = style.fontSize.dpToSp(),
                fontWeight = style.fontWeight,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // Only second-level rows get the arrow. Its bottom padding matches the title's, so
            // both share the same vertical space in the row.
            if (isSecondLevel) {
                Image(
                    modifier = Modifier
                        .padding(top = 16.dp, end = 16.dp, bottom = style.titleBottomMargin)
                        .size(24.dp),
                    painter = painterResource(id = DrawableResources.icon_common_arrow),
                    contentDescription = null,
                )
            }
        }
    }
}
