/*
 * Carries one member card tier (card id, card name, id) across Android Parcels by hand, and
 * CREATOR exposes Creator so the framework can rebuild instances.
 */
package com.torlanix.data.model.promotion.v3

import android.os.Parcel
import android.os.Parcelable

data class PromotionEngineMemberTierList(

	val CrmShopMemberCardId: Int,

	val CrmShopMemberCardName: String,

	val Id: Int
) : Parcelable {
	override fun describeContents() = 0

	/**
	 * Write order must match the reads in createFromParcel, because Parcel values carry no names.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(CrmShopMemberCardId)
		out.writeString(CrmShopMemberCardName)
		out.writeInt(Id)
	}

    class Creator : Parcelable.Creator<PromotionEngineMemberTierList> {
        override fun createFromParcel(parcel: Parcel) =
		    PromotionEngineMemberTierList(
	            CrmShopMemberCardId = parcel.readInt(),
		    	CrmShopMemberCardName = parcel.readString()!!,
		    	Id = parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<PromotionEngineMemberTierList>(size)
    }

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<PromotionEngineMemberTierList> = Creator()
	}
}
