package productbrand.category.ui

import androidx.compose.foundation.lazy.grid.LazyGridState

// True once the first visible index plus 1.5 screens of items reaches the total item count.
fun NearEndCheck(gridScope: LazyGridState): () -> Boolean {
    val listState = gridScope

    // With 10 visible items the threshold is 15, so at first index 30 it is true once the total is
    // 45 or less.
    return {
        val threshold = listState.layoutInfo.visibleItemsInfo.size * 1.5
        listState.firstVisibleItemIndex + threshold >= listState.layoutInfo.totalItemsCount
    }
}
