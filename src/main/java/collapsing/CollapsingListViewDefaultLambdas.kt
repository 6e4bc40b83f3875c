package collapsing

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

// Empty composable slots used as defaults by the collapsing list and grid
internal object CollapsingListViewDefaultLambdas {

    /**
     * Ignores both the offset state and the grid state, drawing nothing.
     */
    val emptyListHeader: @Composable (State<Float>, LazyGridState) -> Unit = { _, _ -> }

    /**
     * No-op defaults let callers omit any slot.
     */
    val emptyListContent: @Composable () -> Unit = {}

    val emptyGridHeader: @Composable (State<Float>, LazyGridState) -> Unit = { _, _ -> }

    val emptyGridContent: @Composable () -> Unit = {}
}
