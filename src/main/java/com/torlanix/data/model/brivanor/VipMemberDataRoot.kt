/*
 * Wraps a response made of a message, a return code and an optional VipMemberData under Gson keys.
 * It travels through a Parcel as two strings and a 0/1 flag, followed by the inline VipMemberData
 * fields when the flag is 1.
 */
package com.torlanix.data.model.brivanor

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VipMemberDataRoot(
    @field:SerializedName("Message")
    var message: String? = null,
    @field:SerializedName("ReturnCode")
    var returnCode: String? = null,
    @field:SerializedName("Data")
    var datum: VipMemberData? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        dest.writeString(returnCode)
        if (datum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            datum!!.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VipMemberDataRoot> = object : Parcelable.Creator<VipMemberDataRoot> {
            override fun createFromParcel(source: Parcel): VipMemberDataRoot {
                // Kotlin evaluates the arguments left to right, so the reads happen in the same
                // order writeToParcel wrote them. A 0 flag gives a null datum without reading
                // further.
                return VipMemberDataRoot(
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else VipMemberData.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<VipMemberDataRoot?> {
                return arrayOfNulls(size)
            }
        }
    }
}
