/*
 * Request body carrying a list of tags, serialized under the "tags" key.
 */
package com.torlanix.data.model.jooii

import com.google.gson.annotations.SerializedName

data class W2iRequestBody(
    @SerializedName("tags")
    val tags: List<String>,
) : JooiiRequestBody
