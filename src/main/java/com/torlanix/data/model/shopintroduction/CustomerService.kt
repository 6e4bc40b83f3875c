/*
 * Holds one customer service contact parsed by Gson from JSON and passes it between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must use the same field
 * order: a presence flag for the type, then the type's enum name, then name, link, display time
 * and note.
 */
package com.torlanix.data.model.shopintroduction

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CustomerService(
    @SerializedName("Type") val type: CustomServiceType?,
    @SerializedName("Name") val name: String?,
    @SerializedName("Link") val link: String?,
    @SerializedName("TimeData") val displayTime: String?,
    @SerializedName("Note") val note: String?

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading int of 0 marks a null type, so the reader knows whether a type string follows.
        if (this.type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(this.type.name)
        }
        dest.writeString(this.name)
        dest.writeString(this.link)
        dest.writeString(this.displayTime)
        dest.writeString(this.note)
    }

    class Creator : Parcelable.Creator<CustomerService> {
        override fun createFromParcel(source: Parcel): CustomerService {
            // Reads fields in the write order; the type string is the enum name, so valueOf maps
            // it back.
            return CustomerService(
                if (source.readInt() == 0) null else CustomServiceType.valueOf(source.readString()!!),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<CustomerService?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerService> = Creator()
    }
}
