/*
 * Holds the B recommendation result and a loading flag; by default it is loading with an empty
 * result.
 */
package app.order

import recommendation.RecommendationResult

/**
 * 推薦商品 B 區塊的 Wrapper
 */
data class TelreMexRecommendProductBWrapper constructor(
    val isLoading: Boolean = true,
    val wrapper: RecommendationResult = RecommendationResult()
) {
    class Placeholder
}
