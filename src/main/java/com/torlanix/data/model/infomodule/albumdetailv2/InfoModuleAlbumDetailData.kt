/*
 * Carries one album's detail as Gson maps it from JSON: ids, texts, colour, gallery images,
 * published date, an item list and an optional shop. The type also writes itself to and reads
 * itself from a Parcel field by field. Creator.createFromParcel must read in exactly the order
 * writeToParcel writes, because a Parcel holds no field names and any shift misreads every later
 * value. Nullable ints and the item list carry their own presence markers, while the string list
 * and the shop rely on the Parcel methods to encode null.
 */
package com.torlanix.data.model.infomodule.albumdetailv2

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList

data class InfoModuleAlbumDetailData(
        @SerializedName("Id")
        val id: Int? = null,
        @SerializedName("Type")
        val type: String? = null,
        @SerializedName("Title")
        val title: String? = null,
        @SerializedName("Subtitle")
        val subtitle: String? = null,
        @SerializedName("Uuid")
        val uuid: String? = null,
        @SerializedName("ImageUrl")
        val imageUrl: String? = null,
        @SerializedName("BackgroundColor")
        val backgroundColor: Int? = null,
        @SerializedName("Gallery")
        val gallery: String? = null,
        @SerializedName("GalleryList")
        val galleryList: List<String>? = ArrayList(),
        @SerializedName("PublishedDate")
        val publishedDate: String? = null,
        @SerializedName("ItemList")
        val itemList: List<InfoModuleCommonDetailDataItemList>? = emptyList(),
        @SerializedName("Shop")
        val shop: InfoModuleAlbumDetailShop? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable values are preceded by a 0/1 presence marker
        if (id == null) {
            out.writeInt(0)
        } else {
            // An id of 7 writes the ints 1 and then 7, while a null id writes only 0. The reader
            // must therefore check the marker before reading a second int.
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(type)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(uuid)
        out.writeString(imageUrl)
        if (backgroundColor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(backgroundColor)
        }
        out.writeString(gallery)
        // No manual marker is needed here, because writeStringList encodes a null list itself and
        // createStringArrayList turns that back into null.
        out.writeStringList(galleryList)
        out.writeString(publishedDate)
        if (itemList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size comes before the items so the reader knows how many to read. Each item is
            // written without its class name, so the reader must use the item type's own creator.
            out.writeInt(itemList.size)
            for (item in itemList) {
                item.writeToParcel(out, flags)
            }
        }
        // writeParcelable stores the class name with the contents and encodes a null shop by
        // itself.
        out.writeParcelable(shop, flags)
    }

    class Creator : Parcelable.Creator<InfoModuleAlbumDetailData> {
        override fun createFromParcel(parcel: Parcel): InfoModuleAlbumDetailData {
            // Stays null unless the marker is nonzero. An empty list is written as marker 1 and
            // size 0, so it comes back as an empty ArrayList, not null.
            var itemList: ArrayList<InfoModuleCommonDetailDataItemList>? = null
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val type = parcel.readString()
            val title = parcel.readString()
            val subtitle = parcel.readString()
            val uuid = parcel.readString()
            val imageUrl = parcel.readString()
            val backgroundColor = if (parcel.readInt() == 0) null else parcel.readInt()
            val gallery = parcel.readString()
            val galleryList = parcel.createStringArrayList()
            val publishedDate = parcel.readString()
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                itemList = ArrayList(size)
                for (i in 0 until size) {
                    itemList.add(parcelableCreator<InfoModuleCommonDetailDataItemList>().createFromParcel(parcel))
                }
            }
            // This class's class loader resolves the shop class name that writeParcelable
            // recorded.
            val shop: InfoModuleAlbumDetailShop? =
                    parcel.readParcelable(InfoModuleAlbumDetailData::class.java.classLoader)
            // Arguments are positional and must follow the constructor's parameter order.
            return InfoModuleAlbumDetailData(id, type, title, subtitle, uuid, imageUrl, backgroundColor, gallery,
                    galleryList, publishedDate, itemList, shop)
        }

        override fun newArray(size: Int): Array<InfoModuleAlbumDetailData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoModuleAlbumDetailData> = Creator()
    }
}
