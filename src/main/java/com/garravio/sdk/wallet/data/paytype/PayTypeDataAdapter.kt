/*
 * Decodes a payment method map into PaymentMethod, choosing the payTypeData class from payType and
 * decoding connections with a list adapter built once. Top-level fields are read first and the
 * nested values second, each stage in its own try, and any failure returns the no-argument
 * PaymentMethod() instead of a partly filled one. toJson writes toString() text as a JSON string.
 */
package com.garravio.sdk.wallet.data.paytype

import app.wallet.ui.WalletEffect
import app.wallet.ui.WalletEffectNone
import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.PaymentMethodConnection
import com.garravio.sdk.wallet.PaymentMethod
import com.garravio.sdk.wallet.StoredValuePayTypeData
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class PayTypeDataAdapter {
    val moshi: Moshi = Moshi.Builder().apply {
        add(KotlinJsonAdapterFactory())
    }.build()

    /**
     * Built once per adapter instance from the parameterized List<PaymentMethodConnection> type,
     * so each element is decoded as a PaymentMethodConnection and not left as a raw map.
     */
    val connectionsAdapter: JsonAdapter<List<PaymentMethodConnection>> = moshi.adapter<List<PaymentMethodConnection>>(
        Types.newParameterizedType(
        List::class.java, PaymentMethodConnection::class.java
    ))

    @FromJson
    fun fromJson(json: Map<String, Any?>): PaymentMethod {
        var uuid = ""
        var payType = ""
        var payloadPayTypeData: Any? = null
        var isDefault = false
        var isExpired = false
        var bundledUtcDateTime = ""
        var connections: List<PaymentMethodConnection> = emptyList()

        var payTypeData: WalletEffect? = null
        var enumpPyType: PayType? = null

        // Reading top-level fields is isolated so a failure here returns a default PaymentMethod
        // before any nested parsing.
        try {

            uuid = json["uuid"] as? String ?: ""
            payType = json["payType"] as? String ?: ""
            payloadPayTypeData = json["payTypeData"]
            // Both flags must be JSON booleans; a string such as "true" falls back to false rather
            // than throwing.
            isDefault = json["isDefault"] as? Boolean ?: false
            isExpired = json["isExpired"] as? Boolean ?: false
            bundledUtcDateTime = json["bundledUtcDateTime"] as? String ?: ""
            enumpPyType = PayType.from(payType)

        } catch (e: Exception) {
            return PaymentMethod()
        }

        // A failure in payTypeData or connections discards every field already read and returns a
        // default PaymentMethod.
        try {

            // A type matching neither case gets WalletEffectNone, while every top-level field is
            // still kept.
            when (enumpPyType) {
                PayType.StoredValue -> {
                    payTypeData = moshi.adapter(StoredValuePayTypeData::class.java).fromJsonValue(
                        payloadPayTypeData
                    ) ?: WalletEffectNone.INSTANCE
                }
                PayType.CreditCard -> {
                    payTypeData =
                        moshi.adapter(CreditCardPayTypeData::class.java).fromJsonValue(
                            payloadPayTypeData
                        ) ?: WalletEffectNone.INSTANCE
                }
                else -> {
                    payTypeData = WalletEffectNone.INSTANCE
                }
            }

            // An absent or null connections value gives an empty list; an element that fails to
            // decode throws, and the catch below drops the whole result.
            connections = connectionsAdapter.fromJsonValue(json["connections"]) ?: emptyList()

            return PaymentMethod(
                uuid = uuid,
                payType = payType,
                payTypeData = payTypeData,
                isDefault = isDefault,
                isExpired = isExpired,
                bundledUtcDateTime = bundledUtcDateTime,
                connections = connections
            )

        } catch (e: Exception) {
            return PaymentMethod()
        }
    }

    @ToJson
    fun toJson(paymentMethod: PaymentMethod): String {
        // Output is the toString() text, so fromJson cannot read it back.
        return paymentMethod.toString()
    }
}
