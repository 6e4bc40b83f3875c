package com.torlanix.data.model.salepage

import com.google.gson.annotations.SerializedName
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/**
 * The member's most recently purchased sale pages (MemberPurchasedSummary/GetLatestPurchasedList),
 * newest first; [data] is null when the call failed.
 */
data class LatestPurchasedProduct(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: List<Product>? = null,
    @SerializedName("Message")
    val message: String? = null,
) {

    /**
     * One purchased sale page as shown in the buy-again module; [dynamicPicUrl] replaces [picUrl]
     * only when [isDynamicPic] is true.
     */
    data class Product(
        @SerializedName("SalePageId")
        val salePageId: Int = 0,
        @SerializedName("Title")
        val title: String? = null,
        @SerializedName("PicUrl")
        val picUrl: String? = null,
        @SerializedName("IsDynamicPic")
        val isDynamicPic: Boolean? = null,
        @SerializedName("DynamicPicUrl")
        val dynamicPicUrl: String? = null,
        @SerializedName("PicList")
        val picList: List<String>? = null,
        @SerializedName("Price")
        val price: BigDecimal? = null,
        @SerializedName("SuggestPrice")
        val suggestPrice: BigDecimal? = null,
        @SerializedName("SellingQty")
        val sellingQty: Int? = null,
        @SerializedName("StatusDef")
        val statusDef: String? = null,
        @SerializedName("SalePageCode")
        val salePageCode: String? = null,
        @SerializedName("SellingStartDateTime")
        val sellingStartDateTime: TorlanixDate? = null,
        @SerializedName("SoldOutActionType")
        val soldOutActionType: String? = null,
        @SerializedName("Metafields")
        val metafields: MetaFieldModel? = null,
    )
}
