/*
 * Turns a promotion price from any of four sources into one PricePromotion: a GraphQL fragment, an
 * info-module PromotionPrice, a PricePromotionResponse or a CMS response. Each factory accepts
 * null and fills every missing value with 0L, "" or BigDecimal.ZERO, so callers never see nulls.
 * PricePromotionMapper then reads these defaults. A start of 0 counts as already started, an end
 * of 0 as open-ended, and an empty member collection id as open to everyone. So a source without
 * dates or a collection gives a promotion that is always active for all members.
 */
package com.torlanix.data.model.promotionprice

import app.promotion.data.PricePromotionCmsResponse
import com.torlanix.data.model.infomodule.PromotionPrice
import java.math.BigDecimal

/**
 * A promotion price of a sale page: the price [price] that promotion engine [promotionEngineId]
 * gives between [startDateTime] and [endDateTime] (epoch millis), to the members of
 * [memberCollectionId] when it is not empty, with its [label]. Missing values become 0 or "".
 */
data class PricePromotion(
    val promotionEngineId: Long,
    val label: String,
    val price: BigDecimal,
    val memberCollectionId: String,
    val startDateTime: Long,
    val endDateTime: Long,
) {
    companion object {
        /**
         * The fragment's price goes through its string form into BigDecimal. Its id and timestamp
         * are widened with toLong.
         */
        @JvmStatic
        fun from(promotionPrice: com.torlanix.graphql.api.fragment.PromotionPrice?): PricePromotion =
            PricePromotion(
                promotionEngineId = promotionPrice?.promotionEngineId?.toLong() ?: 0L,
                label = promotionPrice?.label.orEmpty(),
                price = promotionPrice?.price?.toString()?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
                memberCollectionId = promotionPrice?.memberCollectionId.orEmpty(),
                startDateTime = promotionPrice?.startDateTime?.timestamp?.toLong() ?: 0L,
                endDateTime = promotionPrice?.endDateTime?.timestamp?.toLong() ?: 0L,
            )

        /**
         * Dates come from the TorlanixDate-style timeLong, read as epoch millis.
         */
        @JvmStatic
        fun from(promotionPrice: PromotionPrice?): PricePromotion =
            PricePromotion(
                promotionEngineId = promotionPrice?.promotionEngineId ?: 0L,
                label = promotionPrice?.label.orEmpty(),
                price = promotionPrice?.price ?: BigDecimal.ZERO,
                memberCollectionId = promotionPrice?.memberCollectionId.orEmpty(),
                startDateTime = promotionPrice?.startDateTime?.timeLong ?: 0L,
                endDateTime = promotionPrice?.endDateTime?.timeLong ?: 0L,
            )

        @JvmStatic
        fun from(response: PricePromotionResponse?): PricePromotion =
            PricePromotion(
                promotionEngineId = response?.promotionEngineId ?: 0L,
                label = response?.label.orEmpty(),
                price = response?.price ?: BigDecimal.ZERO,
                memberCollectionId = response?.memberCollectionId.orEmpty(),
                startDateTime = response?.startDateTime?.timeLong ?: 0L,
                endDateTime = response?.endDateTime?.timeLong ?: 0L,
            )

        /**
         * The CMS response already holds epoch-millis Longs, so its dates are copied as they are,
         * with null becoming 0.
         */
        @JvmStatic
        fun from(response: PricePromotionCmsResponse?): PricePromotion =
            PricePromotion(
                promotionEngineId = response?.promotionEngineId ?: 0L,
                label = response?.label.orEmpty(),
                price = response?.price ?: BigDecimal.ZERO,
                memberCollectionId = response?.memberCollectionId.orEmpty(),
                startDateTime = response?.startDateTime ?: 0L,
                endDateTime = response?.endDateTime ?: 0L,
            )
    }
}
