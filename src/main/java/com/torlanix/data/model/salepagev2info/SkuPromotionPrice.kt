/*
 * Carries one SKU's promotion price as read by Gson, with both fields nullable.
 */
package com.torlanix.data.model.salepagev2info

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class SkuPromotionPrice(
    /**
     * 商品Id
     */
    @SerializedName("SkuId")
    val skuId: Long?,

    /**
     * 促銷價格
     */
    @SerializedName("Price")
    val price: BigDecimal?
)
