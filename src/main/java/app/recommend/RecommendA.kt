/*
 * List item carrying a recommendation result, a loading flag and an embed rule. By default the
 * result gets a requestCount of 15 and both rule values are -1.
 */
package app.recommend

import recommendation.RecommendationResult

data class RecommendA(
    val data: RecommendationResult = RecommendationResult(requestCount = 15),
    val isLoading: Boolean,
    val embedRule: EmbedRuleWrapper = EmbedRuleWrapper(firstRow=-1, embedInterval=-1)
) : RecommendItem
