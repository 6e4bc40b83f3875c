/*
 * Carries one video detail record with Gson field names and Parcel support. writeToParcel and the
 * companion's createFromParcel share a fixed sequence: id flag and value, six strings, list flag
 * with size and items, the shop as a tagged parcelable, then the HTML URL. Any field added or
 * reordered on one side must be matched on the other, or every later read shifts.
 */
package com.torlanix.data.model.infomodule.videodetailv2

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList

data class InfoModuleVideoDetailData(
    @SerializedName("Id")
    var id: Int? = null,
    @SerializedName("Type")
    var type: String? = null,
    @SerializedName("Title")
    var title: String? = null,
    @SerializedName("Subtitle")
    var subtitle: String? = null,
    @SerializedName("ClipLink")
    var clipLink: String? = null,
    @SerializedName("PublishedDate")
    var publishedDate: String? = null,
    @SerializedName("Introduction")
    var introduction: String? = null,
    @SerializedName("ItemList")
    var itemList: List<InfoModuleCommonDetailDataItemList>? = emptyList(),
    @SerializedName("Shop")
    var shop: InfoModuleVideoDetailShop? = null,
    @SerializedName("IntroductionMulHtmlUrl")
    val introductionMulHtmlUrl: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<InfoModuleVideoDetailData> {
        override fun createFromParcel(parcel: Parcel): InfoModuleVideoDetailData {
            return InfoModuleVideoDetailData(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // For a list of two items the stream holds 1, 2, then two item records, so
                    // size here is 2 and the list is presized to it.
                    val size = parcel.readInt()
                    val list = ArrayList<InfoModuleCommonDetailDataItemList>(size)
                    repeat(size) {
                        // Items were written with their own writeToParcel and no class name, so
                        // they are rebuilt directly through the item type's creator.
                        list.add(parcelableCreator<InfoModuleCommonDetailDataItemList>().createFromParcel(parcel))
                    }
                    list
                },
                parcel.readParcelable(InfoModuleVideoDetailData::class.java.classLoader),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InfoModuleVideoDetailData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Nullable values are preceded by a 0/1 presence flag
            val currentId = id
            if (currentId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(currentId)
            }
            writeString(type)
            writeString(title)
            writeString(subtitle)
            writeString(clipLink)
            writeString(publishedDate)
            writeString(introduction)
            val currentItemList = itemList
            if (currentItemList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(currentItemList.size)
                for (item in currentItemList) {
                    item.writeToParcel(this, flags)
                }
            }
            writeParcelable(shop, flags)
            writeString(introductionMulHtmlUrl)
        }
    }
}
