/*
 * Scalar fields are read with safe casts and defaults, while amount and the nested objects are
 * decoded from the raw map values through a private Moshi instance using fromJsonValue. Two string
 * fields act as selectors: payType picks the class for payTypeData, and channel picks the class
 * for transactionTypeData. Only nextAction can end up null in the result. A nested value of the
 * wrong shape is not caught here and surfaces as an exception from fromJson.
 */
package com.garravio.sdk.wallet.data.paytype

import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.CreditCardTransactionTypeData
import com.garravio.sdk.wallet.NextAction
import com.garravio.sdk.wallet.StoredValuePayTypeData
import com.garravio.sdk.wallet.TransactionResponse
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import app.wallet.ui.DisplayState
import app.wallet.ui.DisplayStateEmpty
import app.wallet.ui.WalletEffect
import app.wallet.ui.WalletEffectNone
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Moshi adapter that turns a loosely typed JSON map into TransactionResponse, substituting defaults
 * instead of failing on missing or mistyped fields.
 */
internal class TransactionResponseAdapter {
    /**
     * Built separately from the Moshi that registers this adapter, so nested values are decoded by
     * reflection over the Kotlin classes without this adapter in play.
     */
    val moshi =
        Moshi.Builder().apply { add(KotlinJsonAdapterFactory()) }.build()

    @FromJson
    fun fromJson(json: Map<String, Any?>): TransactionResponse {
        val status: String = json["status"] as? String ?: ""
        val tradeId: String = json["tradeId"] as? String ?: ""
        // Decoded with the Int adapter instead of a cast because numbers in a generic map arrive
        // as Double: 1500.0 becomes 1500, a missing key gives 0, and a fractional value such as
        // 12.5 throws.
        val amount: Int =
            moshi.adapter(Int::class.javaObjectType).fromJsonValue(json["amount"]) ?: 0
        val currency: String = json["currency"] as? String ?: ""
        val paymentMethodUuid: String = json["paymentMethodUuid"] as? String ?: ""
        val walletTransactionId: String = json["walletTransactionId"] as? String ?: ""
        val payType: String = json["payType"] as? String ?: ""
        // The payType string picks which class payTypeData is parsed as; an unknown pay type or a
        // null parse result yields WalletEffectNone.
        val payTypeData: WalletEffect =
            when (PayType.from(payType)) {
                PayType.StoredValue ->
                    moshi.adapter(StoredValuePayTypeData::class.java)
                        .fromJsonValue(json["payTypeData"]) ?: WalletEffectNone.INSTANCE
                PayType.CreditCard ->
                    moshi.adapter(CreditCardPayTypeData::class.java)
                        .fromJsonValue(json["payTypeData"]) ?: WalletEffectNone.INSTANCE
                else -> WalletEffectNone.INSTANCE
            }

        val finishedAt: String = json["finishedAt"] as? String ?: ""

        // The JSON key channel feeds both the selector below and the channel field of the result.
        val transactionType: String = json["channel"] as? String ?: ""
        // Only the Online type has typed data; every other channel gets DisplayStateEmpty.
        val transactionTypeData: DisplayState =
            when (TransactionType.from(transactionType)) {
                TransactionType.Online ->
                    moshi.adapter(CreditCardTransactionTypeData::class.java)
                        .fromJsonValue(json["transactionTypeData"]) ?: DisplayStateEmpty.INSTANCE
                else -> DisplayStateEmpty.INSTANCE
            }
        // No default here: an absent or null nextAction stays null in the result.
        val nextAction: NextAction? =
            moshi.adapter(NextAction::class.java).fromJsonValue(json["nextAction"])
        return TransactionResponse(
            status = status,
            tradeId = tradeId,
            amount = amount,
            currency = currency,
            paymentMethodUuid = paymentMethodUuid,
            walletTransactionId = walletTransactionId,
            payType = payType,
            payTypeData = payTypeData,
            finishedAt = finishedAt,
            channel = transactionType,
            transactionTypeData = transactionTypeData,
            nextAction = nextAction,
        )
    }

    /**
     * Writes the toString text as a single JSON string rather than a field-by-field object, so the
     * output is not in the map shape that fromJson reads.
     */
    @ToJson
    fun toJson(transaction: TransactionResponse): String {
        return transaction.toString()
    }
}
