package app.adapter.item

import recommendation.RecommendationResult

class ProductItem : MultiTypeItem<Any> {
    /**
     * Returns Pair(isLoading, result), with a new pair built on each call.
     */
    override fun getData(): Any {
        return isLoading to result;
    }

    override fun getType(): Int {
        return 8;
    }

    /** Whether the recommended products are still being loaded. */
    var isLoading = true
    var result = RecommendationResult()
}
