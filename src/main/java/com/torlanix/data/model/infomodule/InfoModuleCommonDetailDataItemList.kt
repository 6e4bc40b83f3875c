/*
 * Holds one product entry in an info module's detail data, which Gson parses from JSON and which
 * is passed between Android components as a Parcelable. Capitalized JSON keys map through
 * @SerializedName, and metafields accept either "metafields" or "Metafields".
 */
package com.torlanix.data.model.infomodule

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import app.metafield.MetaField

import java.math.BigDecimal

/**
 * Every property has a default, so a missing key keeps that default: null, or an empty list. An
 * explicit JSON null still yields null.
 */
@Parcelize
data class InfoModuleCommonDetailDataItemList(
    @SerializedName("SalePageId") val salePageId: Int? = null,
    @SerializedName("SubTitle") val subTitle: String? = null,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("SuggestPrice") val suggestPrice: BigDecimal? = null,
    @SerializedName("Price") val price: BigDecimal? = null,
    @SerializedName("Sort") val sort: Int? = null,
    @SerializedName("ShopId") val shopId: Int? = null,
    @SerializedName("SellingStartDateTime") val sellingStartDateTime: String? = null,
    @SerializedName("Tags") val tags: List<String>? = emptyList(),
    @SerializedName("PicList") val picList: List<String>? = emptyList(),
    @SerializedName("PicUrl") val picUrl: String? = null,
    @SerializedName("DisplayTags") val displayTags: List<DisplayTag>? = emptyList(),
    @SerializedName("PromotionPriceList") val promotionPriceList: List<PromotionPrice>? = emptyList(),
    @SerializedName("metafields", alternate = ["Metafields"]) val metafields: Map<String, @JvmSuppressWildcards MetaField>? = null,
) : Parcelable
