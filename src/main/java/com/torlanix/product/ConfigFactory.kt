/*
 * Wraps a ProductPageRecommendBRepo as a no-argument function. Each call builds a fresh
 * ProductRecommendationConfigStore from the repo's context.
 */
package com.torlanix.product

import com.torlanix.base.config.ProductRecommendationConfigStore
import kotlin.jvm.internal.Lambda

class ConfigFactory(val repo: ProductPageRecommendBRepo) : Lambda<ProductRecommendationConfigStore>(0), () -> ProductRecommendationConfigStore {

    override fun invoke(): ProductRecommendationConfigStore {
        return ProductRecommendationConfigStore(repo.context)
    }
}
