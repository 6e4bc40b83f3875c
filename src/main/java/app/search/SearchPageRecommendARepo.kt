/*
 * Tells whether the search page's recommendation A placement is on and fetches its products. The
 * config store, the loaded config and the source type are each resolved once on first use and then
 * cached, so this instance does not see later config changes.
 */
package app.search

import android.content.Context
import app.config2.ConditionalLazyProperty
import app.marketing.RecommendProvider
import app.marketing.RecommendProvider.Companion.createProvider
import app.marketing.RecommendProvider.Companion.isAvailable
import recommendation.RecommendationResult
import com.torlanix.base.config.ProductRecommendationConfigStore as ProductRecommendationConfigPrefs

class SearchPageRecommendARepo(private val context: Context) {
    private val configPrefs by ConditionalLazyProperty(lazy {
        ProductRecommendationConfigPrefs(context)
    })
    private val recommendationConfig by lazy {
        configPrefs!!.loadConfig()
    }
    private val recommendSourceType by lazy {
        val type = recommendationConfig.data?.page?.searchPage?.placement?.recommendationA?.sourceType
        RecommendProvider.fromValue(type)
    }
    /**
     * True only when the config's global flag, the placement's own flag and the source type's
     * availability all hold; a null anywhere along the path gives false.
     */
    val isRecommendEnabled by lazy {
        recommendationConfig
            .takeIf { it.data?.isEnable == true }
            ?.run {
                data?.page?.searchPage?.placement?.recommendationA
                    ?.takeIf { it.isEnable == true && recommendSourceType.isAvailable() }
            } != null
    }
    suspend fun getRecommendProducts(): RecommendationResult {
        // If the source type yields no provider, or the chain ends in null,
        // RecommendationResult(null, 15) is returned instead.
        return recommendSourceType.createProvider(context)?.fetchRecommendProducts() ?: RecommendationResult(null, 15)
    }
}
