/*
 * Holds a claim-all flag and an unclaimed count, filled from JSON by Gson and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR must stay in the same field order.
 */
package com.torlanix.data.model.cytero

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CyteRoClaimAll(

    @SerializedName("IsAllowClaimAll")
    val isAllowClaimAll: Boolean? = false,

    @SerializedName("NonTakeCyteRoCount")
    val unClaimedCouponCount: Int? = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable field is written as a presence int, then its value. For example, flag true and
     * count null write 1, 1, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (this.isAllowClaimAll == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.isAllowClaimAll) 1 else 0)
        }
        if (this.unClaimedCouponCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.unClaimedCouponCount)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CyteRoClaimAll> = object : Parcelable.Creator<CyteRoClaimAll> {
            override fun createFromParcel(parcel: Parcel): CyteRoClaimAll {
                // Each argument reads the presence int first, then the value only if that int is
                // nonzero, so argument order must follow the write order.
                return CyteRoClaimAll(
                    isAllowClaimAll = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    unClaimedCouponCount = if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<CyteRoClaimAll?> = arrayOfNulls(size)
        }
    }
}
