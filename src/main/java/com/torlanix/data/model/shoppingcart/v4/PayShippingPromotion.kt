package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A promotion tied to a pay or shipping type, shown as a tag plus a line of text.
 */
@Parcelize
data class PayShippingPromotion(
    @SerializedName("Tag")
    val tag: Text? = null,
    @SerializedName("Title")
    val title: Text? = null,
) : Parcelable {
    /** A piece of server text. */
    @Parcelize
    data class Text(
        @SerializedName("Text")
        val text: String? = null,
        @SerializedName("Color")
        val color: String? = null,
        @SerializedName("BackgroundColor")
        val backgroundColor: String? = null,
    ) : Parcelable
}
