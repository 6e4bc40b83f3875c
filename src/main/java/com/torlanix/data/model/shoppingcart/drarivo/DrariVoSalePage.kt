package com.torlanix.data.model.shoppingcart.drarivo

import com.google.gson.annotations.SerializedName

/**
 * A gift sale page offered by a free-gift promotion. The id and SKU list may be omitted by the
 * server; isShowSoldOut marks a page to be shown as sold out (and sorted after available ones).
 * hasSku is false for a page that is picked without choosing a SKU; imageList starts with the
 * page's main image.
 */
data class DrariVoSalePage(
    @SerializedName("Id")
    val id: Int?,
    @SerializedName("SKUPropertySetList")
    val skuPropertySetList: List<GiftSkuPropertySet>?,
    @SerializedName("IsShowSoldOut")
    val isShowSoldOut: Boolean,
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("HasSku")
    val hasSku: Boolean? = null,
    @SerializedName("ImageList")
    val imageList: List<DrariVoSalePageImage>? = null
)
