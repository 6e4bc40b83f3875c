package com.torlanix.data.model.cytero

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The member's barcode shown when a coupon is used in a store: its content and its barcode
 * format name.
 */
@Parcelize
data class VipMemberBarCode(
    @JvmField
    @SerializedName("BarCode")
    val BarCode: String? = null,
    @JvmField
    @SerializedName("BarCodeTypeDef")
    val BarCodeTypeDef: String? = null,
) : Parcelable
