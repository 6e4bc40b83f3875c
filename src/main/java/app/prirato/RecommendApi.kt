/*
 * Contract for a recommendation source: it supplies a display title and a set of suspend fetches.
 * Each fetch looks up products by a different key, such as a code list, a category id, a tag id, a
 * single code or a sale page wrapper. Every fetch returns a RecommendationResult or null.
 */
package app.prirato

import com.torlanix.data.model.salepagev2info.SalePageWrapper
import recommendation.RecommendationResult

interface RecommendApi {
    fun getRecommendTitle(): String

    suspend fun fetchRecommendProducts(): RecommendationResult?

    suspend fun fetchTelreMex(
        keys: List<String>,
    ): RecommendationResult?

    suspend fun fetchSalePagesByIds(
        codes: List<String>,
    ): RecommendationResult?

    suspend fun fetchSalePageWrapper(
        requiredKeys: SalePageWrapper,
    ): RecommendationResult?

    suspend fun fetchRecommendProductWrapper(
        id: String,
        mvpName: String,
        pageCode: String,
        showProductSize: Int?,
    ): RecommendationResult?

    suspend fun fetchProductsByCategory(
        categoryId: String,
    ): RecommendationResult?

    suspend fun fetchProductsByTag(
        tagId: String,
    ): RecommendationResult?

    suspend fun fetchRecommendByCode(
        code: String,
    ): RecommendationResult?

    suspend fun fetchSalePageWrappers(
        keys: SalePageWrapper,
    ): RecommendationResult?
}
