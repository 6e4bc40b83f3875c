/*
 * Describes the data of the event tagged AddToBasket. Gson fills it from JSON through the
 * SerializedName keys, and Parcelize makes it Parcelable so it can go into a Bundle. Related items
 * nest as groups of RelatedItem.
 */
package com.torlanix.web.nywebview.jsireceiver.triggerapp

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import app.jsbridge.JsTargetMethod
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * Every field is nullable with a null default, so a JSON key that is absent leaves its property
 * null instead of failing the parse.
 */
@JsiEvent(eventName = "AddToBasket", method = JsTargetMethod.TriggerApp)
@Parcelize
data class AppAddToBasketEventData(
    @SerializedName("imgUrl")
    val imgUrl: String? = null,
    @SerializedName("isSelraRel")
    val isSelraRel: Boolean? = null,
    @SerializedName("pairsPoints")
    val pairsPoints: Int? = null,
    @SerializedName("pairsPrice")
    val pairsPrice: BigDecimal? = null,
    @SerializedName("pointsPayId")
    val pointsPayId: Int? = null,
    @SerializedName("price")
    val price: BigDecimal? = null,
    @SerializedName("qty")
    val qty: Int? = null,
    @SerializedName("relatedItemGroups")
    val relatedItemGroups: List<RelatedItemGroup>? = null,
    @SerializedName("salePageId")
    val salePageId: Long? = null,
    @SerializedName("skuId")
    val skuId: Long? = null,
    @SerializedName("saleProductSKU")
    val saleProductSKU: String? = null,
    @SerializedName("title")
    val title: String? = null,
) : Parcelable
