/*
 * Holds a response's status code, data, message and uAUTH strings. Gson fills them from the
 * capitalised keys, and they can be passed through a Parcel.
 */
package com.torlanix.data.model.apiresponse

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReturnCode(
    @SerializedName("ReturnCode")
    @JvmField
    val returnCode: String? = null,

    @SerializedName("Data")
    val data: String? = null,

    @SerializedName("Message")
    @JvmField
    val message: String? = null,

    @SerializedName("uAUTH")
    val uAUTH: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the order of the constructor arguments in Creator; swapping
     * either one silently mixes up the fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(returnCode)
        out.writeString(data)
        out.writeString(message)
        out.writeString(uAUTH)
    }

    class Creator : Parcelable.Creator<ReturnCode> {
        /**
         * The four reads are passed by position as returnCode, data, message and uAUTH.
         */
        override fun createFromParcel(`in`: Parcel): ReturnCode {
            return ReturnCode(
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
            )
        }

        override fun newArray(size: Int): Array<ReturnCode?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android's Parcel reads this static field to rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ReturnCode> = Creator()
    }
}
