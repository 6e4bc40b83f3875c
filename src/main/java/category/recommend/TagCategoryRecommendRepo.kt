/*
 * Reads the product recommendation config for the tag category page's recommendationA placement.
 * From it, the class exposes whether recommendations are on, where they are embedded in the list,
 * and a fetch of recommended products. Each property is computed lazily once per instance, and the
 * config is loaded only on first use.
 */
package category.recommend

import android.content.Context
import app.config2.ConditionalLazyProperty
import app.marketing.RecommendProvider
import app.marketing.RecommendProvider.Companion.createProvider
import app.marketing.RecommendProvider.Companion.isAvailable
import app.recommend.EmbedRuleWrapper
import recommendation.RecommendationResult
import com.torlanix.base.config.ProductRecommendationConfigStore as ProductRecommendationConfigPrefs

class TagCategoryRecommendRepo(
    private val context: Context,
) {
    private val configPrefs by ConditionalLazyProperty(
        lazy {
            ProductRecommendationConfigPrefs(context)
        },
    )

    private val recommendationConfig by lazy {
        configPrefs!!.loadConfig()
    }

    /**
     * A missing sourceType anywhere along the chain passes null to fromValue.
     */
    private val sourceType by lazy {
        RecommendProvider.fromValue(
            recommendationConfig.data?.page?.tagCategory?.placement?.recommendationA?.sourceType,
        )
    }

    /**
     * True only when the config data is enabled, the placement is enabled and the source type is
     * available; any missing level counts as false.
     */
    val isRecommendEnabled by lazy {
        val data = recommendationConfig.data
        val recommendationA = data?.page?.tagCategory?.placement?.recommendationA

        data?.isEnable == true &&
            recommendationA?.isEnable == true &&
            sourceType.isAvailable()
    }

    /**
     * Missing values become -1 for both firstRow and embedInterval.
     */
    val additionalInfo by lazy {
        val info = recommendationConfig.data?.page?.tagCategory?.placement?.recommendationA?.additionalInfo
        EmbedRuleWrapper(
            firstRow = info?.embeddedFirstRow ?: -1,
            embedInterval = info?.embeddedInterval ?: -1,
        )
    }

    // Falls back to an empty result when no provider exists for the source type or it returns nothing.
    suspend fun getRecommendProducts(idList: List<String>): RecommendationResult {
        return sourceType.createProvider(context)?.fetchTelreMex(idList)
            ?: RecommendationResult()
    }
}
