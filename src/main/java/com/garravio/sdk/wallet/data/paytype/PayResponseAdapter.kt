/*
 * Builds a PayResponse from a pay response map, turning a missing or mistyped string into an empty
 * string and amount into 0, and choosing the payTypeData class by PayType.from(payType). Unlike
 * PayTypeDataAdapter, fromJson has no try/catch, so an error while decoding amount or payTypeData
 * propagates to the Moshi caller. toJson writes toString() text as a JSON string.
 */
package com.garravio.sdk.wallet.data.paytype

import app.wallet.ui.WalletEffect
import app.wallet.ui.WalletEffectNone
import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.PayResponse
import com.garravio.sdk.wallet.StoredValuePayTypeData
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class PayResponseAdapter {
    val moshi = Moshi.Builder().apply {
        add(KotlinJsonAdapterFactory())
    }.build()

    @FromJson
    fun fromJson(json: Map<String, Any?>): PayResponse {
        var payload: PayResponse
        var paymentUrl: String? = null
        var status = ""
        var tradeId = ""
        var amount = 0
        var currency = ""
        var paymentMethodUuid = ""
        var walletTransactionId = ""
        var payType = ""
        lateinit var payTypeData: WalletEffect
        var finishedAt = ""
        var redirectUrl = ""

        // paymentUrl is the only field left nullable; a missing or non-string value stays null
        // instead of becoming empty.
        paymentUrl = json["paymentUrl"] as? String
        status = json["status"] as? String ?: ""
        tradeId = json["tradeId"] as? String ?: ""
        // amount goes through Moshi's Int adapter because a decoded JSON map holds numbers as
        // Double; 1500.0 becomes 1500, a fractional 12.5 throws, and an absent or null value gives
        // 0.
        amount = moshi.adapter(Int::class.java).nullSafe().fromJsonValue(json["amount"]) ?: 0
        currency = json["currency"] as? String ?: ""
        paymentMethodUuid = json["paymentMethodUuid"] as? String ?: ""
        walletTransactionId = json["walletTransactionId"] as? String ?: ""
        payType = json["payType"] as? String ?: ""
        val payTypeJsonObject = json["payTypeData"]
        finishedAt = json["finishedAt"] as? String ?: ""
        redirectUrl = json["redirectUrl"] as? String ?: ""

        // A payType that maps to neither case falls to else, which gives WalletEffectNone whatever
        // payTypeData contains.
        when (PayType.from(payType)) {
            PayType.StoredValue -> {
                // A JSON null payload falls back to WalletEffectNone.INSTANCE so payTypeData is always set
                // before use.
                payTypeData =
                    moshi.adapter(StoredValuePayTypeData::class.java)
                        .fromJsonValue(payTypeJsonObject) ?: (WalletEffectNone.INSTANCE)
            }
            PayType.CreditCard -> {
                // A payTypeData shape that doesn't fit CreditCardPayTypeData throws out of
                // fromJson, since nothing here catches it.
                payTypeData =
                    moshi.adapter(CreditCardPayTypeData::class.java).fromJsonValue(
                        payTypeJsonObject
                    ) ?: (WalletEffectNone.INSTANCE)
            }
            else -> {
                payTypeData = WalletEffectNone.INSTANCE
            }
        }

        payload = PayResponse(
            paymentUrl = paymentUrl,
            status = status,
            tradeId = tradeId,
            amount = amount,
            currency = currency,
            paymentMethodUuid = paymentMethodUuid,
            walletTransactionId = walletTransactionId,
            payType = payType,
            payTypeData = payTypeData,
            finishedAt = finishedAt,
            redirectUrl = redirectUrl
        )
        return payload
    }

    @ToJson
    fun toJson(payResponse: PayResponse): String {
        // Output is the toString() text, so it cannot be read back by fromJson.
        return payResponse.toString()
    }
}
