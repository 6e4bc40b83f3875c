/*
 * Gson model carrying a spec chart's content string, which may be null.
 */
package com.torlanix.data.model.salepage

import com.google.gson.annotations.SerializedName

data class SpecChartHTML(
    @SerializedName("content")
    val content: String?
)
