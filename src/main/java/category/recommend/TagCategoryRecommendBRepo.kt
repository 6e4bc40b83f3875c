/*
 * Decides whether the tag category's second recommendation placement is active and fetches its
 * products. The properties form a chain of lazy values: the preferences store loads the config,
 * the config yields the source type, and both feed the enabled flag and the provider lookup.
 */
package category.recommend

import android.content.Context
import com.torlanix.base.config.ProductRecommendationConfigStore as ProductRecommendationConfigPrefs
import app.config2.ConditionalLazyProperty
import app.marketing.RecommendProvider
import app.marketing.RecommendProvider.Companion.createProvider
import app.marketing.RecommendProvider.Companion.isAvailable
import recommendation.RecommendationResult

class TagCategoryRecommendBRepo(private val context: Context) {
    private val configPrefs by ConditionalLazyProperty(lazy {
        ProductRecommendationConfigPrefs(context)
    })

    private val recommendationConfig by lazy {
        // The non-null assertion throws if the conditional property yields null, on first access
        // of any value derived from the config.
        configPrefs!!.loadConfig()
    }

    private val recommendationSourceType by lazy {
        RecommendProvider.fromValue(
            recommendationConfig.data?.page?.tagCategory?.placement?.recommendationB?.sourceType
        )
    }

    /**
     * True only when the global flag and the placement flag are both exactly true and the source
     * type is available; a null anywhere counts as false.
     */
    val recommendationEnabled by lazy {
        recommendationConfig.data?.isEnable == true &&
                recommendationConfig.data?.page?.tagCategory?.placement?.recommendationB?.isEnable == true &&
                recommendationSourceType.isAvailable()
    }

    /**
     * Builds a new provider from the source type on each call.
     */
    suspend fun getRecommendProducts(productIds: List<String>): RecommendationResult {
        val provider = recommendationSourceType.createProvider(context)
        // Falls back to an empty result when no provider exists or it returns nothing
        return provider?.fetchSalePagesByIds(productIds) ?: RecommendationResult()
    }
}
