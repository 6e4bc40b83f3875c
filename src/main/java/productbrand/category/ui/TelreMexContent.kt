/*
 * Grid-item content that draws TelreMexEmptyView with the provider's current boolean and the count
 * state's value, which is read during composition, so count changes recompose it.
 */
package productbrand.category.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class TelreMexContent(
    private val booleanProvider: () -> Boolean,
    private val count: State<Int>
) {
    @Composable
    operator fun LazyGridItemScope.invoke() {
        TelreMexEmptyView(
            booleanProvider(),
            count.value

        )
    }
}
