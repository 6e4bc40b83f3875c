/*
 * Read-only Gson model of a sale page, with BigDecimal prices, Long timestamps and nested
 * promotion prices, display tags and metafields. It is a plain class, so unlike the promotion data
 * classes it has no generated equals, hashCode, toString or copy. Any key missing from the JSON
 * leaves its property null, so every field, booleans included, needs a null check before use.
 */
package app.promotion.data

import app.metafield.MetaField

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.salepage.PriceDisplayType

import java.math.BigDecimal

/**
 * BigDecimal keeps price, suggestPrice and pairsPrice as exact decimals with no floating-point
 * rounding. Each promotionPrices entry carries its own price and time window, and metafields binds
 * from either the key metafields or Metafields.
 */
class SalePageCmsResponse(
    @SerializedName("salePageId")
    val salePageId: Int? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("price")
    val price: BigDecimal? = null,

    @SerializedName("picUrl")
    val picUrl: String? = null,

    @SerializedName("dynamicPicUrl")
    val dynamicPicUrl: String? = null,

    @SerializedName("isDynamicPic")
    val isDynamicPic: Boolean? = null,

    @SerializedName("picList")
    val picList: List<String>? = null,

    @SerializedName("suggestPrice")
    val suggestPrice: BigDecimal? = null,

    @SerializedName("sellingQty")
    val sellingQty: Int? = null,

    @SerializedName("isSoldOut")
    val isSoldOut: Boolean? = null,

    @SerializedName("statusDef")
    val statusDef: String? = null,

    @SerializedName("salePageCode")
    val salePageCode: String? = null,

    @SerializedName("sellingStartDateTime")
    val sellingStartDateTime: Long? = null,

    @SerializedName("soldOutActionType")
    val soldOutActionType: String? = null,

    @SerializedName("priceDisplayType")
    val priceDisplayType: PriceDisplayType? = null,

    @SerializedName("pairsPrice")
    val pairsPrice: BigDecimal? = null,

    @SerializedName("pairsPoints")
    val pairsPoints: Int? = null,

    @SerializedName("displayTags")
    val displayTags: List<DisplayTagGroup>? = null,

    @SerializedName("promotionPrices")
    val promotionPrices: List<PricePromotionCmsResponse>? = null,

    @SerializedName("isRestricted")
    val isRestricted: Boolean? = null,

    @SerializedName("listingStartDateTime")
    val listingStartDateTime: Long? = null,

    @SerializedName("isShowSellingStartDateTime")
    val isShowSellingStartDateTime: Boolean? = null,

    @SerializedName("enableIsComingSoon")
    val enableIsComingSoon: Boolean? = null,

    @SerializedName(value = "metafields", alternate = ["Metafields"])
    val metafields: Map<String, MetaField>? = null
)
