/*
 * Benefits text and change-return content from JSON, each null when its key is missing.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

data class VipMemberBenefitsDetailsData(
    @SerializedName("Benefits")
    val benefits: String?,
    @SerializedName("ChangeReturnContent")
    val changeReturnContent: String?
)
