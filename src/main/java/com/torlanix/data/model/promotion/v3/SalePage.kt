/*
 * Describes one sale page in a promotion response as parsed by Gson. Properties without an
 * annotation are matched to JSON keys by their own capitalized names, while annotated ones use the
 * key given in SerializedName.
 */
package com.torlanix.data.model.promotion.v3

import app.metafield.MetaField
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PricePromotionResponse
import com.torlanix.data.model.salepage.PriceDisplayType
import java.math.BigDecimal

/**
 * Price, stock and title fields are non-null, while display type, pairs values, tags, promotion
 * prices and metafields may be absent. The metafields key is accepted as either "metafields" or
 * "Metafields". The last four properties carry Kotlin default values.
 */
data class SalePage (
    val IsAppOnly: Boolean,
    val IsSoldOut: Boolean,
    val Price: BigDecimal,
    val Rank: Int,
    val SalePageId: Long,
    val SalePageImageUrl: String,
    val SuggestPrice: BigDecimal,
    val Title: String,
    val SellingQty: Int,
    val SoldOutActionType: String,

    val PriceDisplayType: PriceDisplayType?,
    val PairsPoints: Int?,
    val PairsPrice: BigDecimal?,
    val DisplayTags: List<DisplayTagGroup>?,

    @SerializedName("PromotionPriceList") val promotionPriceList: List<PricePromotionResponse>?,

    val IsRestricted: Boolean,
    val IsComingSoon: Boolean,

    /**
     * Online 上架時間
     */
    @SerializedName("SellingStartDateTime")
    val sellingStartDateTime: TorlanixDate,

    /**
     * Online 上架時間
     */
    @SerializedName("ListingStartDateTime")
    val listingStartDateTime: TorlanixDate = TorlanixDate(),

    /**
     * Online SellingStartDateTime 有沒有資料
     */
    @SerializedName("IsShowSellingStartDateTime")
    val isShowSellingStartDateTime: Boolean = false,

    /**
     * 是否開放預購
     */
    @SerializedName("EnableIsComingSoon")
    val enableIsComingSoon: Boolean = false,

    @SerializedName(value = "metafields", alternate = ["Metafields"])
    val metafields: Map<String, MetaField>? = null
)
