/*
 * Holds a gift's major SKU group as Gson reads it: a title, its property entries and a display
 * name.
 */
package com.torlanix.data.model.shoppingcart.drarivo

import com.google.gson.annotations.SerializedName

data class GiftSkuMajor(
    @SerializedName("Title")
    val title: String,
    @SerializedName("PropertyList")
    val propertyList: List<GiftSkuMajorProperty>,
    @SerializedName("DisplayPropertyName")
    val displayPropertyName: String
)
