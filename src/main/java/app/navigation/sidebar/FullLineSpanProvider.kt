/*
 * Grid span callback that gives each item the scope's maxLineSpan, so every item fills a whole
 * grid line.
 */
package app.navigation.sidebar

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object FullLineSpanProvider : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(span: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(span.maxLineSpan)
    }
}
