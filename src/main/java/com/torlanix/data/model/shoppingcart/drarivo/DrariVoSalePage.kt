package com.torlanix.data.model.shoppingcart.drarivo

import com.google.gson.annotations.SerializedName

/**
 * A gift sale page offered by a free-gift promotion. The id and SKU list may be omitted by the
 * server; isShowSoldOut marks a page to be shown as sold out (and sorted after available ones).
 */
data class DrariVoSalePage(
    @SerializedName("Id")
    val id: Int?,
    @SerializedName("SKUPropertySetList")
    val skuPropertySetList: List<GiftSkuPropertySet>?,
    @SerializedName("IsShowSoldOut")
    val isShowSoldOut: Boolean
)
