/*
 * Response envelope whose JSON Data key maps to detailsData; every field is nullable, so absent
 * keys stay null.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

data class VipMemberBenefitsDetails(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Data")
    val detailsData: VipMemberBenefitsDetailsData?,
    @SerializedName("Message")
    val message: String?
)
