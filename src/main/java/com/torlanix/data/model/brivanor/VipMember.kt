package com.torlanix.data.model.brivanor

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The member's account: its id, its status type (e.g. a location VIP) and its id in the outer
 * (store) system.
 */
@Parcelize
data class VipMember(
    @SerializedName("MemberId")
    var memberId: Long = 0,
    @SerializedName("StatusTypeDef")
    var statusTypeDef: String? = null,
    @SerializedName("OuterId")
    var outerId: String? = null,
) : Parcelable
