/*
 * Reacts to each recommendation result in three steps. It refreshes the product cards, then shows
 * or hides the fragment's recommendation ComposeView, and finally sends the result to analytics
 * only when it contains products.
 */
package search.result

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.marketing.DisplayStyle
import app.recommend.ui.RecommendCustomUISetting
import app.recommend.ui.RecommendProductLayout
import app.theme.setNyThemeContentView
import analytics.AnalyticsTracker
import com.torlanix.search.result.SearchResultFragment
import productcard4.ProductCardViewModel
import recommendation.RecommendationResult

/**
 * Shows the recommended products and tracks their view.
 */
internal class SearchResultObserver(private val fragment: SearchResultFragment) : Function1<RecommendationResult, Unit> {
    override fun invoke(recommendationResult: RecommendationResult) {
        // The cast throws ClassCastException if the fragment's searchViewModel is not a
        // ProductCardViewModel.
        with(fragment.searchViewModel as ProductCardViewModel) {
            refreshProductCards()
        }
        with(fragment) {
            val composeView: ComposeView = recommendProducts
            // The dispose-on-lifecycle-destroyed strategy is set only when a lifecycle owner is
            // already attached to the view tree. Otherwise the view keeps its current composition
            // strategy.
            composeView.findViewTreeLifecycleOwner()?.also {
                composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            }

            // An empty product list only hides the view. No new content is set, so whatever was
            // composed earlier stays in place.
            if (recommendationResult.products.isEmpty()) {
                recommendProducts.visibility = View.GONE
            } else {
                recommendProducts.visibility = View.VISIBLE
                composeView.setNyThemeContentView {
                    RecommendProductLayout(
                        isLoading = false,
                        products = recommendationResult.products,
                        setting = RecommendCustomUISetting(
                            title = recommendationResult.title,
                            titleMarginStart = 0,
                            itemBorderMargin = 0,
                            copyRight = RecommendCustomUISetting.CopyRight(
                                wording = recommendationResult.copyright
                            )
                        ),
                        trackingInfo = recommendationResult.trackingInfo,
                        viewType = DisplayStyle.Grid
                    )
                }
            }


        }


        // Uses the same emptiness check as the visibility branch, so an empty result is neither
        // shown nor tracked.
        if (recommendationResult.products.isNotEmpty()) {
            AnalyticsTracker.getInstance().trackRecommendProduct(
                recommendationResult
            )
        }
    }
}
