package holder

import androidx.compose.runtime.Composable
import app.adapter.item.ProductItem
import app.marketing.DisplayStyle
import app.recommend.ui.RecommendCustomUISetting
import app.recommend.ui.RecommendProductLayout

/**
 * The recommended products row of the search page: the result's title, its products in a two
 * column grid and its copyright line, or the loading placeholder while the request runs.
 */
@Composable
fun ProductRecommendContent(item: ProductItem) {
    val result = item.result
    RecommendProductLayout(
        isLoading = item.isLoading,
        products = result.products,
        setting = RecommendCustomUISetting(
            title = result.title,
            copyRight = RecommendCustomUISetting.CopyRight(result.copyright),
        ),
        trackingInfo = result.trackingInfo,
        viewType = DisplayStyle.Grid,
    )
}
