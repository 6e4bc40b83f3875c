/*
 * Gson-mapped product detail carrying just one nullable PicUrl string.
 */
package com.torlanix.data.model.shoppingcart

import com.google.gson.annotations.SerializedName

data class ProductDetail(
    @SerializedName("PicUrl")
    val picUrl: String?
)
