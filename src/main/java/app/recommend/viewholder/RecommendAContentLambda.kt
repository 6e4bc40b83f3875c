package app.recommend.viewholder

import android.graphics.Color
import androidx.compose.runtime.Composable
import app.marketing.DisplayStyle
import app.recommend.RecommendA
import recommendation.RecommendationResult
import app.recommend.ui.RecommendCustomUISetting
import app.recommend.ui.RecommendProductLayout

class RecommendAContentLambda(
    private val item: RecommendA,
    private val uiState: RecommendationResult
) {

    @Composable
    operator fun invoke() {
        // The background is always #F8F8F8, whatever the result holds.
        RecommendProductLayout(
            isLoading = item.isLoading,
            products = uiState.products,
            setting = RecommendCustomUISetting(
                uiState.title,
                backgroundColor = Color.parseColor("#F8F8F8"),
                copyRight = RecommendCustomUISetting.CopyRight(uiState.copyRight)
            ),
            trackingInfo = uiState.trackingInfo,
            viewType = DisplayStyle.Carousel
        )
    }
}
