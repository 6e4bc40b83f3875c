/*
 * Gson-mapped store credit account with a status, a description and a balance, all defaulting to
 * null, made Parcelable by hand. Creator reads fields in exactly the order writeToParcel writes
 * them: two strings, then the balance as a Serializable.
 */
package com.torlanix.data.model.brivanor

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class StoreCreditAccountData(
    @SerializedName("Status")
    val status: String? = null,
    @SerializedName("StatusDesc")
    val statusDesc: String? = null,
    @SerializedName("Balance")
    val balance: BigDecimal? = null
) : Parcelable {
    /**
     * Parcel data carries no field names, so reordering these writes requires the same reordering
     * in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(statusDesc)
        dest.writeSerializable(balance)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<StoreCreditAccountData> {
        override fun createFromParcel(parcel: Parcel): StoreCreditAccountData {
            val status = parcel.readString()
            val statusDesc = parcel.readString()
            // A null balance is written as a null Serializable and reads back as null, which the
            // nullable cast accepts.
            val balance = parcel.readSerializable() as BigDecimal?
            return StoreCreditAccountData(status, statusDesc, balance)
        }

        override fun newArray(size: Int): Array<StoreCreditAccountData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreCreditAccountData> = Creator()
    }
}
