/*
 * Holds a sale page's regular-order settings and moves them between a GraphQL query result,
 * Gson-named JSON fields and an Android Parcel. The companion's from converts a query setting.
 * writeToParcel and Creator.createFromParcel mirror each other field by field, so both must keep
 * the same order: deliver periods, max count, provider, then option.
 */
package com.torlanix.data.model.salepage

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

data class SalePageRegularOrder(
    @SerializedName("DeliverPeriodList")
    val deliverPeriodList: List<Int?>?,
    @SerializedName("MaxDeliverCount")
    val maxDeliverCount: Int?,
    @SerializedName("RegularOrderProvider")
    val regularOrderProvider: RegularOrderProvider?,
    @SerializedName("SalePageOption")
    val regularOrderOption: RegularOrderOption?
) : Parcelable {

    companion object {

        /**
         * Returns null only when data is null. Otherwise null period entries are dropped and a
         * missing max count becomes 0, so objects built here never hold a null maxDeliverCount,
         * though ones read from a Parcel can. Provider and option go through their own from
         * converters.
         */
        fun from(data: Android_salePage_extraQuery.RegularSalePageSetting?): SalePageRegularOrder? {
            return data?.let {
                SalePageRegularOrder(
                    deliverPeriodList = it.deliverPeriodList?.filterNotNull(),
                    maxDeliverCount = it.maxDeliverCount ?: 0,
                    regularOrderProvider = RegularOrderProvider.from(it.regularOrderProvider),
                    regularOrderOption = RegularOrderOption.from(it.salePageOption)
                )
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SalePageRegularOrder> = Creator()
    }

    class Creator : Parcelable.Creator<SalePageRegularOrder> {
        override fun createFromParcel(parcel: Parcel): SalePageRegularOrder {
            // Named arguments are evaluated in the order written, which matches the write order,
            // so reordering them would read the wrong values. For a list [7, null] the reads
            // consume 1, 2, 1, 7, 0.
            return SalePageRegularOrder(
                deliverPeriodList = if (parcel.readInt() == 0) null
                    else parcel.readInt().let { size ->
                        ArrayList<Int?>(size).apply {
                            for (i in 0 until size) {
                                // Each element has its own flag, so the second readInt only runs
                                // when the flag is nonzero.
                                this.add(if (parcel.readInt() == 0) null else parcel.readInt())
                            }
                        }
                    },
                maxDeliverCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                regularOrderProvider = if (parcel.readInt() == 0) null
                    else RegularOrderProvider.valueOf(parcel.readString()!!),
                regularOrderOption = if (parcel.readInt() == 0) null
                    else RegularOrderOption.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<SalePageRegularOrder?> {
            // Returns a typed array of nulls for the framework to fill.
            return arrayOfNulls<SalePageRegularOrder?>(size)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Every nullable value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        deliverPeriodList.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.apply {
                    writeInt(1)
                    // The size comes right after the list flag so the reader can presize its
                    // ArrayList and loop that many times.
                    writeInt(it.size)
                    for (i in it) {
                        if (i == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            writeInt(i)
                        }
                    }
                }
            }
        }

        maxDeliverCount.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }

        // The provider is stored by its name and rebuilt with valueOf on read, so the reading side
        // must resolve the same name.
        regularOrderProvider.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(it.name)
            }
        }

        regularOrderOption.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(it.name)
            }
        }
    }
}
