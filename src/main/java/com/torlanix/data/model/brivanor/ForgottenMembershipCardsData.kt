package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Answer of MembershipCard/GetForgottenMembershipCards: the member's cards that are not bound in
 * the app, or API0007 (invalid verify code) / API0008 (expired verify code).
 */
data class ForgottenMembershipCardsData(
    @SerializedName("ReturnCode")
    val returnCode: ReturnCode? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: Data? = null,
) {
    data class Data(
        @SerializedName("MembershipCardList")
        val membershipCardList: List<MembershipCard>? = null,
    )

    data class MembershipCard(
        @SerializedName("MembershipCardCode")
        val membershipCardCode: String = "",
        @SerializedName("CardMetaId")
        val cardMetaId: Long = 0,
    )

    /** Gson leaves any other code null. */
    enum class ReturnCode {
        @SerializedName("API0001")
        API0001,
        @SerializedName("API0007")
        API0007,
        @SerializedName("API0008")
        API0008,
    }
}
