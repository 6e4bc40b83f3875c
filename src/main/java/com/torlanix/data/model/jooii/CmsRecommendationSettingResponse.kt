/*
 * Gson envelope for a recommendation setting, whose lowercase "code" key fills returnCode.
 */
package com.torlanix.data.model.jooii

import com.google.gson.annotations.SerializedName

data class CmsRecommendationSettingResponse(
    @SerializedName("code")
    val returnCode: String,
    @SerializedName("message")
    val message: String?,
    @SerializedName("data")
    val data: Data,
)
