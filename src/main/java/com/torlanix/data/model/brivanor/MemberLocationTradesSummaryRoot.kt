package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Answer of GetMemberLocationTradesSummary: the member's trade total in physical stores and the
 * channel and custom-rule lists shown with it. The no-argument form is the empty answer.
 */
data class MemberLocationTradesSummaryRoot(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val datum: Data? = null,
) {
    data class Data(
        @SerializedName("LocationTradesSum")
        val locationTradesSum: BigDecimal? = null,
        @SerializedName("VipMemberChannelList")
        val vipMemberChannelList: ArrayList<VipMemberChannelList>? = null,
        @SerializedName("VipMemberCustomRuleList")
        val vipMemberCustomRuleList: ArrayList<VipMemberCustomRuleList>? = null,
    )
}
