/*
 * Gson model with a return code and a nested Data holding a nullable count, both fields defaulting
 * to null.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class StampPointInfo(
    @SerializedName("ReturnCode")
    val returnCode: ReturnCode? = null,
    @SerializedName("Data")
    val data: Data? = null
) {
    data class Data(
        @SerializedName("Count")
        val count: Int?
    )

    /**
     * API0001 is the only listed constant, so any other code string deserializes to a null
     * returnCode.
     */
    enum class ReturnCode {
        @SerializedName("API0001")
        API0001
    }
}
