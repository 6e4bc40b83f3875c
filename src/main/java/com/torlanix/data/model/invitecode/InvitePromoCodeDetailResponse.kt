/*
 * Gson parses the invite detail call into this envelope and its nested detail. Every property is
 * nullable, so any missing key, including the whole Data block, reads as null.
 */
package com.torlanix.data.model.invitecode

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * Envelope of the invite detail call; the detail sits under "Data" and may be null.
 */
data class InvitePromoCodeDetailResponse(
    @SerializedName("ReturnCode")
    val returnCode: String?,

    @SerializedName("Data")
    val invitePromoCodeDetail: InvitePromoCodeDetail?,

    @SerializedName("Message")
    val message: String?,
) {
    /**
     * Property names differ from the keys: StartDateTime and EndDateTime fill startTime and
     * endTime, and RuleDescription fills rules.
     */
    data class InvitePromoCodeDetail(
        @SerializedName("Name")
        val name: String?,

        @SerializedName("StartDateTime")
        val startTime: TorlanixDate?,

        @SerializedName("EndDateTime")
        val endTime: TorlanixDate?,

        @SerializedName("Description")
        val description: String?,

        @SerializedName("RuleDescription")
        val rules: List<String>?,

        @SerializedName("Campaign")
        val campaign: Campaign?,
    )
}
