/*
 * Span callback for lazy grid items that returns GridItemSpan of the scope's maxLineSpan, so each
 * item takes a whole row.
 */
package app.navigation.sidebar

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class FullLineSpanLambda : (LazyGridItemSpanScope) -> GridItemSpan {
    companion object {
        val instance = FullLineSpanLambda()
    }

    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(scope.maxLineSpan)
    }
}
