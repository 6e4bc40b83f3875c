/*
 * Lazy grid span callback that returns the scope's maxLineSpan, so each item fills its whole row
 * whatever the column count.
 */
package app.navigation.sidebar

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class FullSpanItemSpan : (LazyGridItemSpanScope) -> GridItemSpan {
    companion object {
        val instance = FullSpanItemSpan()
    }

    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(scope.maxLineSpan)
    }
}
