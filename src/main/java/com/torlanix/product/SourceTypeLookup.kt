/*
 * Maps the source type configured for product page placement A to a RecommendProvider through
 * fromValue. A missing config anywhere along the chain passes null to fromValue.
 */
package com.torlanix.product

import app.marketing.RecommendProvider
import kotlin.jvm.internal.Lambda

class SourceTypeLookup(val repo: ProductPageRecommendARepo) : Lambda<RecommendProvider>(0), () -> RecommendProvider {

    override fun invoke(): RecommendProvider {
        val sourceType = repo.recommendationConfig.data?.page?.productPage?.placement?.recommendationA?.sourceType
        return RecommendProvider.fromValue(sourceType)
    }
}
