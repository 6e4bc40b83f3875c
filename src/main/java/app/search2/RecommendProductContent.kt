package app.search2

import androidx.compose.runtime.Composable
import app.marketing.DisplayStyle
import app.recommend.ui.RecommendCustomUISetting
import app.recommend.ui.RecommendProductLayout

@Composable
internal fun RecommendProductContent(
    state: app.adapter.item.ProductItem
) {

    val recommendation = state.result

    RecommendProductLayout(
        isLoading = state.isLoading,
        products = recommendation.products,
        setting = RecommendCustomUISetting(
            title = recommendation.title,
            copyRight = RecommendCustomUISetting.CopyRight(
                wording = recommendation.copyright
            )
        ),
        trackingInfo = recommendation.trackingInfo,
        viewType = DisplayStyle.Carousel,
    )
}
