package com.torlanix.product

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.config.ProductRecommendationConfigStore as ProductRecommendationConfigPrefs
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import app.config2.ConditionalLazyProperty
import app.marketing.RecommendProvider
import app.marketing.RecommendProvider.Companion.createProvider
import app.marketing.RecommendProvider.Companion.isAvailable
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig
import recommendation.RecommendationResult

@StabilityInferred(parameters = 0)
class ProductPageRecommendBRepo(context: ProductPageActivity) {

    val context: Context = context

    /**
     * Config prefs are built on first access, so constructing the repo does not read preferences.
     */
    private val configPrefs by ConditionalLazyProperty(lazy {
        ProductRecommendationConfigPrefs(context)
    })

    /**
     * Read once per repo instance; later config changes are not seen by this instance.
     */
    val recommendConfig = lazy {
        configPrefs?.loadConfig() ?: ProductRecommendationConfig()
    }

    /**
     * A missing config, page or placement passes null as the source type to fromValue.
     */
    val recommendProvider = lazy {
        RecommendProvider.fromValue(
            recommendConfig.value.data?.page?.productPage?.placement?.recommendationB?.sourceType)
    }

    /**
     * True only when both the global switch and recommendationB's own switch are exactly true and
     * the provider is available; a null flag counts as disabled.
     */
    val isRecommendBEnabled = lazy {
        val data = recommendConfig.value.data
        val recommendationB =
            if (data != null && data.isEnable == true) data.page?.productPage?.placement?.recommendationB else null
        recommendationB?.isEnable == true && recommendProvider.value.isAvailable()
    }

    /**
     * Gets recommended products using the configured provider.
     * The provider is only obtained when this method is called.
     *
     * @param wrapper Sale page data
     * @return the provider's result, or an empty RecommendationResult if no provider is available
     * or it returns nothing
     */
    suspend fun getRecommendProducts(wrapper: SalePageWrapper) = recommendProvider.value.createProvider(
        context
    )
        ?.fetchSalePageWrapper(wrapper)
        ?: RecommendationResult()
    

}
