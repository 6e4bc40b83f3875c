package wp

import com.google.gson.annotations.SerializedName

/**
 * One product of a viewed item list, as sent (JSON-encoded) with the view_item_list event.
 */
data class AnalyticsItem(
    @SerializedName("item_id")
    val itemId: String,
    @SerializedName("item_name")
    val itemName: String,
    @SerializedName("price")
    val price: String,
    @SerializedName("affiliation")
    val affiliation: String
)
