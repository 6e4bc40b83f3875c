/*
 * A Parcelable, Gson-mapped response envelope whose return code stays a raw string and whose data
 * holds a RefereeInsertInfo.
 */
package com.torlanix.data.model.referee

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RefereeInsert(
    @SerializedName("Message")
    val message: String? = null,

    @SerializedName("ReturnCode")
    val returnCode: String? = null,

    @SerializedName("Data")
    val data: RefereeInsertInfo? = null,
) : Parcelable
