package app.order

import recommendation.RecommendationResult

/**
 * 推薦商品 A 區塊的 Wrapper
 * firstRow：加在第幾個商品
 * interval：從第一個 dataFlowPosition 之後每隔多少個加入
 */
data class TelreMexRecommendProductAWrapper(
    var isLoading: Boolean,
    var wrapper: RecommendationResult,
    val embeddedRule: EmbeddedRule
) {
    /**
     * Example: firstRow 3 and interval 5 put blocks at products 3, 8, 13 and so on.
     */
    data class EmbeddedRule(
        val firstRow: Int,
        val interval: Int,
    )
}
