/*
 * Models one official info module entry decoded by Gson, with each JSON key given by its
 * SerializedName annotation, and packs it into a Parcel for passing between Android components.
 * Each of the three nullable Int fields takes a presence flag before its value, and the seven
 * strings are written as they are. All of them follow one fixed order that createFromParcel reads
 * back position by position.
 */
package com.torlanix.data.model.infomodule

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InfoModuleItemOfficial(
  @field:SerializedName("ModuleId")
  val moduleId: Int? = null,
  @field:SerializedName("InfoModuleType")
  val infoModuleType: Int? = null,
  @field:SerializedName("InfoModuleTypeDesc")
  val infoModuleTypeDesc: String? = null,
  @field:SerializedName("MainPicFileName")
  val mainPicFileName: String? = null,
  @field:SerializedName("MainPicURL")
  val mainPicURL: String? = null,
  @field:SerializedName("DetailLink")
  val detailLink: String? = null,
  @field:SerializedName("ModuleTitle")
  val moduleTitle: String? = null,
  @field:SerializedName("ClipLink")
  val clipLink: String? = null,
  @field:SerializedName("YouTubeVideoId")
  val youTubeVideoId: String? = null,
  @field:SerializedName("Order")
  val order: Int? = null
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * The layout is moduleId, infoModuleType, the seven strings from infoModuleTypeDesc to
   * youTubeVideoId, then order, and the reader in CREATOR relies on exactly this sequence.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (moduleId == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(moduleId)
    }
    if (infoModuleType == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(infoModuleType)
    }
    parcel.writeString(infoModuleTypeDesc)
    parcel.writeString(mainPicFileName)
    parcel.writeString(mainPicURL)
    parcel.writeString(detailLink)
    parcel.writeString(moduleTitle)
    parcel.writeString(clipLink)
    parcel.writeString(youTubeVideoId)
    // Because order comes last, a null order ends the record with a lone 0, while order = 3 ends
    // it with 1, 3.
    if (order == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(order)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<InfoModuleItemOfficial> = object : Parcelable.Creator<InfoModuleItemOfficial> {
      override fun createFromParcel(parcel: Parcel): InfoModuleItemOfficial {
        return InfoModuleItemOfficial(
          moduleId = if (parcel.readInt() == 0) {
            null
          } else {
            parcel.readInt()
          },
          infoModuleType = if (parcel.readInt() == 0) {
            null
          } else {
            parcel.readInt()
          },
          infoModuleTypeDesc = parcel.readString(),
          mainPicFileName = parcel.readString(),
          mainPicURL = parcel.readString(),
          detailLink = parcel.readString(),
          moduleTitle = parcel.readString(),
          clipLink = parcel.readString(),
          youTubeVideoId = parcel.readString(),
          order = if (parcel.readInt() == 0) {
            null
          } else {
            parcel.readInt()
          }
        )
      }

      override fun newArray(size: Int): Array<InfoModuleItemOfficial?> {
        return arrayOfNulls(size)
      }
    }
  }
}
