/*
 * Gson envelope pairing a return code and message with the invite details read from "Data".
 */
package com.torlanix.data.model.invitecode

import com.google.gson.annotations.SerializedName

data class InvitePromoCodeResponse(
    @SerializedName("ReturnCode")
    val returnCode: String?,

    @SerializedName("Data")
    val invitePromoCodeInfo: InvitePromoCodeInfo?,

    @SerializedName("Message")
    val message: String?,
)
