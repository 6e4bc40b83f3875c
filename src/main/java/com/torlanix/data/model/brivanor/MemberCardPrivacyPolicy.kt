/*
 * Gson model holding only a nullable Data string, with no return code or message.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class MemberCardPrivacyPolicy(
    @SerializedName("Data")
    val data: String?
)
