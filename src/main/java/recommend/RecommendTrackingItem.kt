package recommend

import com.google.gson.annotations.SerializedName

/**
 * One recommended product as sent (JSON-encoded) with a recommendation tracking event: the product
 * id, its name, its price as text, and the fallback type the recommender reported for it ("" when
 * none).
 */
data class RecommendTrackingItem(
    @SerializedName("item_id")
    val itemId: String,
    @SerializedName("item_name")
    val itemName: String,
    @SerializedName("price")
    val price: String,
    @SerializedName("fallback_type")
    val fallbackType: String
)
