/*
 * Lays out a two-column grid page whose header collapses as the grid scrolls, wrapping
 * CollapsingLazyListView in a Box. The collapsingStroke value sets the expanded spacer height, and
 * collapsedHeight is applied as top padding. Each offset reported by the grid is stored in
 * collapsingState, and the sticky header reads that value together with the overlay's own
 * collapsing state and grid state. The grid's measured pixel height is kept in height and handed
 * to gridContent.
 */
package productbrand.category.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import collapsing.CollapsingLazyListView

@Composable
fun CollapsingProductBrandView(
    modifier: Modifier,
    collapsingStroke: androidx.compose.runtime.State<Dp>,
    collapsedHeight: Float,
    collapsingBrandImage: @Composable (State<Float>) -> Unit,
    stickyHeader: @Composable (State<Float>, LazyGridState, State<Float>) -> Unit,
    loadMoreListener: @Composable (LazyGridState) -> Unit,
    gridContent: LazyGridScope.(State<Int>) -> Unit
) {
    // Pixel height of the grid, written on each layout pass. It is 0 until the first layout, so
    // gridContent sees 0 on the first composition.
    val height = remember {
        mutableStateOf(0)
    }

    // Last offset reported through onOffset, starting at 0f. The sticky header reads it as its
    // third argument.
    val collapsingState = remember {
        mutableStateOf(0f)
    }

    // The height listener is chained onto the caller's modifier, so it measures the grid at
    // whatever size the caller gives it.
    val collapsingModifier = modifier.onGloballyPositioned {
        height.value = it.size.height
    }

    Box {
        // The spacer takes the expanded height (collapsingStroke); collapsedHeight is read as dp.
        CollapsingLazyListView(
            spacerHeight = collapsingStroke.value,
            topPadding = collapsedHeight.dp,
            modifier = collapsingModifier,
            columns = 2,
            onOffset = {
                collapsingState.value = it
            },
            overlay = { collapsing, gridState ->
                stickyHeader(collapsing, gridState, collapsingState)
                collapsingBrandImage(collapsing)
                loadMoreListener(gridState)
            },
            lazyGridContent = {
                gridContent(height)
            }
        )
    }
}
