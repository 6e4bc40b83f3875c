package com.torlanix.data.model.promotion.basket

import com.google.gson.annotations.SerializedName

/**
 * Reply of the promotion basket calculate call: the return code and message, and in Data the
 * discount and condition texts that the basket's calculation bar shows.
 */
class Basket {
    @SerializedName("ReturnCode")
    var returnCode: String? = null

    @SerializedName("Message")
    var message: String? = null

    @SerializedName("Data")
    var data: Data? = null

    /** The calculated basket: what the promotion gives and what is still needed for it. */
    class Data {
        @SerializedName("PromotionDiscountTitle")
        var promotionDiscountTitle: String? = null

        @SerializedName("PromotionConditionTitle")
        var promotionConditionTitle: String? = null
    }
}
