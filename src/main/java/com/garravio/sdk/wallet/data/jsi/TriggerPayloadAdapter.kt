/*
 * Parses a trigger event map into TriggerPayload, choosing the data type from the action that
 * JsiAction.JsiActionParser.parse returns for eventType. Token updates decode into
 * TriggerAppTokenData and close-wallet events into JsiErrorPayload; every other action keeps null
 * data. Parsing runs in two guarded stages, and a failure in either gives an empty event type and
 * null data.
 */
package com.garravio.sdk.wallet.data.jsi

import com.garravio.sdk.wallet.JsiErrorPayload
import com.garravio.sdk.wallet.TriggerAppTokenData
import com.garravio.sdk.wallet.TriggerPayload
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class TriggerPayloadAdapter {
    val moshi = Moshi.Builder().apply {
        add(KotlinJsonAdapterFactory())
    }.build()

    @FromJson
    fun fromJson(json: Map<String, Any?>): TriggerPayload {
        var eventType: String
        var dataJsonValue: Any?
        var action: JsiAction?

        try {
            eventType = json["eventType"] as? String ?: ""
            dataJsonValue = json["data"]
            // An exception thrown by parse is caught here, before any data is decoded.
            action = JsiAction.JsiActionParser.parse(eventType)

        } catch (e: Exception) {
            return TriggerPayload(
                eventType = "",
                data = null
            )
        }

        try {
            // A JSON null data value decodes to null, so the payload keeps its event type with
            // null data.
            when (action) {
                JsiAction.UpdateToken -> moshi.adapter(TriggerAppTokenData::class.java).fromJsonValue(
                    dataJsonValue
                ).run {
                    return TriggerPayload(
                        eventType = eventType,
                        data = this
                    )
                }
                JsiAction.CloseWallet -> moshi.adapter(JsiErrorPayload::class.java).fromJsonValue(
                    dataJsonValue
                ).run {
                    return TriggerPayload(
                        eventType = eventType,
                        data = this
                    )
                }
                else ->
                    return TriggerPayload(
                        eventType = eventType,
                        data = null
                    )
            }
        } catch (e: Exception) {
            return TriggerPayload(
                eventType = "",
                data = null
            )
        }
    }

    @ToJson
    fun toJson(bundleData: TriggerPayload): String {
        // Writes the toString() text as a JSON string, not the map form that fromJson reads.
        return bundleData.toString()
    }
}
