/*
 * Wraps a response envelope of Data items, Message and ReturnCode decoded from JSON and makes it
 * Parcelable. Each InfoModuleData is nested inline by calling its own writeToParcel and is read
 * back through InfoModuleData.CREATOR.
 */
package com.torlanix.data.model.infomodule

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InfoModuleRecommendation(
  @field:SerializedName("Data")
  val data: List<InfoModuleData>? = null,
  @field:SerializedName("Message")
  val message: String? = null,
  @field:SerializedName("ReturnCode")
  val returnCode: String? = null
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A null list writes just 0, while a list of two writes 1, 2, then the two items' fields back
    // to back, which is why the reader needs the size first.
    if (data == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(data.size)
      for (list in data) {
        list.writeToParcel(parcel, flags)
      }
    }
    parcel.writeString(message)
    parcel.writeString(returnCode)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<InfoModuleRecommendation> =
      object : Parcelable.Creator<InfoModuleRecommendation> {
        override fun createFromParcel(parcel: Parcel): InfoModuleRecommendation {
          return InfoModuleRecommendation(
            data = if (parcel.readInt() == 0) {
              null
            } else {
              val size = parcel.readInt()
              // Capacity is preset to size, and items are read in a loop because nothing in the
              // Parcel separates one item from the next.
              val list = ArrayList<InfoModuleData>(size)
              for (i in 0 until size) {
                list.add(InfoModuleData.CREATOR.createFromParcel(parcel))
              }
              list
            },
            message = parcel.readString(),
            returnCode = parcel.readString()
          )
        }

        override fun newArray(size: Int): Array<InfoModuleRecommendation?> {
          return arrayOfNulls(size)
        }
      }
  }
}
