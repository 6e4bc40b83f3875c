/*
 * Wraps a user scope match result with the server's message and return code, and every field may
 * be null.
 */
package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName

data class PromotionEngineIsMatchedUserScopesReturnCode(
    @SerializedName("Data")
    val data: PromotionEngineIsMatchedUserScopesData?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("ReturnCode")
    val returnCode: String?
)
