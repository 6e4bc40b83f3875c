/*
 * Holds a RecommendationResult but is not itself a RecommendItem.
 */
package app.recommend

import recommendation.RecommendationResult

data class RecommendBWrapper(
    val data: RecommendationResult
)
