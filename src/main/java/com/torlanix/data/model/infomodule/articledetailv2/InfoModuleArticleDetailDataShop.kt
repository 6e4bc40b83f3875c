package com.torlanix.data.model.infomodule.articledetailv2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The shop that published the article; any key may be missing from the response.
 */
@Parcelize
data class InfoModuleArticleDetailDataShop(
    @SerializedName("ShopId")
    val shopId: Int? = null,
    @SerializedName("ShopName")
    val shopName: String? = null,
    @SerializedName("HeaderStyle")
    val headerStyle: String? = null,
) : Parcelable
