/*
 * Parses a recommendation whose transactionType names its kind and whose data holds the matching
 * object. The kind is matched case-insensitively against RecommendationType names, and data is
 * decoded as PaymentRecommendation or DepositRecommendation to match; unmatched kinds and null
 * data yield WalletResultEmpty.
 */
package com.garravio.sdk.wallet.data.recommend

import com.garravio.sdk.wallet.DepositRecommendation
import com.garravio.sdk.wallet.PaymentRecommendation
import com.garravio.sdk.wallet.RecommendationsData
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import common.RecommendationType
import app.wallet.ui.RecommendationPayload
import common.WalletResultEmpty
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal class RecommendationAdapter {
    val moshi =
        Moshi.Builder().apply { add(KotlinJsonAdapterFactory()) }.build()

    @FromJson
    fun fromJson(json: Map<String, Any?>): RecommendationsData {
        // Any exception while parsing, such as data of the wrong shape, yields a null type with an
        // empty payload, so this method does not throw on malformed input.
        return try {
            val transactionType: String = json["transactionType"] as? String ?: ""
            // For example "payment" or "PAYMENT" selects Payment; a missing or unknown value gives
            // null, which is kept as the result's type.
            val recommendationType: RecommendationType? =
                RecommendationType.values().firstOrNull { it.name.equals(transactionType, true) }
            val data: RecommendationPayload = when (recommendationType) {
                RecommendationType.Payment ->
                    moshi.adapter(PaymentRecommendation::class.java)
                        .fromJsonValue(json["data"]) ?: WalletResultEmpty.INSTANCE
                RecommendationType.Deposit ->
                    moshi.adapter(DepositRecommendation::class.java)
                        .fromJsonValue(json["data"]) ?: WalletResultEmpty.INSTANCE
                else -> WalletResultEmpty.INSTANCE
            }
            return RecommendationsData(
                transactionType = recommendationType,
                data = data,
            )
        } catch (e: Exception) {
            RecommendationsData(null, WalletResultEmpty.INSTANCE)
        }
    }

    @ToJson
    fun toJson(data: RecommendationsData): String {
        return data.toString()
    }
}
