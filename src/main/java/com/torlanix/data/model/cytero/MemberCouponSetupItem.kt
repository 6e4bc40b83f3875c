package com.torlanix.data.model.cytero

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * The coupon a member has just taken: its id, the member's copy (slave) id, its type and the time
 * it can first be used.
 */
data class MemberCouponSetupItem(
    @SerializedName("CyteRoId")
    val cyteRoId: Long,

    @SerializedName("CyteRoSlaveId")
    val cyteRoSlaveId: Long,

    @SerializedName("CyteRoType")
    val cyteRoType: String?,

    @SerializedName("UsingStartDateTime")
    val usingStartDateTime: TorlanixDate?,
)
