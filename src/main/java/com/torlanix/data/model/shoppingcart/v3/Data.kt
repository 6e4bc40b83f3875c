/*
 * Gson maps the JSON "ShopList" key onto this nullable shop list.
 */
package com.torlanix.data.model.shoppingcart.v3

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("ShopList") val shopList: List<ShopList>?,
)
