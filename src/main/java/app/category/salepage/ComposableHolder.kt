/*
 * Holds one composable lambda that renders RecommendProductLayout in grid style with true as its
 * first argument.
 */
package app.category.salepage

import androidx.compose.runtime.Composable
import app.marketing.DisplayStyle
import app.recommend.ui.RecommendProductLayout

object ComposableHolder {
    val composableLambda: @Composable () -> Unit =
        { RecommendProductLayout(true, viewType = DisplayStyle.Grid) }
}
