/*
 * Holds one timed promotion for a member group, read from and written to JSON through the shared
 * GsonHolder instance. The companion helpers convert whole lists, and toSkuPricePromotion turns a
 * nullable instance into a SkuPricePromotion with no missing values.
 */
package com.torlanix.data.model.salepagev2info

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.SkuDiscountPrice
import com.torlanix.data.model.promotionprice.SkuPricePromotion
import java.math.BigDecimal
import api2.GsonHolder

/**
 * 商品經過定時調整後的新商品價格
 */
data class PromotionPrice(
    /**
     * 會員群組 商品 打折價
     */
    @SerializedName("PriceList")
    val priceList: List<SkuPromotionPrice>?,

    /**
     * 促銷引擎 ID
     */
    @SerializedName("PromotionEngineId")
    val promotionEngineId: Long?,

    /**
     * 會員群組 ID
     */
    @SerializedName("MemberCollectionId")
    val memberCollectionId: String?,

    /**
     * 促銷開始時間
     */
    @SerializedName("StartDateTime")
    val startDateTime: TorlanixDate?,

    /**
     * 促銷結束時間
     */
    @SerializedName("EndDateTime")
    val endDateTime: TorlanixDate?,

    /**
     * 促銷標記
     */
    @SerializedName("Label")
    val label: String?
) {
    companion object {
        @JvmStatic
        fun from(json: String?): List<PromotionPrice> {
            return try {
                // Null or empty input returns an empty list before Gson is called.
                if (json.isNullOrEmpty()) return emptyList()
                // The anonymous TypeToken keeps the generic element type, so Gson builds
                // PromotionPrice objects instead of plain maps.
                GsonHolder.gson.fromJson(json, object : TypeToken<List<PromotionPrice>>() {}.type)
            } catch (e: Throwable) {
                // Every parse failure becomes an empty list, so a caller cannot tell bad JSON from
                // no promotions.
                emptyList()
            }
        }

        @JvmStatic
        fun toJson(list: List<PromotionPrice>?): String {
            // A null list becomes an empty string, which from turns back into an empty list.
            return list?.let {
                GsonHolder.gson.toJson(it)
            } ?: ""
        }
    }
    fun toSkuPricePromotion(): SkuPricePromotion {
        // Missing fields take defaults: 0 for the id and times, an empty string for label and
        // group id.
        return SkuPricePromotion(
            promotionEngineId = promotionEngineId ?: 0L,
            label = label ?: "",
            priceList = priceList?.map {
                // A price entry without a SKU id or price is kept as SKU 0 or a zero price, not
                // dropped.
                SkuDiscountPrice(
                    skuId = it.skuId ?: 0L,
                    price = it.price ?: BigDecimal.ZERO
                )
            } ?: emptyList(),
            memberCollectionId = memberCollectionId ?: "",
            startDateTime = startDateTime?.getTimeLong() ?: 0L,
            endDateTime = endDateTime?.getTimeLong() ?: 0L
        )
    }
}
