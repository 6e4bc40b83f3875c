package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Answer of GetCardMetas: the shop's membership card designs, each with the id member cards refer
 * to (cardMetaId), its title and card image.
 */
data class MembershipCardMeta(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: List<CardMeta>? = null,
) {
    /** One card design. */
    data class CardMeta(
        @SerializedName("Id")
        val id: Long = 0,
        @SerializedName("Title")
        val title: String? = null,
        @SerializedName("ImageUrl")
        val imageUrl: String? = null,
    )
}
