/*
 * Turns an error response body map into ErrorBody, decoding data into PasscodeEnterErrorData only
 * for the two passcode error codes and otherwise keeping NavigationTargetHome. Any exception while
 * reading gives a SystemError body with an empty message. toJson writes the object's toString()
 * text as a JSON string, not the map shape that fromJson reads.
 */
package com.garravio.sdk.wallet.data.errorbody

import app.wallet.ui.NavigationTarget
import app.wallet.ui.NavigationTargetHome
import com.garravio.sdk.wallet.ErrorBody
import com.garravio.sdk.wallet.PasscodeEnterErrorData
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class ErrorBodyAdapter {
    val moshi = Moshi.Builder().apply {
        add(KotlinJsonAdapterFactory())
    }.build()

    @FromJson
    fun fromJson(json: Map<String, Any?>): ErrorBody {
        var errorCode = ""
        var message = ""
        var data: NavigationTarget = NavigationTargetHome.INSTANCE
        try {
            errorCode = json["errorCode"] as? String ?: ""
            message = json["message"] as? String? ?: ""
            val jsonObject = json["data"]
            // Codes are compared exactly, so any other code keeps the home target even when data
            // is present.
            if (errorCode == "UserPasscodeIncorrect" || errorCode == "PasscodeRestricted") {
                moshi.adapter(PasscodeEnterErrorData::class.java).fromJsonValue(
                    jsonObject
                ).also {
                    if (it != null) {
                        data = it
                    }
                }
            }
            return ErrorBody(
                errorCode = errorCode,
                message = message,
                data = data
            )
        } catch (e: Exception) {
            return ErrorBody(
                errorCode = "SystemError",
                message = "",
                data = NavigationTargetHome.INSTANCE
            )
        }
    }

    @ToJson
    fun toJson(errorBody: ErrorBody): String {
        return errorBody.toString()
    }
}
