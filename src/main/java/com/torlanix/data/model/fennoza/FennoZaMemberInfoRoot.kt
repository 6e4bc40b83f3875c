package com.torlanix.data.model.fennoza

import com.google.gson.annotations.SerializedName

/**
 * Answer of MemberService/GetMemberInfo for the FennoZa reward-point page: the return code and the
 * CRM member's code and cell phone (the phone is null when the member has none).
 */
data class FennoZaMemberInfoRoot(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("CrmMemberInfo")
    val crmMemberInfo: CrmMemberInfo
) {
    data class CrmMemberInfo(
        @SerializedName("MemberCode")
        val memberCode: String?,
        @SerializedName("MemberCellPhone")
        val memberCellPhone: String?
    )
}
