package productbrand.category.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

/**
 * Calls onLoadMore each time the grid moves from not near its end to near its end.
 * File-private, as is the page's own copy in ProductBrandPageView.kt (same signature, same package).
 */
@Composable
private fun SalePageLoadMoreEffect(
    gridState: LazyGridState,
    onLoadMore: () -> Unit
) {
    // Recomputed only when the scroll state changes, so the effect restarts only when the flag
    // flips.
    val showLoadMore = remember {
        derivedStateOf(NearEndCheck(gridState))
    }

    LaunchedEffect(showLoadMore.value) {
        if (showLoadMore.value) {
            onLoadMore()
        }
    }
}
