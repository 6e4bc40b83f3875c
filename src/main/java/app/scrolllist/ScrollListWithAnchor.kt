/*
 * ScrollListWithAnchor remembers one LazyListState and hands it through lambdas to both the
 * LazyColumn in LazyScrollingList and Scrollbars, so the bars follow the list's scroll position.
 * The items arrive as a State, so a new value leads to new rows.
 */
package app.scrolllist

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.scrollbar.IndexItem

@Composable
fun LazyScrollingList(
    modifier: Modifier,
    data: State<List<IndexItem>>,
    state: () -> LazyListState,
    paddingValues: PaddingValues,
    itemContent: @Composable IndexItem.(index: Int) -> Unit
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = paddingValues,
        state = state()
    ) {
        // Reading data.value inside the list builder makes the items rebuild whenever the State
        // changes.
        val itemList = data.value
        // Items carry no key; their payload serves as the content type.
        itemsIndexed(
            items = itemList,
            contentType = { _, item -> item.payload }
        ) { index, item ->
            itemContent(item, index)
        }
    }
}

@Composable
public fun BoxScope.ScrollListWithAnchor(
    modifier: Modifier = Modifier,
    data: State<List<IndexItem>>,
    anchor: ScrollItem = ScrollItem.EmptyItem,
    paddingValues: PaddingValues = PaddingValues(all = 0.dp),
    listContent: @Composable IndexItem.(index: Int) -> Unit
) {
    val state = rememberLazyListState()

    LazyScrollingList(
        modifier = modifier,
        data = data,
        state = { state },
        paddingValues = paddingValues,
        itemContent = listContent
    )

    // Scrollbars gets the same remembered state as the list. The anchor defaults to EmptyItem.
    Scrollbars(anchor, { state }, data)
}
