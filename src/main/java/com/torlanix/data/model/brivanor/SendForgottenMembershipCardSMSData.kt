/*
 * Gson model whose only field is the response's return code, parsed into a nested enum.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class SendForgottenMembershipCardSMSData(
    @SerializedName("ReturnCode")
    val returnCode: ReturnCode?
) {
    /**
     * Gson sets returnCode to null when the JSON string matches none of these three constants.
     */
    enum class ReturnCode {

        @SerializedName("API0001")
        API0001,

        @SerializedName("API0002")
        API0002,

        @SerializedName("API0009")
        API0009
    }
}
