/*
 * The TapPay form of the Google Pay result data.
 */
package payment.gateway

import com.google.gson.annotations.SerializedName

/**
 * Pairs the prime with its card details.
 */
internal data class TapPayGooglePayResult(
    @SerializedName("prime")
    private val prime: String,
    @SerializedName("cardInfo")
    private val cardInfo: TapPayCardInfo,
) : GooglePayResult
