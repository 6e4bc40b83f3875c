/*
 * Gives a grid item span equal to the scope's maximum line span, so the item fills its line, and
 * shares one instance.
 */
package collapsing

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class FullLineSpanLambda {

    operator fun invoke(scope: LazyGridItemSpanScope) = GridItemSpan(scope.maxLineSpan)

    companion object {

        val instance = FullLineSpanLambda()
    }
}
