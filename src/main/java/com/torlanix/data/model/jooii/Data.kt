/*
 * Holds the "is_active" flag found inside CmsRecommendationSettingResponse's data object.
 */
package com.torlanix.data.model.jooii

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("is_active")
    val isActive: Boolean,
)
