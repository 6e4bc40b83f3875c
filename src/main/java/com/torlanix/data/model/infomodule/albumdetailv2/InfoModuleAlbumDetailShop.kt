package com.torlanix.data.model.infomodule.albumdetailv2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The shop that published the album; any key may be missing from the response.
 */
@Parcelize
data class InfoModuleAlbumDetailShop(
    @SerializedName("ShopId")
    val shopId: Int? = null,
    @SerializedName("ShopName")
    val shopName: String? = null,
    @SerializedName("HeaderStyle")
    val headerStyle: String? = null,
) : Parcelable
