/*
 * Gson model holding a list of templates plus the pageSize and totalSize integers beside it.
 */
package com.torlanix.data.model.productcard

import com.google.gson.annotations.SerializedName

data class TemplateData(
    @SerializedName("templates")
    val templates: List<Template>,
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("totalSize")
    val totalSize: Int
)
