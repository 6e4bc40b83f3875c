/*
 * Gson model of a card-binding response: a ReturnCode enum, an optional Data holding the
 * membership card code, and a message.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class MemberBindCardData (
    @SerializedName("ReturnCode")
    val returnCode: ReturnCode,
    @SerializedName("Data")
    val data: Data?,
    @SerializedName("Message")
    val message: String?
){

    data class Data(
        @SerializedName("MembershipCardCode")
        val membershipCardCode: String?
    )

    enum class ReturnCode {
        @SerializedName("API0001")
        API0001,
        @SerializedName("API0002")
        API0002
    }
}
