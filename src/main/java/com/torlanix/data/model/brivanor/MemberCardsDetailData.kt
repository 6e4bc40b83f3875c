package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Answer of the member cards detail call: per card code, its loyalty points, what they are worth
 * in money and the stored value balance. The no-argument form is the empty answer used when the
 * call is skipped or fails.
 */
data class MemberCardsDetailData(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: List<CardDetail>? = null,
) {
    /** The amounts of one card, found by its [code]. */
    data class CardDetail(
        @SerializedName("Code")
        val code: String? = null,
        @SerializedName("Point")
        val point: BigDecimal? = null,
        @SerializedName("PointsToDollars")
        val pointsToDollars: BigDecimal? = null,
        @SerializedName("WalletAmount")
        val walletAmount: BigDecimal? = null,
    )
}
