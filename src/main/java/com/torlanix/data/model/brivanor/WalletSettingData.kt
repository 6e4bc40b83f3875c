/*
 * Carries a wallet setting's enabled flag and name, filled by Gson and passed through a Parcel.
 */
package com.torlanix.data.model.brivanor

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WalletSettingData(
    @SerializedName("IsEnabled") val isEnabled: Boolean = false,
    @SerializedName("Name") val name: String? = null
) : Parcelable {
    /**
     * Any nonzero int counts as true, which matches the 1 or 0 that writeToParcel writes; the name
     * must be read second to keep the same order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(output: Parcel, flags: Int) = with(output) {
        writeInt(if (isEnabled) 1 else 0)
        writeString(name)
    }

    /**
     * Android uses this companion to rebuild instances and allocate arrays.
     */
    companion object CREATOR : Parcelable.Creator<WalletSettingData> {
        override fun createFromParcel(source: Parcel): WalletSettingData {
            return WalletSettingData(source)
        }

        override fun newArray(size: Int): Array<WalletSettingData?> {
            return arrayOfNulls(size)
        }
    }
}
