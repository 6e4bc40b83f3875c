/*
 * Renders the first layer of a sidebar as a scrolling column of selectable rows, and reports where
 * that column comes to rest. SideBarFirstLayer opens its list at a saved index and offset taken
 * from the caller's status. It draws each NormalItem of the layer through FirstLayerItem and
 * passes taps on to onSelectItem. LaunchEffectStateRecord then sends each settled first-visible
 * position back through onCollectFirstVisibleStatus, so the caller can store it and supply it
 * again as status. FirstLayerSection separately draws an optional divider and a small heading.
 */
package app.navigation.sidebar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.compose.common.iconFontFamily
import app.compose.common.noIndicationSelectable
import app.resource.ids.ColorRes
import sidebar2.FirstVisibleSidebarStatus
import sidebar4.SidebarItem
import app.navigation5.SidebarFirstLayerData

/**
 * Draws one fixed 50dp-high, full-width row; a tap calls onClick with this same item instance, and
 * selected controls both the background choice and the bold title.
 */
@Composable
fun FirstLayerItem(
    selected: Boolean,
    item: SidebarItem.NormalItem,
    onClick: (SidebarItem.NormalItem) -> Unit
) {
    Row(
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth()
            .noIndicationSelectable(selected) { onClick(item) }
            .background(
                if (selected) {
                    colorResource(id = ColorRes.sidebar_item_background)
                } else {
                    colorResource(id = ColorRes.sidebar_item_selected_background)
                }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,

        ) {
        // With no icon the title keeps a 10dp start inset; when iconText exists the icon already
        // sits 10dp in, so the title drops to 6dp after it.
        var padding = 10.dp
        // A null iconText skips the icon Text entirely and leaves padding at 10dp.
        item.iconText?.let {
            padding = 6.dp
            Text(
                modifier = Modifier.padding(start = 10.dp),
                text = it,
                color = colorResource(id = app.resource.ids.CmsColorRes.cms_color_black),
                fontSize = 14.dp.dpToSp(),
                fontFamily = iconFontFamily()
            )
        }
        // Titles longer than two lines are cut with an ellipsis rather than growing the row beyond
        // its fixed 50dp height.
        Text(
            modifier = Modifier.padding(start = padding, end = 10.dp),
            text = item.sidebarTitle,
            color = colorResource(id = app.resource.ids.CmsColorRes.cms_color_black),
            fontSize = 13.dp.dpToSp(),
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

/**
 * Draws a 1dp divider unless hideDivider is set, then a grey heading if the title is non-empty.
 */
@Composable
fun FirstLayerSection(
    title: String,
    hideDivider: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (!hideDivider) {
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(colorResource(id = ColorRes.sidebar_first_layer_section))
            )
        }
        // An empty title draws no heading, so hideDivider true plus an empty title yields a column
        // with no visible content.
        if (title.isNotEmpty()) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 4.dp),
                    text = title,
                    color = colorResource(id = app.resource.ids.CmsColorRes.cms_color_black_40),
                    fontSize = 11.dp.dpToSp(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }
}


// 滚动时不记录当前位置
@Composable
fun LaunchEffectStateRecord(
    listState: LazyListState,
    onCollectFirstVisibleStatus: (FirstVisibleSidebarStatus) -> Unit
) {
    // The effect is only in composition while no scroll runs, and it restarts whenever index or
    // offset change. For example, after a fling ends at item 4 with offset 30, it re-enters
    // composition and reports (4, 30) once.
    if (!listState.isScrollInProgress) {
        LaunchedEffect(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) {
            onCollectFirstVisibleStatus(
                FirstVisibleSidebarStatus(
                    listState.firstVisibleItemIndex,
                    listState.firstVisibleItemScrollOffset
                )
            )
        }
    }
}

/**
 * Same recording for grid lists, using the grid state's first visible item and offset.
 */
@Composable
fun LaunchEffectStateRecord(
    listState: LazyGridState,
    onCollectFirstVisibleStatus: (FirstVisibleSidebarStatus) -> Unit
) {
    if (!listState.isScrollInProgress) {
        LaunchedEffect(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) {
            onCollectFirstVisibleStatus(
                FirstVisibleSidebarStatus(
                    listState.firstVisibleItemIndex,
                    listState.firstVisibleItemScrollOffset
                )
            )
        }
    }
}


@Composable
fun SideBarFirstLayer(
    status: FirstVisibleSidebarStatus,
    firstLayer: SidebarFirstLayerData,
    modifier: Modifier,
    onSelectItem: (SidebarItem.NormalItem) -> Unit,
    onCollectFirstVisibleStatus: (FirstVisibleSidebarStatus) -> Unit
) {

    // The saved status only seeds the state on first composition; a later status value does not
    // move an already remembered list.
    val state = rememberLazyListState(
        initialFirstVisibleItemIndex = status.index,
        initialFirstVisibleItemScrollOffset = status.offset
    )
    LazyColumn(
        modifier = modifier.background(colorResource(ColorRes.sidebar_item_selected_background)),
        state = state
    ) {
        // Entries that are not NormalItem draw nothing but still take an index, so saved indices
        // count them too.
        items(
            firstLayer.itemList
        ) { item ->
            if (item is SidebarItem.NormalItem) {
                FirstLayerItem(
                    selected = (item === firstLayer.selectedItem),
                    item = item,
                    onClick = {
                        onSelectItem(it)
                    })
            }
        }
        // A trailing filler item follows the layer's items, so the list holds one more index than
        // itemList.
        item {
            Box(modifier = Modifier.fillMaxSize())
        }
    }
    // Uses the same state as the column above, so the reported positions are this list's own.
    LaunchEffectStateRecord(state, onCollectFirstVisibleStatus)
}
