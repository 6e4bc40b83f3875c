/*
 * Decides whether recommendation placement B on the telreMex page should show and fetches its
 * products for categoryId as a category. Each value is computed once per instance from one loaded
 * config, so later config changes are not seen.
 */
package app.telremex.recommend

import android.content.Context
import app.config2.ConditionalLazyProperty
import app.marketing.RecommendProvider
import app.marketing.RecommendProvider.Companion.isAvailable
import app.marketing.RecommendProvider.Companion.createProvider
import recommendation.RecommendationResult
import com.torlanix.base.config.ProductRecommendationConfigStore as ProductRecommendationConfigPrefs

class TelreMexRecommendBRepo(private val context: Context, private val categoryId: String) {

    private val configPrefsDelegate =
        ConditionalLazyProperty(lazy { ProductRecommendationConfigPrefs(context) })
    private val configPrefs: ProductRecommendationConfigPrefs? by configPrefsDelegate
    /**
     * configPrefs is nullable, and the !! makes the first config read throw if it is null.
     */
    private val productRecommendationConfig by lazy { configPrefs!!.loadConfig() }

    private val recommendationSourceType by lazy {
        RecommendProvider.fromValue(
            productRecommendationConfig.data?.page?.telreMex
                ?.placement?.recommendationB?.sourceType
        )
    }

    val isRecommendationEnabled: Boolean by lazy {
        // Placement B counts only when the top-level isEnable is also true; any null gives false.
        val placementB = if (productRecommendationConfig.data?.isEnable == true) {
            productRecommendationConfig.data?.page?.telreMex?.placement?.recommendationB
        } else {
            null
        }
        placementB?.isEnable == true &&
                recommendationSourceType.isAvailable()
    }

    suspend fun getRecommendProducts(): RecommendationResult {
        // A new provider is made per call, and a missing provider or a null fetch both give an
        // empty result.
        val provider = recommendationSourceType.createProvider(context)
            ?: return RecommendationResult()
        return provider.fetchProductsByCategory(categoryId)
            ?: RecommendationResult()
    }
}
