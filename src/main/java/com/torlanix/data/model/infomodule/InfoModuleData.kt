/*
 * Holds one entry of a Gson-decoded JSON payload in nullable properties and makes it Parcelable.
 * writeToParcel and CREATOR must visit the fields in the identical order because a Parcel carries
 * no field names. The nullable Int is framed with a presence flag, while strings are written
 * directly.
 */
package com.torlanix.data.model.infomodule

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InfoModuleData(
  @field:SerializedName("Type")
  val type: String? = null,
  @field:SerializedName("Subtitle")
  val subtitle: String? = null,
  @field:SerializedName("PubContentId")
  val pubContentId: Int? = null,
  @field:SerializedName("FirmUrl")
  val firmUrl: String? = null,
  @field:SerializedName("Title")
  val title: String? = null,
  @field:SerializedName("CoverImageUrl")
  val coverImageUrl: String? = null,
  @field:SerializedName("PublishedDate")
  val publishedDate: String? = null
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Fields are written as type, subtitle, flagged pubContentId, firmUrl, title, coverImageUrl,
   * publishedDate, and any reordering here must be mirrored in createFromParcel.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(type)
    parcel.writeString(subtitle)
    // A null id writes only 0, while an id of 42 writes 1 then 42, so the reader knows whether a
    // second int follows.
    if (pubContentId == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(pubContentId)
    }
    parcel.writeString(firmUrl)
    parcel.writeString(title)
    parcel.writeString(coverImageUrl)
    parcel.writeString(publishedDate)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<InfoModuleData> = object : Parcelable.Creator<InfoModuleData> {
      override fun createFromParcel(parcel: Parcel): InfoModuleData {
        return InfoModuleData(
          type = parcel.readString(),
          subtitle = parcel.readString(),
          pubContentId = if (parcel.readInt() == 0) {
            null
          } else {
            parcel.readInt()
          },
          firmUrl = parcel.readString(),
          title = parcel.readString(),
          coverImageUrl = parcel.readString(),
          publishedDate = parcel.readString()
        )
      }

      override fun newArray(size: Int): Array<InfoModuleData?> {
        return arrayOfNulls(size)
      }
    }
  }
}
