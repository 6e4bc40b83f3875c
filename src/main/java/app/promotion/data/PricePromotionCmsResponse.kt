/*
 * Gson model of one promotion price, held in SalePageCmsResponse.promotionPrices, where each
 * property maps to its JSON key and absent keys stay null.
 */
package app.promotion.data

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * Start and end times are Long values here, while PromotionDataResponse carries its times as
 * String.
 */
data class PricePromotionCmsResponse(
    @SerializedName("promotionEngineId")
    var promotionEngineId: Long? = null,

    @SerializedName("label")
    var label: String? = null,

    @SerializedName("price")
    var price: BigDecimal? = null,

    @SerializedName("memberCollectionId")
    var memberCollectionId: String? = null,

    @SerializedName("startDateTime")
    var startDateTime: Long? = null,

    @SerializedName("endDateTime")
    var endDateTime: Long? = null
)
