/*
 * Gson model of a CMS sale page response where every key can arrive in PascalCase or camelCase.
 * Each @SerializedName lists the other casing as an alternate, so either spelling fills the field.
 * Every property is nullable with a null default, which gives these classes a no-argument
 * constructor on the JVM, so a key missing from the JSON leaves its field null. The response holds
 * a list of Data entries, and each entry may itself be null. Each Data can point to its
 * SalePageGroup, whose GroupItem entries refer to the sale pages of that group by id.
 */
package com.torlanix.data.model.salepage

import app.metafield.MetaField
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PricePromotionResponse
import java.math.BigDecimal

/**
 * Response of the CMS sale pages by id request: the sale pages in [data] as product cards need
 * them.
 */
data class CmsSalePage(
    @SerializedName(value = "ReturnCode", alternate = ["returnCode"])
    val returnCode: String? = null,
    @SerializedName(value = "Data", alternate = ["data"])
    val data: List<Data?>? = null,
    @SerializedName(value = "Message", alternate = ["message"])
    val message: String? = null,
) {

    /**
     * One sale page card. Prices are nullable BigDecimal values, so a missing price is null rather
     * than zero. Gson matches priceDisplayType by exact constant name: "PointPay" reads as
     * PointPay, but "pointpay" or an unknown text reads as null, not Price, because
     * PriceDisplayType.from is not applied here. For metafields the primary key is lower-case
     * "metafields", the reverse of the other fields, so JSON written by Gson uses that spelling
     * while either spelling is read.
     */
    data class Data(
        @SerializedName(value = "SalePageId", alternate = ["salePageId"])
        val salePageId: Int? = null,
        @SerializedName(value = "SalePageCode", alternate = ["salePageCode"])
        val salePageCode: String? = null,
        @SerializedName(value = "Title", alternate = ["title"])
        val title: String? = null,
        @SerializedName(value = "PicUrl", alternate = ["picUrl"])
        val picUrl: String? = null,
        @SerializedName(value = "PicList", alternate = ["picList"])
        val picList: List<String>? = null,
        @SerializedName(value = "IsDynamicPic", alternate = ["isDynamicPic"])
        val isDynamicPic: Boolean? = null,
        @SerializedName(value = "DynamicPicUrl", alternate = ["dynamicPicUrl"])
        val dynamicPicUrl: String? = null,
        @SerializedName(value = "Price", alternate = ["price"])
        val price: BigDecimal? = null,
        @SerializedName(value = "SuggestPrice", alternate = ["suggestPrice"])
        val suggestPrice: BigDecimal? = null,
        @SerializedName(value = "PriceDisplayType", alternate = ["priceDisplayType"])
        val priceDisplayType: PriceDisplayType? = null,
        @SerializedName(value = "PairsPrice", alternate = ["pairsPrice"])
        val pairsPrice: BigDecimal? = null,
        @SerializedName(value = "PairsPoints", alternate = ["pairsPoints"])
        val pairsPoints: Int? = null,
        @SerializedName(value = "DisplayTags", alternate = ["displayTags"])
        val displayTags: List<DisplayTagGroup>? = null,
        @SerializedName(value = "IsSoldOut", alternate = ["isSoldOut"])
        val isSoldOut: Boolean? = null,
        @SerializedName(value = "IsComingSoon", alternate = ["isComingSoon"])
        val isComingSoon: Boolean? = null,
        @SerializedName(value = "SellingStartDateTime", alternate = ["sellingStartDateTime"])
        val sellingStartDateTime: TorlanixDate? = null,
        @SerializedName(value = "StatusDef", alternate = ["statusDef"])
        val statusDef: String? = null,
        @SerializedName(value = "SoldOutActionType", alternate = ["soldOutActionType"])
        val soldOutActionType: String? = null,
        @SerializedName(value = "SellingQty", alternate = ["sellingQty"])
        val sellingQty: Int? = null,
        @SerializedName(value = "SalePageGroup", alternate = ["salePageGroup"])
        val salePageGroup: SalePageGroup? = null,
        @SerializedName(value = "PromotionPriceList", alternate = ["promotionPriceList"])
        val promotionPriceList: List<PricePromotionResponse>? = null,
        @SerializedName(value = "IsRestricted", alternate = ["isRestricted"])
        val isRestricted: Boolean? = null,
        @SerializedName(value = "ListingStartDateTime", alternate = ["listingStartDateTime"])
        val listingStartDateTime: TorlanixDate? = null,
        @SerializedName(value = "IsShowSellingStartDateTime", alternate = ["isShowSellingStartDateTime"])
        val isShowSellingStartDateTime: Boolean? = null,
        @SerializedName(value = "EnableIsComingSoon", alternate = ["enableIsComingSoon"])
        val enableIsComingSoon: Boolean? = null,
        @SerializedName(value = "metafields", alternate = ["Metafields"])
        val metafields: Map<String, MetaField>? = null,
    )

    /**
     * The group (e.g. colours of one product) a sale page belongs to.
     */
    data class SalePageGroup(
        @SerializedName(value = "GroupTitle", alternate = ["groupTitle"])
        val groupTitle: String? = null,
        @SerializedName(value = "GroupIconStyle", alternate = ["groupIconStyle"])
        val groupIconStyle: String? = null,
        @SerializedName(value = "GroupItems", alternate = ["groupItems"])
        val groupItems: List<GroupItem>? = null,
    )

    /**
     * One member of a SalePageGroup. Its salePageId names a sale page of the group and is null
     * when the key is missing, like every field here, so code that opens the linked page has to
     * check it first.
     */
    data class GroupItem(
        @SerializedName(value = "SalePageId", alternate = ["salePageId"])
        val salePageId: Int? = null,
        @SerializedName(value = "ItemTitle", alternate = ["itemTitle"])
        val itemTitle: String? = null,
        @SerializedName(value = "ItemUrl", alternate = ["itemUrl"])
        val itemUrl: String? = null,
    )
}
