/*
 * Pairs a first-row index with an embed interval; RecommendA defaults both to -1.
 */
package app.recommend

data class EmbedRuleWrapper(
    val firstRow: Int,
    val embedInterval: Int
)
