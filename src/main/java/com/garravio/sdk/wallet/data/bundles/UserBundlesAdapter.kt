/*
 * Converts a wallet bundle between its JSON form, given as a generic map, and UserBundle, for use
 * as an adapter object registered on a Moshi instance. fromJson decodes the details object into
 * MembershipCardBundleData only when the type names the membership-card bundle, and otherwise
 * keeps the idle payment state. toJson reverses this and writes details back as a string-keyed
 * map.
 */
package com.garravio.sdk.wallet.data.bundles

import app.wallet.ui.PaymentState
import app.wallet.ui.PaymentStateIdle
import com.garravio.sdk.wallet.MembershipCardBundleData
import com.garravio.sdk.wallet.UserBundle
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.json.JSONException
import org.json.JSONObject

class UserBundlesAdapter {
    /**
     * Separate Moshi built only with the Kotlin reflection factory and used to decode and encode
     * the nested details; this adapter is not registered on it.
     */
    val moshi = Moshi.Builder().apply {
        add(KotlinJsonAdapterFactory())
    }.build()

    @FromJson
    fun fromJson(json: Map<String, Any>): UserBundle {
        // Defaults double as the result for an unknown type or missing details: an empty
        // type/value and PaymentStateIdle.INSTANCE.
        var type = ""
        var value = ""
        var data: PaymentState = PaymentStateIdle.INSTANCE
        try {
            type = json["type"] as? String ?: ""
            value = json["value"] as? String ?: ""
            val jsonObject = json["details"]
            // Matching ignores case, so "membershipcard" selects BundleType.MemberShipCard; a type
            // with no match leaves data at its idle default.
            val bundleType: BundleType? = BundleType.values().find {
                it.name.equals(type, true)
            }
            if (bundleType != null) {
                when (bundleType) {
                    BundleType.MemberShipCard -> {
                        // fromJsonValue takes the raw map value; a JSON null details gives null
                        // and keeps the default, while details of the wrong shape throw and are
                        // caught below.
                        moshi.adapter(MembershipCardBundleData::class.java).fromJsonValue(
                            jsonObject
                        ).also {
                            if (it != null) {
                                data = it
                            }
                        }
                    }
                    else -> {}
                }
            }
            return UserBundle(
                type = type,
                value = value,
                details = data
            )
        } catch (e: Exception) {
            // Any exception discards the type and value already read, not only the details.
            return UserBundle(
                type = "",
                value = "",
                details = PaymentStateIdle.INSTANCE
            )
        }
    }

    @ToJson
    @Throws(JSONException::class)
    fun toJson(bundleData: UserBundle): Map<String, Any> {

        var details: Any? = null
        // Exact, case-sensitive comparison, unlike the match in fromJson, so a bundle read with
        // type "membershipcard" is written back with empty details.
        if (bundleData.type == BundleType.MemberShipCard.name) {
            details = (bundleData.details as? MembershipCardBundleData)?.let { moshi.adapter(MembershipCardBundleData::class.java).toJsonValue(it) }
        }
        // Only a JSONObject or map value is copied key by key; any other details value gives an
        // empty map.
        val detailsMap = mutableMapOf<String, Any>().also { rrr ->
            (details as? JSONObject)?.let { jsonObject ->
                jsonObject.keys().forEach {
                    rrr.put(it, jsonObject.get(it))
                }
            }
            (details as? Map<*, *>)?.forEach { (k, v) ->
                if (k is String && v != null) rrr.put(k, v)
            }
        }
        // "details" is always present in the output, as an empty map when nothing was copied.
        return mapOf(
            "type" to bundleData.type,
            "value" to bundleData.value,
            "details" to detailsMap
        )
    }
}
