/*
 * A points-to-dollars conversion ratio parsed from JSON, with both amounts defaulting to zero. It
 * is made Parcelable by writing each BigDecimal as a generic value.
 */
package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

import kotlin.jvm.JvmField

data class LoyaltyPointConvertRatio(
    @SerializedName(value = "Points")
    val points: BigDecimal = BigDecimal.ZERO,
    @SerializedName(value = "Dollars")
    val dollars: BigDecimal = BigDecimal.ZERO
) : Parcelable {
    /**
     * Reads the values back in writeToParcel's order, points then dollars. readValue restores each
     * BigDecimal through its Serializable form.
     */
    constructor(source: Parcel) : this(
        source.readValue(BigDecimal::class.java.classLoader) as BigDecimal,
        source.readValue(BigDecimal::class.java.classLoader) as BigDecimal
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(points)
        dest.writeValue(dollars)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which Android's Parcelable lookup
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyPointConvertRatio> = object : Parcelable.Creator<LoyaltyPointConvertRatio> {
            override fun createFromParcel(source: Parcel): LoyaltyPointConvertRatio = LoyaltyPointConvertRatio(source)
            override fun newArray(size: Int): Array<LoyaltyPointConvertRatio?> = arrayOfNulls(size)
        }
    }
}
