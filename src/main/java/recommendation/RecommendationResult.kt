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
    /**
     * How many products were asked for; the empty result built with it stands in for that many
     * products while the request is pending or after it gave nothing.
     */
    var requestCount: Int = 0
        private set

    constructor(title: String? = null, requestCount: Int) : this(title = title.orEmpty()) {
        this.requestCount = requestCount
    }

    val items: List<ProductCardEntity> get() = products

    val tracking: RecommendProductTrackingInfo get() = trackingInfo

    val copyRight: String get() = copyright

    /** The recommendation (scenario) id that the source reported for these products. */
    val scenarioId: String get() = trackingInfo.recommendationId
}
