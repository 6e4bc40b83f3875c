package recommendation

import app.productcard3.ProductCardEntity
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo

/**
 * Products that a recommendation source returned, with the title to show above them, the
 * tracking info sent with their analytics events and the provider's copyright wording.
 * The no-argument form is the empty result used when a source fails or times out.
 */
data class RecommendationResult(
    val title: String = "",
    val products: List<ProductCardEntity> = emptyList(),
    val trackingInfo: RecommendProductTrackingInfo = RecommendProductTrackingInfo(),
    val copyright: String = "",
) {
    val items: List<ProductCardEntity> get() = products

    val tracking: RecommendProductTrackingInfo get() = trackingInfo

    val copyRight: String get() = copyright

    /** The recommendation (scenario) id that the source reported for these products. */
    val scenarioId: String get() = trackingInfo.recommendationId
}
