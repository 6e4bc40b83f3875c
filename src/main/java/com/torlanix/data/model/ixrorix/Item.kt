/*
 * One entry of the coordinate reply: text fields are nullable, and resized contents default to an
 * empty list.
 */
package com.torlanix.data.model.ixrorix

import com.google.gson.annotations.SerializedName

data class Item(
    @SerializedName("brand_name")
    val brandName: String? = null,
    @SerializedName("cid")
    val cid: String? = null,
    @SerializedName("include_video")
    val includeVideo: String? = null,
    @SerializedName("resized_contents")
    val resizedContents: List<ResizedContent> = emptyList(),
    @SerializedName("staff_nick_name")
    val staffNickName: String? = null,
    @SerializedName("user_height")
    val userHeight: String? = null,
)
