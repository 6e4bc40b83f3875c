package com.torlanix.product

import android.content.Context
import com.torlanix.base.config.ProductRecommendationConfigStore as ProductRecommendationConfigPrefs
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import app.config2.ConditionalLazyProperty
import app.marketing.RecommendProvider
import recommendation.RecommendationResult

/**
 * Stores the activity only as a plain Context, which is what the config prefs and the provider
 * lookup need.
 */
class ProductPageRecommendARepo(context: ProductPageActivity) {
    private val context: Context = context
    /**
     * The prefs are built on first read, so creating the repo does no prefs work.
     */
    private val configPrefs: ProductRecommendationConfigPrefs by ConditionalLazyProperty(lazy {
        ProductRecommendationConfigPrefs(this.context)
    })
    private val dataSourceLazy = lazy { source { configPrefs.useRecommendationEnabledFlag } }
    private val recommendServiceLazy = lazy { subject { configPrefs.recommendSourceValue } }
    private val fallbackLazy = lazy {
        fallback {
            !configPrefs.useRecommendationEnabledFlag ||
                !configPrefs.isRecommendationEnabled
        }
    }
    /**
     * Falls back to an empty RecommendationResult when no provider matches the configured source
     * or the provider returns null, so callers never get null.
     */
    suspend fun getRecommendProducts(salePageWrapper: SalePageWrapper): RecommendationResult {
        return RecommendProvider
            .getProvider(recommendServiceLazy.value, context)
            ?.fetchSalePageWrappers(salePageWrapper) ?: RecommendationResult()
    }
}
