/*
 * Holds a composable that shows the recommend product layout in its loading state, in grid display
 * style.
 */
package search.result

import androidx.compose.runtime.Composable
import app.marketing.DisplayStyle
import app.recommend.ui.RecommendProductLayout

object SearchResultComposables {
    val gridLambda: @Composable () -> Unit = { RecommendProductLayout(isLoading = true, viewType = DisplayStyle.Grid) }
}
