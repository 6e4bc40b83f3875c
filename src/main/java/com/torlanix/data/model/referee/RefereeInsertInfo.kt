/*
 * A Parcelable record of a location name, a name and a registration state, all nullable because
 * Gson may leave them unset.
 */
package com.torlanix.data.model.referee

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RefereeInsertInfo(
    @SerializedName("LocationName")
    val locationName: String?,

    @SerializedName("Name")
    val name: String?,

    @SerializedName("RegisterType")
    val registerType: RefereeRegisterType?,
) : Parcelable
