/*
 * Wraps a ProductPageRecommendBRepo as a no-argument function. Each call returns the repo's
 * recommendConfig value at that moment, not a snapshot taken at construction.
 */
package com.torlanix.product

import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig
import kotlin.jvm.internal.Lambda

class ConfigValueGetter(val repo: ProductPageRecommendBRepo) : Lambda<ProductRecommendationConfig>(0), () -> ProductRecommendationConfig {

    override fun invoke(): ProductRecommendationConfig {
        return repo.recommendConfig.value
    }
}
