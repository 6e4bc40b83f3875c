/*
 * One preview entry read by Gson: a type string plus a nullable ProductDetail list.
 */
package com.torlanix.data.model.shoppingcart

import com.google.gson.annotations.SerializedName

data class PreviewDetail(
    @SerializedName("PreviewType")
    val previewType: String?,
    @SerializedName("TelreMex")
    val telreMex: List<ProductDetail>?
)
