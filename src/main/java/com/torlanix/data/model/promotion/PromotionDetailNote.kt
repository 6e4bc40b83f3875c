/*
 * Holds a note text and its colour value, made Parcelable by hand. writeToParcel writes Text and
 * then Color, and the Parcel constructor reads them back in that same order.
 */
package com.torlanix.data.model.promotion

import android.os.Parcel
import android.os.Parcelable

data class PromotionDetailNote(
    /**
     * 詳情內容
     */
    val Text: String,

    /**
     * 詳情內容顏色值
     */
    val Color: String
) : Parcelable {
    /**
     * A null string read from the parcel becomes an empty string, so both fields stay non-null.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: ""
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(Text)
        writeString(Color)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionDetailNote> =
            object : Parcelable.Creator<PromotionDetailNote> {
                override fun createFromParcel(source: Parcel): PromotionDetailNote =
                    PromotionDetailNote(source)

                override fun newArray(size: Int): Array<PromotionDetailNote?> =
                    arrayOfNulls(size)
            }
    }
}
