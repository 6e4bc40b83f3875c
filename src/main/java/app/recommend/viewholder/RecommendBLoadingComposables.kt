/*
 * Holds one shared composable lambda that draws the recommendation product layout in its loading
 * state, in grid style.
 */
package app.recommend.viewholder

import androidx.compose.runtime.Composable
import app.marketing.DisplayStyle
import app.recommend.ui.RecommendProductLayout

object RecommendBLoadingComposables {

    /**
     * Defined once as a val, so every use gets the same lambda instance.
     */
    val loadingLambda: @Composable () -> Unit = {
        RecommendProductLayout(isLoading = true, viewType = DisplayStyle.Grid)
    }
}
