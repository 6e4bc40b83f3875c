/*
 * Holds one promotion gift rule that Gson reads from JSON, and passes it between Android
 * components as a Parcelable. A Parcel has no field names, so writeToParcel and
 * CREATOR.createFromParcel must handle the eight fields in the same order with matching encodings.
 * The nullable ints and the boolean each take a flag int and then the value, each string takes one
 * slot, and the BigDecimal goes through Java serialization.
 */
package com.torlanix.data.model.promotion.v3

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class PromotionEngineDetailGiftRule(
    @SerializedName("IsMultiplePic")
    val isMultiplePic: Boolean?,
    @SerializedName("PicUrl")
    val picUrl: String?,
    @SerializedName("PromotionTag")
    val promotionTag: String?,
    @SerializedName("CollectionId")
    val collectionId: String?,
    @SerializedName("Qty")
    val qty: Int?,
    @SerializedName("ReachPiece")
    val reachPiece: Int?,
    @SerializedName("ReachPrice")
    val reachPrice: BigDecimal?,
    @SerializedName("Type")
    val type: String?
) : Parcelable {
    override fun describeContents() = 0
    /**
     * For example, qty = 3 writes 1 and then 3, while qty = null writes only 0, so the reader
     * checks the flag before it reads a second int.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        val isMultiplePic = this.isMultiplePic
        if (isMultiplePic == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isMultiplePic) 1 else 0)
        }
        out.writeString(picUrl)
        out.writeString(promotionTag)
        out.writeString(collectionId)
        val qty = this.qty
        if (qty == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(qty)
        }
        val reachPiece = this.reachPiece
        if (reachPiece == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(reachPiece)
        }
        // BigDecimal is Serializable, so a null or a value such as 12.50 comes back with its
        // scale, and createFromParcel casts the result back to BigDecimal?.
        out.writeSerializable(reachPrice)
        out.writeString(type)
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<PromotionEngineDetailGiftRule> = object :
            Parcelable.Creator<PromotionEngineDetailGiftRule> {
            // Kotlin evaluates the arguments in order, so each presence check reads its flag just
            // before the value it guards.
            override fun createFromParcel(source: Parcel): PromotionEngineDetailGiftRule = 
				 PromotionEngineDetailGiftRule(
							  if (source.readInt() != 0) {
							  source.readInt() != 0
					}else{ null } ,
							  source.readString(),
							  source.readString(),
							  source.readString(),
							  if (source.readInt() != 0) {
							  source.readInt()
					}else{ null } ,
							  if (source.readInt() != 0) {
							  source.readInt()
					}else{ null } ,
							  source.readSerializable() as BigDecimal?,
							  source.readString()
				)
            override fun newArray(size: Int): Array<PromotionEngineDetailGiftRule?> = 
				 arrayOfNulls(
				   size
				)
            }
    }
}
