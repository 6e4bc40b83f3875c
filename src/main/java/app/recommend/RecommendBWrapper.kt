package app.recommend

import app.recommendation.RecommendationResult

/**
 * Not a RecommendItem, so it cannot be placed in item lists directly.
 */
data class RecommendBWrapper(
    val data: RecommendationResult
)
