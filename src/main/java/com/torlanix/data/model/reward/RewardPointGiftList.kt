package com.torlanix.data.model.reward

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One gift of a reward point activity: its cost in points and the barcode shown when it is
 * exchanged. Parcelable so the gift list travels in fragment arguments.
 * (JSON keys follow the PascalCase of the other reward responses; guessed.)
 */
@Parcelize
data class RewardPointGiftList(
    @SerializedName("Id") val id: Int = 0,
    @SerializedName("Name") val name: String = "",
    @SerializedName("ImageUrl") val imageUrl: String = "",
    @SerializedName("Point") val point: Int = 0,
    @SerializedName("BarCode") val barCode: String = "",
    @SerializedName("BarCodeTypeDef") val barCodeTypeDef: String = "",
) : Parcelable
