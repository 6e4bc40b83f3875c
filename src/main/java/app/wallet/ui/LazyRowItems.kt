package app.wallet.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Layout

/**
 * Builds the lazy row body: one item per entry, each wrapped in a custom layout so it can be sized
 * against the enclosing constraints and the shared selection state.
 */
class LazyRowItems(
    private val items: List<Any>,
    private val itemContent: @Composable (Int, Any) -> Unit,
    private val scope: BoxWithConstraintsScope,
    private val selectedIndex: MutableState<Int>
) : (LazyListScope) -> Unit {

    override fun invoke(lazyScope: LazyListScope) {
        // The key argument is null, so items are keyed by position; reordering the list reuses
        // state by index.
        lazyScope.items(
            items.size,
            null,
            // No content type: all items are of one kind.
            { null }
        ) { index ->
            // Each item is measured against the row bounds and the current selection
            Layout(
                content = { itemContent(index, items[index]) },
                measurePolicy = CenteredRowMeasurePolicy(scope, index, items, selectedIndex)
            )
        }
    }
}
