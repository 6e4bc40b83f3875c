/*
 * Decides whether recommendation placement A on the telreMex page should show, where its products
 * are embedded, and fetches them by treating categoryId as a tag. Each value is computed once per
 * instance from one loaded config, so later config changes are not seen.
 */
package app.telremex.recommend

import android.content.Context
import app.config2.ConditionalLazyProperty
import app.marketing.RecommendProvider
import app.marketing.RecommendProvider.Companion.isAvailable
import app.marketing.RecommendProvider.Companion.createProvider
import recommendation.RecommendationResult
import com.torlanix.base.config.ProductRecommendationConfigStore as ProductRecommendationConfigPrefs

class TelreMexRecommendARepo(private val context: Context, private val categoryId: String) {

    private val configPrefsDelegate =
        ConditionalLazyProperty(lazy { ProductRecommendationConfigPrefs(context) })
    private val configPrefs: ProductRecommendationConfigPrefs? by configPrefsDelegate
    /**
     * configPrefs is nullable, and the !! makes the first read of any config-derived property
     * throw if it is null.
     */
    private val productRecommendationConfig by lazy { configPrefs!!.loadConfig() }

    private val recommendationSourceType by lazy {
        RecommendProvider.fromValue(
            productRecommendationConfig.data?.page?.telreMex
                ?.placement?.recommendationA?.sourceType
        )
    }

    val isRecommendationEnabled: Boolean by lazy {
        // Placement A counts only when the top-level isEnable is also true; a null anywhere in the
        // chain gives false.
        val placementA = if (productRecommendationConfig.data?.isEnable == true) {
            productRecommendationConfig.data?.page?.telreMex?.placement?.recommendationA
        } else {
            null
        }
        placementA?.isEnable == true &&
                recommendationSourceType.isAvailable()
    }

    // First embedded row and interval; -1 when not configured.
    val embeddedRows: Pair<Int, Int> by lazy {
        val additionalInfo =
            productRecommendationConfig.data?.page?.telreMex
                ?.placement?.recommendationA?.additionalInfo
        (additionalInfo?.embeddedFirstRow ?: -1) to (additionalInfo?.embeddedInterval ?: -1)
    }

    suspend fun getRecommendProducts(): RecommendationResult {
        // A new provider is made on every call, and a missing provider or a null fetch both give
        // an empty RecommendationResult.
        val provider = recommendationSourceType.createProvider(context)
            ?: return RecommendationResult()
        return provider.fetchProductsByTag(categoryId)
            ?: RecommendationResult()
    }
}
