/*
 * Read-only Gson data class for a promotion, in which any JSON key that is absent leaves its
 * property null.
 */
package app.promotion.data

import app.response.PromotionSaleListResponse

import com.google.gson.annotations.SerializedName

/**
 * startTime and endTime read the JSON keys startDateTime and endDateTime, and a missing telreMex
 * key leaves that list null rather than empty.
 */
data class PromotionDataResponse(
        @SerializedName("promotionId")
        val promotionId: Int? = null,

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("appTagLabel")
        val appTagLabel: String? = null,

        @SerializedName("startDateTime")
        val startTime: String? = null,

        @SerializedName("endDateTime")
        val endTime: String? = null,

        @SerializedName("telreMex")
        val telreMex: List<PromotionSaleListResponse>? = null,

        @SerializedName("isPromotionEngine")
        val isPromotionEngine: Boolean? = null,

        @SerializedName("extraDateTimeText")
        val extraDateTimeText: String? = null
)
