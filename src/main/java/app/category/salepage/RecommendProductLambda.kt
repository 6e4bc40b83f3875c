package app.category.salepage

import android.graphics.Color
import androidx.compose.runtime.Composable
import app.marketing.DisplayStyle
import app.order.TelreMexRecommendProductAWrapper as RecommendProductAWrapper
import app.recommend.ui.RecommendCustomUISetting
import app.recommend.ui.RecommendProductLayout

/**
 * Draws the recommendation block as a carousel from the given state, passing the loading flag
 * through.
 */
class RecommendProductLambda(
    val state: RecommendProductAWrapper
) {
    @Composable
    operator fun invoke() {
        val result = state.wrapper

        RecommendProductLayout(state.isLoading,
            result.items,
            RecommendCustomUISetting(
                title = result.title,
                backgroundColor = Color.parseColor("#F8F8F8"),
                copyRight = RecommendCustomUISetting.CopyRight(wording = result.copyright)
            ),
            result.trackingInfo,
            DisplayStyle.Carousel,
            null
        )
    }
}
