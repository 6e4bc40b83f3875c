package com.torlanix.data.model.shoppingcart.prilavik

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.salepage.PriceDisplayType
import java.math.BigDecimal

/**
 * A sale page offered in a buy-extra block. picUrl is protocol-relative ("//..."); code is the
 * hidden code of a hidden sale page and salePageKindDef its kind, both used to open the page.
 */
data class SalePage(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("Code")
    val code: String?,
    @SerializedName("SalePageKindDef")
    val salePageKindDef: String?,
    @SerializedName("Title")
    val title: String?,
    @SerializedName("PicUrl")
    val picUrl: String?,
    @SerializedName("Price")
    val price: BigDecimal,
    @SerializedName("SuggestPrice")
    val suggestPrice: BigDecimal,
    @SerializedName("PriceDisplayType")
    val priceDisplayType: PriceDisplayType?,
    @SerializedName("PairsPrice")
    val pairsPrice: BigDecimal?,
    @SerializedName("PairsPoints")
    val pairsPoints: Int?
)
