package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One tier (step) of a free-gift promotion: reached at reachPiece items or reachPrice amount, it
 * lets the customer pick canSelectedQty gifts; promotionTag names the tier in gift requests.
 */
data class DrariVoRule(
    @SerializedName("PromotionTag")
    val promotionTag: String? = null,
    @SerializedName("IsMatch")
    val isMatch: Boolean? = null,
    @SerializedName("ReachPiece")
    val reachPiece: Int? = null,
    @SerializedName("ReachPrice")
    val reachPrice: BigDecimal? = null,
    @SerializedName("CanSelectedQty")
    val canSelectedQty: Int? = null,
    @SerializedName("IsRepeatable")
    val isRepeatable: Boolean? = null,
)
