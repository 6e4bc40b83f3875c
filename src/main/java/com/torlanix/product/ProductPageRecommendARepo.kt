/*
 * Holds the recommendation settings for a product page and fetches recommended products for a sale
 * page. The preference store and the config are built lazily on first use. The config falls back
 * to a default ProductRecommendationConfig when ProductPageConfigLambda does not return one.
 * getRecommendProducts builds a client from recommendProvider and returns an empty
 * RecommendationResult when createProvider gives null.
 */
package com.torlanix.product

import android.content.Context
import com.torlanix.base.config.ProductRecommendationConfigStore as ProductRecommendationConfigPrefs
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import app.marketing.RecommendProvider
import app.marketing.RecommendProvider.Companion.createProvider
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig
import recommendation.RecommendationResult

class ProductPageRecommendARepo(context: ProductPageActivity) {
    /**
     * The activity is kept as a plain Context, which both the preference store and createProvider
     * receive.
     */
    private val context: Context = context
    internal val configPrefs: ProductRecommendationConfigPrefs by lazy {
        ProductRecommendationConfigPrefs(this.context)
    }

    val recommendationConfig: ProductRecommendationConfig by lazy {
        ProductPageConfigLambda(this).invoke() as? ProductRecommendationConfig ?: ProductRecommendationConfig()
    }

    /**
     * The provider named by recommendationA's source type; Unknown when the config names none.
     */
    val recommendProvider: RecommendProvider by lazy(SourceTypeLookup(this))

    /**
     * True only when the config, recommendationA and the provider are all enabled.
     */
    val isEnabled: Lazy<Boolean> = lazy(RecommendationEnabledCheck(this))
    suspend fun getRecommendProducts(salePageWrapper: SalePageWrapper): RecommendationResult {
        return recommendProvider.createProvider(context)
            ?.fetchSalePageWrapper(salePageWrapper) ?: RecommendationResult()
    }
}
