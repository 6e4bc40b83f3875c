/*
 * Holds a Gson-parsed response made of a message, a return code and the referee settings payload.
 */
package com.torlanix.data.model.referee

import com.google.gson.annotations.SerializedName

data class LocationRefereeSetting(
    @SerializedName("Message")
    var message: String? = null,

    @SerializedName("ReturnCode")
    var returnCode: ReturnCode? = null,

    @SerializedName("Data")
    var data: RefereeSettingInfo? = null,
) {
    /**
     * Gson maps only these two code strings; any other code deserializes to null.
     */
    enum class ReturnCode {
        @SerializedName("API0001")
        API0001,
        @SerializedName("API2003")
        API2003,
    }
}
