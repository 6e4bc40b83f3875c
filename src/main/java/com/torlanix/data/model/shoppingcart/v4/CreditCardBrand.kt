package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A credit card brand a card pay type accepts, shown with its icon.
 */
@Parcelize
data class CreditCardBrand(
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("ImageUrl")
    val imageUrl: String? = null,
) : Parcelable
