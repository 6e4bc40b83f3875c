/*
 * Gson model of one template: an id, a type string and its ordered field list.
 */
package com.torlanix.data.model.productcard

import com.google.gson.annotations.SerializedName

data class Template(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("templateFields")
    val templateFields: List<TemplateField>
)
