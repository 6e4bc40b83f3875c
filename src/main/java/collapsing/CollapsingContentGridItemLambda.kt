/*
 * Turns a plain composable into a lazy grid item body and ignores the item scope it is given.
 */
package collapsing

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

internal class CollapsingContentGridItemLambda(private val content: @Composable () -> Unit) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        content()
    }
}
