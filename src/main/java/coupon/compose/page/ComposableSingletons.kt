/*
 * Holds shared composable lambdas, each built once as an object field so that callers reuse the
 * same instance. One lambda renders the price disclaimer as a lazy-list item, and the other draws
 * nothing.
 */
package coupon.compose.page

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.PriceDisclaimer

@Suppress("RedundantVisibilityModifier")
internal object ComposableSingletons {
    val EmptyComposableLambda = EmptyComposable.instance
    val SpacerItemLambda = SpacerItemContent.instance

    object SpacerItemContent {
        /**
         * The padding is 12 dp at the start and end, 2 dp at the top and 6 dp at the bottom.
         */
        val instance: @Composable LazyItemScope.() -> Unit =
            {
                PriceDisclaimer(
                    Modifier.padding(12.dp, 2.dp, 12.dp, 6.dp)
                )
            }
    }

    object EmptyComposable {
        val instance: @Composable () -> Unit = {}
    }
}
