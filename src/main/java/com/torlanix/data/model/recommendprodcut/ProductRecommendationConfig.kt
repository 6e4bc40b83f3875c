package com.torlanix.data.model.recommendprodcut

/**
 * The shop's product recommendation settings (FTS recommendation/config): whether recommendation
 * is on, and for each page its placements A and B with the recommendation source, how many
 * products to ask for and, for embedded lists, where to put them. Read with Gson, stored as JSON by
 * ProductRecommendationConfigStore; the no-argument form stands for "no config".
 */
data class ProductRecommendationConfig(
    val returnCode: String? = null,
    val message: String? = null,
    val data: Data? = null,
) {
    data class Data(
        val isEnable: Boolean? = null,
        val page: Page? = null,
    )

    data class Page(
        val searchPage: PageConfig? = null,
        val searchResultPage: PageConfig? = null,
        val tagCategory: PageConfig? = null,
        val productPage: PageConfig? = null,
        val telreMex: PageConfig? = null,
    )

    data class PageConfig(
        val placement: Placement? = null,
    )

    data class Placement(
        val recommendationA: Recommendation? = null,
        val recommendationB: Recommendation? = null,
    )

    data class Recommendation(
        val isEnable: Boolean? = null,
        val sourceType: String? = null,
        val sourceInfo: SourceInfo? = null,
        val additionalInfo: AdditionalInfo? = null,
    )

    /**
     * Which recommendation list to ask for and how many products.
     */
    data class SourceInfo(
        val sourceId: String? = null,
        val quantity: Int? = null,
    )

    /**
     * For lists embedded in a product grid: the first row and the row interval to embed at.
     */
    data class AdditionalInfo(
        val embeddedFirstRow: Int? = null,
        val embeddedInterval: Int? = null,
    )
}
