package com.torlanix.data.model.brivanor

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The member's card at the shop: its id, the barcode value and barcode type shown in the member
 * zone, and the card's benefit text.
 */
@Keep
@Parcelize
data class VipShopMemberCard(
    @SerializedName("Id")
    var id: Long = 0,
    @SerializedName("BarcodeValue")
    var barcodeValue: String? = null,
    @SerializedName("BarcodeTypeDef")
    var barcodeTypeDef: String? = null,
    @SerializedName("Benefit")
    var benefit: String? = null,
) : Parcelable
