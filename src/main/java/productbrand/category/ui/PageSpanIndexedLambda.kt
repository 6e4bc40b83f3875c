package productbrand.category.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.State
import app.productcard3.ProductCardEntity

// Grid mode puts items side by side; every other mode gives each item the full row.
class PageSpanIndexedLambda(private val state: State<DisplayMode>) : (LazyGridItemSpanScope, Int, ProductCardEntity) -> GridItemSpan {
    /**
     * Reads the display mode on every call, so a mode change takes effect the next time the grid
     * asks for spans.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int, item: ProductCardEntity): GridItemSpan {
        val span = when (state.value) {
            DisplayMode.Grid -> 1
            else -> scope.maxLineSpan
        }
        // In grid mode each card takes one cell; otherwise, with maxLineSpan 2, a card spans both
        // cells.
        return GridItemSpan(span)
    }
}
