/*
 * Envelope holding a Boolean flag in Data; every field is nullable because Gson leaves absent keys
 * null.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

data class NewCouponCenterSwitch(

    @SerializedName("ReturnCode")
    val returnCode: String?,

    @SerializedName("Message")
    val message: String?,

    @SerializedName("Data")
    val data: Boolean?

)
