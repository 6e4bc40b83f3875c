/*
 * Gson model for a sale page: its id, image URL and ranking update time, all nullable with null
 * defaults.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class PromotionSaleListResponse (

    @SerializedName("salePageId")
    val salePageId: Int? = null,

    @SerializedName("salePageImageUrl")
    val salePageImageUrl: String? = null,

    @SerializedName("promotionHotSaleRankingUpdateDateTime")
    val promotionHotSaleRankingUpdateDateTime: Int? = null
)
