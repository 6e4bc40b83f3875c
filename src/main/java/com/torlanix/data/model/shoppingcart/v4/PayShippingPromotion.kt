package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * A promotion tied to a pay or shipping type, shown as a tag plus a line of text.
 */
data class PayShippingPromotion(
    @SerializedName("Tag")
    val tag: Text? = null,
    @SerializedName("Title")
    val title: Text? = null,
) {
    /** A piece of server text. */
    data class Text(
        @SerializedName("Text")
        val text: String? = null,
        @SerializedName("Color")
        val color: String? = null,
        @SerializedName("BackgroundColor")
        val backgroundColor: String? = null,
    )
}
