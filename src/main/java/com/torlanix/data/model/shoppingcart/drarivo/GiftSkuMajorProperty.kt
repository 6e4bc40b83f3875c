/*
 * One property entry of a gift's major SKU group, mapped by Gson from capitalized JSON keys.
 */
package com.torlanix.data.model.shoppingcart.drarivo

import com.google.gson.annotations.SerializedName

data class GiftSkuMajorProperty(
    @SerializedName("Name")
    val name: String,
    @SerializedName("PropertySet")
    val propertySet: String,
    @SerializedName("PropertyNameSet")
    val propertyNameSet: String
)
