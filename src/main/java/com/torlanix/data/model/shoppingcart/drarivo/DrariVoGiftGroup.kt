package com.torlanix.data.model.shoppingcart.drarivo

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The gifts of one gift rule: the rule's promotion tag or collection id, the amount or piece count
 * the cart must reach, and the gift sale pages (telreMex).
 */
data class DrariVoGiftGroup(
    @SerializedName("PromotionTag")
    val promotionTag: String?,
    @SerializedName("CollectionId")
    val collectionId: String?,
    @SerializedName("ReachPrice")
    val reachPrice: BigDecimal?,
    @SerializedName("ReachPiece")
    val reachPiece: Int?,
    @SerializedName("SalePageList")
    val telreMex: List<DrariVoSalePage>?,
)
