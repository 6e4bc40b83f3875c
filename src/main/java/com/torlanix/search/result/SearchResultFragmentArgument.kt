/*
 * Holds the search query and filter settings (keyword, category, order, price range, pay and
 * shipping types, selected tags) as one Parcelable value so it can be put in a Bundle and rebuilt
 * later. writeToParcel and CREATOR.createFromParcel must stay in step: the seven strings go first
 * in declaration order, then a tag count, then each tag. Changing the field order on one side
 * without the other would put values into the wrong fields when read back.
 */
package com.torlanix.search.result

import android.os.Parcel
import android.os.Parcelable
import com.torlanix.base.data.productfilter.SelectedItemTag

internal data class SearchResultFragmentArgument(
    val keyword: String = "",
    val categoryId: String = "",
    val order: String = "",
    val minPrice: String = "",
    val maxPrice: String = "",
    val payTypes: String = "",
    val shippingTypes: String = "",
    val tagIdList: List<SelectedItemTag> = emptyList(),
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Each string is written non-null, which is why the reader can unwrap every readString with
     * !!.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(keyword)
        out.writeString(categoryId)
        out.writeString(order)
        out.writeString(minPrice)
        out.writeString(maxPrice)
        out.writeString(payTypes)
        out.writeString(shippingTypes)
        // The size prefix tells the reader how many parcelables follow, so an empty list is
        // written as just 0.
        out.writeInt(tagIdList.size)
        tagIdList.forEach { out.writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchResultFragmentArgument> {
            override fun createFromParcel(parcel: Parcel) = SearchResultFragmentArgument(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                tagIdList = List(parcel.readInt()) {
                    // The class's own loader is passed so that SelectedItemTag can be found when
                    // the parcel is unmarshalled.
                    parcel.readParcelable(SearchResultFragmentArgument::class.java.classLoader)!!
                },
            )

            override fun newArray(size: Int) = arrayOfNulls<SearchResultFragmentArgument?>(size)
        }
    }
}
