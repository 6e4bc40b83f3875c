package com.torlanix.data.model.brivanor

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * The member's trade totals: in physical stores (location) and in the app (mobile).
 */
@Parcelize
data class TradesInfo(
    @SerializedName("LocationTradesSum")
    var locationTradesSum: BigDecimal? = null,
    @SerializedName("MobileTradesSum")
    var mobileTradesSum: BigDecimal? = null,
) : Parcelable
