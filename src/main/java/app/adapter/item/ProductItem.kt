package app.adapter.item

import recommendation.RecommendationResult

class ProductItem : MultiTypeItem {
    /**
     * Returns Pair(enabled, settings), with a new pair built on each call.
     */
    override fun getData(): Any {
        return enabled to settings;
    }

    override fun getType(): Int {
        return 8;
    }

    var enabled = true
    var settings = RecommendationResult()
}
