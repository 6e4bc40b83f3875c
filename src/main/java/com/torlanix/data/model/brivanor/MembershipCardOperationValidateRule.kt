/*
 * Lists the rules for validating a card operation. Gson reads each one by its serialized name,
 * which matches the enum name, so from() and Gson resolve the same strings.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

enum class MembershipCardOperationValidateRule {
    @SerializedName("None")
    None,

    @SerializedName("SuffixMembershipCardCode")
    SuffixMembershipCardCode,

    @SerializedName("PrefixMembershipCardCode")
    PrefixMembershipCardCode,

    @SerializedName("FullMembershipCardCode")
    FullMembershipCardCode,

    @SerializedName("CellphoneVerifyCode")
    CellphoneVerifyCode,

    @SerializedName("Unknown")
    Unknown;

    companion object {
        /**
         * Checks values() in declaration order. "PrefixMembershipCardCode" returns that entry,
         * while null, "" or "prefixmembershipcardcode" falls through to Unknown.
         */
        fun from(rule: String?): MembershipCardOperationValidateRule {
            MembershipCardOperationValidateRule.values().forEach {
                if (it.name == rule) {
                    return it
                }
            }
            return Unknown
        }
    }
}
