/*
 * Gson model for one resized_contents entry, with a nullable string under each of the keys l, m,
 * org and s.
 */
package com.torlanix.data.model.ixrorix

import com.google.gson.annotations.SerializedName

data class ResizedContent(
    @SerializedName("l")
    val l: String? = null,
    @SerializedName("m")
    val m: String? = null,
    @SerializedName("org")
    val org: String? = null,
    @SerializedName("s")
    val s: String? = null,
)
