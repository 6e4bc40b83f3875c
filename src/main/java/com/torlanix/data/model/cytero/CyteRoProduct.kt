/*
 * Holds one sale-page product as read from a JSON payload, with each Kotlin property bound by
 * @SerializedName to a capitalized JSON key, so renaming a property leaves parsing unchanged but
 * editing a key string does not. Money amounts use BigDecimal to keep decimal prices exact, and
 * dates use TorlanixDate.
 */
package com.torlanix.data.model.cytero

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PricePromotionResponse
import com.torlanix.data.model.salepage.PriceDisplayType
import app.metafield.MetaField
import java.math.BigDecimal

/**
 * Nullable properties without defaults, such as title and picUrl, must be passed by any Kotlin
 * caller, so the class has no no-argument constructor. The zero, false and empty-date defaults
 * apply only when the constructor runs. The metafields entry accepts either "metafields" or
 * "Metafields" as its key.
 */
data class CyteRoProduct(
    @SerializedName("SalePageId")
    val salePageId: Int = 0,
    @SerializedName("Title")
    val title: String?,
    @SerializedName("Price")
    val price: BigDecimal = BigDecimal.ZERO,
    @SerializedName("SalePageImageUrlList")
    val picList: List<String>?,
    @SerializedName("SalePageImageUrl")
    val picUrl: String?,
    @SerializedName("SuggestPrice")
    val suggestPrice: BigDecimal = BigDecimal.ZERO,
    @SerializedName("IsSoldOut")
    val isSoldOut: Boolean = false,
    @SerializedName("IsAppOnly")
    val isAppOnly: Boolean = false,
    @SerializedName("SellingQty")
    val sellingQty: Int = 0,
    @SerializedName("Rank")
    val rank: Int = 0,
    @SerializedName("UpdatedDateTime")
    val updateDateTime: TorlanixDate?,
    @SerializedName("SoldOutActionType")
    val soldOutActionType: String?,
    @SerializedName("PriceDisplayType")
    val priceDisplayType: PriceDisplayType?,
    @SerializedName("PairsPrice")
    val pairsPrice: BigDecimal?,
    @SerializedName("PairsPoints")
    val pairsPoints: Int?,
    @SerializedName("DisplayTags")
    val displayTags: List<DisplayTagGroup>?,
    @SerializedName("PromotionPriceList")
    val promotionPriceList: List<PricePromotionResponse>?,
    @SerializedName("IsRestricted")
    val isRestricted: Boolean = false,
    @SerializedName("SellingStartDateTime")
    val sellingStartDateTime: TorlanixDate = TorlanixDate(),
    @SerializedName("ListingStartDateTime")
    val listingStartDateTime: TorlanixDate = TorlanixDate(),
    @SerializedName("IsShowSellingStartDateTime")
    val isShowSellingStartDateTime: Boolean = false,
    @SerializedName("EnableIsComingSoon")
    val enableIsComingSoon: Boolean = false,
    @SerializedName(value = "metafields", alternate = ["Metafields"])
    val metafields: Map<String, MetaField>? = null
)
