/*
 * Gson maps each listed return-code string to the constant of the same name and yields null for
 * any other string.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

enum class RemoveMemberPhotoReturnCode {
    @SerializedName("API0001")
    API0001,

    @SerializedName("API0002")
    API0002
}
