/*
 * Models a group of related items read from JSON through Gson's SerializedName keys, and moves it
 * between Android components through a hand-written Parcel layout. writeToParcel and
 * Creator.createFromParcel must mirror each other exactly. The layout is a presence int for
 * itemGroup and its long, then a presence int for the item list with its size and items, then the
 * rule string. Changing the order or the number of values on one side without the other corrupts
 * every later read.
 */
package com.torlanix.data.model.promotion.v3

import android.os.Parcel
import android.os.Parcelable
import app.image.ParcelListHelper
import app.parcel.ParcelHelper
import app.salepage.ListIterators
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class RelatedItemGroupEntity(
    @SerializedName("ItemGroup")
    val itemGroup: Long?,

    @SerializedName("RelatedItems")
    val relatedItems: List<RelatedItem>?,

    @SerializedName("RuleTypeDef")
    val ruleTypeDef: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {

        // A null group is written as a lone 0 flag so the reader knows no long follows;
        // createFromParcel reads a flag and then a long.
        if (this.itemGroup == null) {
            out.writeInt(0)
        } else {
            ParcelHelper.writeIntLong(out, 1, this.itemGroup)
        }

        if (this.relatedItems == null) {
            out.writeInt(0)
        } else {
            val relatedItems: List<RelatedItem?> = this.relatedItems
            // createFromParcel reads a nonzero flag, then a size, then that many items, so the
            // values this helper writes must keep that layout.
            val iterator = ListIterators.writeSizeAndIterator(out, 1, relatedItems)
            while (iterator.hasNext()) {
                // Each element writes itself, so a null element in the list throws here instead of
                // being skipped.
                iterator.next()!!.writeToParcel(out, flags)
            }
        }

        out.writeString(this.ruleTypeDef)
    }

    class Creator : Parcelable.Creator<RelatedItemGroupEntity> {

        override fun createFromParcel(parcel: Parcel): RelatedItemGroupEntity {

            val itemGroup: Long?
            val relatedItems: List<RelatedItem>?
            val itemGroupFlag: Int = parcel.readInt()
            if (itemGroupFlag == 0) {
                itemGroup = null
            } else {
                itemGroup = parcel.readLong()
            }

            // A 0 flag means the list was null; an empty but present list still carries a flag and
            // a size of 0.
            if (parcel.readInt() == 0) {
                relatedItems = null
            } else {
                val size: Int = parcel.readInt()
                relatedItems = ArrayList(size)
                var index: Int = 0
                // Reading continues until the index returned by readIntoList equals size, so a
                // size of 0 yields an empty list rather than null.
                while (index != size) {
                    index = ParcelListHelper.readIntoList(parcelableCreator<RelatedItem>(), parcel, relatedItems, index, 1)
                }
            }

            // readString gives back null when null was written, so ruleTypeDef keeps its
            // nullability.
            val ruleTypeDef: String? = parcel.readString()
            return RelatedItemGroupEntity(itemGroup, relatedItems, ruleTypeDef)
        }

        override fun newArray(size: Int): Array<RelatedItemGroupEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * mechanism looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RelatedItemGroupEntity> = Creator()
    }
}
