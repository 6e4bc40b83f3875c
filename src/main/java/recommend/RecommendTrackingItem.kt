package recommend

/**
 * One recommended product as sent with a recommendation tracking event: the product id, its
 * name, its price as text, and the fallback type the recommender reported for it ("" when none).
 */
data class RecommendTrackingItem(
    val itemId: String,
    val itemName: String,
    val price: String,
    val fallbackType: String
)
