/*
 * Card details that come back with a TapPay Google Pay result.
 */
package payment.gateway

import com.google.gson.annotations.SerializedName

/**
 * Every JSON key matches its property name; funding and cardType are integers, and every other
 * field is a string, including issuerZhTw.
 */
internal data class TapPayCardInfo(
    @SerializedName("binCode")
    private val binCode: String,
    @SerializedName("lastFour")
    private val lastFour: String,
    @SerializedName("issuer")
    private val issuer: String,
    @SerializedName("issuerZhTw")
    private val issuerZhTw: String,
    @SerializedName("bankId")
    private val bankId: String,
    @SerializedName("funding")
    private val funding: Int,
    @SerializedName("cardType")
    private val cardType: Int,
    @SerializedName("level")
    private val level: String,
    @SerializedName("country")
    private val country: String,
    @SerializedName("countryCode")
    private val countryCode: String,
)
