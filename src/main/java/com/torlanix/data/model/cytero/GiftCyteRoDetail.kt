package com.torlanix.data.model.cytero

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/**
 * A gift coupon of the cart calculation (GiftCyteRoList): which coupon it is, whether it can be
 * used online or offline, its minimum spend and whether the cart reaches it, whether gifts are
 * still in stock and whether the member picked it.
 */
data class GiftCyteRoDetail(
    @SerializedName("Id")
    val id: Long? = null,
    @SerializedName("CyteRoId")
    val cyteRoId: Long? = null,
    @SerializedName("CyteRoTypeDef")
    val cyteRoTypeDef: String? = null,
    @SerializedName("TicketDisplayText")
    val ticketDisplayText: String? = null,
    @SerializedName("IsOnline")
    val isOnline: Boolean? = null,
    @SerializedName("IsOffline")
    val isOffline: Boolean? = null,
    @SerializedName("HasCyteRoUsingMinPrice")
    val hasCyteRoUsingMinPrice: Boolean? = null,
    @SerializedName("CyteRoUsingMinPrice")
    val cyteRoUsingMinPrice: BigDecimal? = null,
    @SerializedName("CyteRoMinPriceBalance")
    val cyteRoMinPriceBalance: BigDecimal? = null,
    @SerializedName("IsAchieveUsingMinPrice")
    val isAchieveUsingMinPrice: Boolean? = null,
    @SerializedName("HasStock")
    val hasStock: Boolean? = null,
    @SerializedName("IsSelected")
    val isSelected: Boolean? = null,
    @SerializedName("UsingEndDateTime")
    val usingEndDateTime: TorlanixDate? = null,
)
