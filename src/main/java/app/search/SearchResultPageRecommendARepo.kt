/*
 * Tells whether the search result page's recommendation A placement is on and fetches products for
 * a keyword. The config, its source type and the enabled flag are each computed once per instance
 * on first use. The enabled check needs the global flag, the placement flag and an available
 * source type.
 */
package app.search

import android.content.Context
import app.config2.ConditionalLazyProperty
import app.marketing.RecommendProvider
import app.marketing.RecommendProvider.Companion.createProvider
import app.marketing.RecommendProvider.Companion.isAvailable
import recommendation.RecommendationResult
import com.torlanix.base.config.ProductRecommendationConfigStore as ProductRecommendationConfigPrefs

class SearchResultPageRecommendARepo(private val context: Context) {
    private val configPrefs by ConditionalLazyProperty(lazy {
        ProductRecommendationConfigPrefs(context)
    })
    private val recommendationConfig by lazy {
        configPrefs!!.loadConfig()
    }
    private val recommendSourceType by lazy {
        val type = recommendationConfig.data?.page?.searchResultPage?.placement?.recommendationA?.sourceType
        RecommendProvider.fromValue(type)
    }
    val isRecommendEnabled by lazy {
        recommendationConfig
            .takeIf { it.data?.isEnable == true }
            ?.run {
                data?.page?.searchResultPage?.placement?.recommendationA
                    ?.takeIf { it.isEnable == true && recommendSourceType.isAvailable() }
            } != null
    }
    suspend fun getRecommendProducts(keyword: String): RecommendationResult {
        // The keyword goes to the provider's fetchRecommendByCode. With no provider, or a null
        // result, RecommendationResult(null, 15) is returned.
        return recommendSourceType.createProvider(context)?.fetchRecommendByCode(keyword) ?: RecommendationResult(null, 15)
    }
}
