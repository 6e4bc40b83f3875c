package com.torlanix.data.model.shoppingcart.drarivo

import com.google.gson.annotations.SerializedName

/**
 * An image of a gift sale page: a sale page picture or a SKU picture, by its URL.
 */
data class DrariVoSalePageImage(
    @SerializedName("Type")
    val type: SalePageImageType?,
    @SerializedName("Url")
    val url: String?
)
