package app.search2

import androidx.compose.runtime.Composable
import app.marketing.DisplayStyle
import app.recommend.ui.RecommendCustomUISetting
import app.recommend.ui.RecommendProductLayout

@Composable
internal fun RecommendProductContent(
    state: app.adapter.item.ProductItem
) {

    val recommendation = state.recommendation

    RecommendProductLayout(
        isVisible = state.isVisible,
        recommendationProducts = recommendation.products,
        customUISetting = RecommendCustomUISetting(
            title = recommendation.title,
            copyRight = RecommendCustomUISetting.CopyRight(
                wording = recommendation.copyRightWording
            )
        ),
        eventTracker = recommendation.eventTracker,
        renderMode = DisplayStyle.Carousel,
    )
}
