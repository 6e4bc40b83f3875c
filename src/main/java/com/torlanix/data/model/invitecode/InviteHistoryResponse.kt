package com.torlanix.data.model.invitecode

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * Envelope of the invite history call: one page of invited members under "Data" with the total
 * count of the requested type. Every field may be absent.
 */
data class InviteHistoryResponse(
    @SerializedName("ReturnCode")
    val returnCode: String?,

    @SerializedName("Data")
    val inviteHistoryList: InviteHistoryList?,

    @SerializedName("Message")
    val message: String?,
) {
    data class InviteHistoryList(
        @SerializedName("TotalCount")
        val totalCount: Int?,

        @SerializedName("List")
        val histories: List<InviteHistory>?,
    )

    data class InviteHistory(
        @SerializedName("PromotionEngineId")
        val promotionEngineId: Long?,

        @SerializedName("MemberName")
        val memberName: String?,

        @SerializedName("MemberCellPhone")
        val memberCellPhone: String?,

        @SerializedName("Status")
        val status: Status?,

        @SerializedName("Description")
        val description: String?,

        @SerializedName("Campaign")
        val campaign: Campaign?,

        @SerializedName("FinishDateTime")
        val finishDateTime: TorlanixDate?,
    )
}
