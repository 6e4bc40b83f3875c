package com.torlanix.data.model.scan.poya

import com.google.gson.annotations.SerializedName

/**
 * A scanned product: its name and international code, the online sale page it links to, and, when
 * isShowPrice is set, its prices in the stores.
 */
data class ScanResultData(
    @SerializedName("Name") val name: String,
    @SerializedName("InternationalCode") val internationalCode: String,
    @SerializedName("SalePage") val salePage: SalePage,
    @SerializedName("IsShowPrice") val isShowPrice: Boolean,
    @SerializedName("StorePrices") val storePrices: List<StorePrice>
) {
    /**
     * The product's online sale page: link is the label of the link to it (null when there is no
     * sale page) and content its text.
     */
    data class SalePage(
        @SerializedName("Link") val link: String?,
        @SerializedName("Content") val content: String
    )
}
