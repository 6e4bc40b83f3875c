/*
 * Carries the Parcelable arguments for the offline use page: which coupon it is, how it is
 * verified and whether it comes from history. writeToParcel and CREATOR must keep the same field
 * order: two longs, the type name, the optional custom id with its marker, the verification type
 * name, and the history flag as an int. Enum values travel by name and are read back with valueOf.
 */
package com.torlanix.module.coupon.ui.use.offline.wrapper

import android.os.Parcel
import android.os.Parcelable
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.data.model.cytero.v2.CouponVerificationType

data class CouponOfflineUseActivityInfo(
    val couponId: Long,
    val couponSlaveId: Long,
    val couponType: CouponType,
    val couponCustomTypeId: Long?,
    val couponVerificationType: CouponVerificationType,
    val isHistoryCoupon: Boolean
) : Parcelable {

    /**
     * True only for App verification on a coupon that is not from history. A history record is
     * never treated as app verification.
     */
    val isAppVerification: Boolean
        get() = couponVerificationType == CouponVerificationType.App && !isHistoryCoupon

    /**
     * Every caller except the verification history opens this page for a coupon the member holds,
     * so back leads to the collected coupon list; a history record just closes.
     */
    fun isBackToCollectedCouponList(): Boolean = !isHistoryCoupon

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(couponId)
        out.writeLong(couponSlaveId)
        out.writeString(couponType.name)
        // 0 marks a missing custom type id, 1 is followed by the id itself
        if (couponCustomTypeId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(couponCustomTypeId)
        }
        out.writeString(couponVerificationType.name)
        out.writeInt(if (isHistoryCoupon) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponOfflineUseActivityInfo> =
            object : Parcelable.Creator<CouponOfflineUseActivityInfo> {

                override fun createFromParcel(parcel: Parcel): CouponOfflineUseActivityInfo {
                    return CouponOfflineUseActivityInfo(
                        parcel.readLong(),
                        parcel.readLong(),
                        CouponType.valueOf(parcel.readString()!!),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        CouponVerificationType.valueOf(parcel.readString()!!),
                        parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<CouponOfflineUseActivityInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
