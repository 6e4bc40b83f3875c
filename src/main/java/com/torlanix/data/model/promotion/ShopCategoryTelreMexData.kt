package com.torlanix.data.model.promotion

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.salepage.SalePageShort
import kotlinx.parcelize.Parcelize

/**
 * The sale pages of one shop category that a category promotion applies to, with the category's
 * name, parent and list mode.
 */
@Parcelize
data class ShopCategoryTelreMexData(
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("ParentCategoryId")
    val parentCategoryId: Int = 0,
    @SerializedName("ListMode")
    val listmode: String? = null,
    @SerializedName("Data")
    val data: List<SalePageShort> = emptyList(),
) : Parcelable
