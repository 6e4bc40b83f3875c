/*
 * Answers, as a no-argument function, whether recommendation placement A on the product page may
 * be shown. The overall config must be enabled, placement A must be enabled, and the recommend
 * provider must report itself available. A null anywhere along the chain counts as disabled.
 */
package com.torlanix.product

import app.marketing.RecommendProvider
import app.marketing.RecommendProvider.Companion.isAvailable
import kotlin.jvm.internal.Lambda

class RecommendationEnabledCheck(val repo: ProductPageRecommendARepo) : Lambda<Boolean>(0), () -> Boolean {

    override fun invoke(): Boolean {
        val data = repo.recommendationConfig.data
        if (data != null && data.isEnable == true) {
            val recommendationA = repo.recommendationConfig.data?.page?.productPage?.placement?.recommendationA
            if (recommendationA != null && recommendationA.isEnable == true) {
                if (repo.recommendProvider.isAvailable()) {
                    return true
                }
            }
        }
        return false
    }
}
