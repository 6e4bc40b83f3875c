package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

// Scrolls the row to the given item, offset back by the stored width
suspend fun centeredLazyRowScrollEffect(
    listState: LazyListState,
    initialIndex: Int,
    itemWidth: MutableState<Int>
) {
    // A negative offset of itemWidth pulls the target right by one item width, so it lands away
    // from the left edge.
    listState.animateScrollToItem(initialIndex, -itemWidth.value)
}
