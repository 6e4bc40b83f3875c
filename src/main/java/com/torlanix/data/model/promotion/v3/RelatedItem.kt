/*
 * Describes one cart item a promotion applies to, with Gson mapping JSON keys to fields and
 * @Parcelize generating the Parcel code.
 */
package com.torlanix.data.model.promotion.v3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * mustQty has no SerializedName, so Gson matches it by field name under its default naming, and
 * every field is nullable.
 */
@Parcelize
data class RelatedItem(
    /**
     * 選項資訊
     */
    @SerializedName("OptionalTypeDef")
    val optionalTypeDef: String?,
    /**
     * 選項 ID
     */
    @SerializedName("OptionalTypeId")
    val optionalTypeId: Long?,
    /**
     * 優惠券的適用數量 (有效數量)
     */
    @SerializedName("Qty")
    val qty: Int?,
    /**
     * 商品 ID
     */
    @SerializedName("SalePageId")
    val salePageId: Long?,
    /**
     * 商品的選項有 SKU Id
     */
    @SerializedName("SaleProductSKUId")
    val saleProductSKUId: Long?,
    /**
     * 購物車 ID
     */
    @SerializedName("ShoppingCartId")
    val shoppingCartId: Long?,
    /**
     * 每一件商品都須符合此適用數量才可套用優惠
     */
    val mustQty: Int?,
): Parcelable
