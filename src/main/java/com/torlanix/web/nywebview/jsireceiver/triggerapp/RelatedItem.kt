/*
 * Describes one related item in a RelatedItemGroup, read from JSON by Gson and Parcelable.
 */
package com.torlanix.web.nywebview.jsireceiver.triggerapp

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The key salepageId has a lowercase p, unlike salePageId in AppAddToBasketEventData, and Gson
 * matches keys case-sensitively.
 */
@Parcelize
data class RelatedItem(
    @SerializedName("optionalTypeDef")
    val optionalTypeDef: String? = null,
    @SerializedName("optionalTypeId")
    val optionalTypeId: Long? = null,
    @SerializedName("qty")
    val qty: Int? = null,
    @SerializedName("saleProductSKUId")
    val saleProductSKUId: Long? = null,
    @SerializedName("salepageId")
    val salepageId: Long? = null
) : Parcelable
