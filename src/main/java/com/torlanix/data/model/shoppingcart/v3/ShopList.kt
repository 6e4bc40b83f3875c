package com.torlanix.data.model.shoppingcart.v3

import com.google.gson.annotations.SerializedName

/**
 * A single shop entry. telreMex is nullable, so it may be absent.
 */
data class ShopList(
    @SerializedName("TelreMex") val telreMex: List<TelreMex>?,
)
