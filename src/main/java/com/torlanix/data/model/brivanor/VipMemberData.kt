/*
 * Holds a VIP member payload that Gson fills from the JSON keys in the SerializedName annotations,
 * and that Android can pass between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel work as a pair: the reader takes values in exactly the order the writer
 * puts them out. Adding, removing or reordering a field in one must be matched in the other, or
 * every later read is shifted. Each nullable value starts with a 0/1 int, and each list adds its
 * size after that flag. Nested objects are written either inline through their own writeToParcel
 * or with writeParcelable.
 */
package com.torlanix.data.model.brivanor

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VipMemberData(
    @field:SerializedName("VipMemberInfo")
    var vipMemberInfo: VipMemberInfo? = null,
    @field:SerializedName("VipShopMemberCard")
    var vipShopMemberCard: VipShopMemberCard? = null,
    @field:SerializedName("TradesInfo")
    var tradesInfo: TradesInfo? = null,
    @field:SerializedName("VipMember")
    var vipMember: VipMember? = null,
    @field:SerializedName("VipMemberCustomRuleList")
    var vipMemberCustomRuleList: ArrayList<VipMemberCustomRuleList>? = null,
    @field:SerializedName("VipMemberChannelList")
    var vipMemberChannelList: ArrayList<VipMemberChannelList>? = null,
    @field:SerializedName("FavoriteLocation")
    var isEnableFavLocation: Boolean = false,
    @field:SerializedName("MemberCode")
    var memberCode: String? = null,
    @field:SerializedName("StickerPointInfo")
    val stickerPointInfo: StickerPointInfo? = null,
    @field:SerializedName("VipMemberCode")
    val vipMemberCode: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in constructor order. For example, a custom rule list with two items writes 1,
     * 2 and then two parcelables; an empty list writes 1, 0; a null list writes only 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (vipMemberInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Written inline without a class name, so the reader must call VipMemberInfo.CREATOR
            // directly rather than readParcelable.
            vipMemberInfo!!.writeToParcel(dest, flags)
        }
        // writeParcelable records the class name before the object, or a null marker, so no
        // separate presence flag is needed for these three fields.
        dest.writeParcelable(vipShopMemberCard, flags)
        dest.writeParcelable(tradesInfo, flags)
        dest.writeParcelable(vipMember, flags)
        if (vipMemberCustomRuleList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(vipMemberCustomRuleList!!.size)
            for (i in vipMemberCustomRuleList!!.indices) {
                dest.writeParcelable(vipMemberCustomRuleList!![i], flags)
            }
        }
        if (vipMemberChannelList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(vipMemberChannelList!!.size)
            for (i in vipMemberChannelList!!.indices) {
                dest.writeParcelable(vipMemberChannelList!![i], flags)
            }
        }
        // The boolean is stored as an int because it is read back with readInt, and any non-zero
        // value restores true.
        dest.writeInt((if (isEnableFavLocation) 1 else 0))
        dest.writeString(memberCode)
        if (stickerPointInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Uses the same inline scheme as vipMemberInfo and is paired with
            // StickerPointInfo.CREATOR in the reader.
            stickerPointInfo.writeToParcel(dest, flags)
        }
        dest.writeString(vipMemberCode)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VipMemberData> = object : Parcelable.Creator<VipMemberData> {
            // Elements are stored as read, null entries included
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): VipMemberData {
                val vipMemberInfo: VipMemberInfo?
                val hasVipMember = source.readInt()
                // A zero flag means nothing else was written for this field, so the CREATOR is not
                // called and the next read moves on to vipShopMemberCard.
                vipMemberInfo = if (hasVipMember == 0) {
                    null
                } else {
                    VipMemberInfo.CREATOR.createFromParcel(source)
                }

                // The class loader of VipMemberData is passed so that the nested Parcelable
                // classes named in the stream can be resolved.
                val vipShopMemberCard = source.readParcelable<VipShopMemberCard>(VipMemberData::class.java.classLoader)
                val tradesInfo = source.readParcelable<TradesInfo>(VipMemberData::class.java.classLoader)
                val vipMember = source.readParcelable<VipMember>(VipMemberData::class.java.classLoader)

                var vipMemberCustomRuleList: ArrayList<VipMemberCustomRuleList>?
                vipMemberCustomRuleList = if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    // The capacity is set from the written size, and the loop reads exactly that
                    // many entries so that the fields after the list stay aligned.
                    val temp = ArrayList<VipMemberCustomRuleList?>(size)
                    for (i in 0 until size) {
                        val vipMemberCustomRuleList1 = source.readParcelable<VipMemberCustomRuleList>(
                            VipMemberData::class.java.classLoader)
                        temp.add(vipMemberCustomRuleList1)
                    }
                    temp as ArrayList<VipMemberCustomRuleList>
                }

                var vipMemberChannelList: ArrayList<VipMemberChannelList>?
                vipMemberChannelList = if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    val temp = ArrayList<VipMemberChannelList?>(size)
                    for (i in 0 until size) {
                        val vipMemberChannelList1 = source.readParcelable<VipMemberChannelList>(
                            VipMemberData::class.java.classLoader)
                        temp.add(vipMemberChannelList1)
                    }
                    temp as ArrayList<VipMemberChannelList>
                }

                val isEnableFavLocation: Boolean = (source.readInt() != 0)
                val memberCode: String? = source.readString()
                var stickerPointInfo: StickerPointInfo? = null
                val hasStickerPointInfo = source.readInt()
                if (hasStickerPointInfo != 0) {
                    stickerPointInfo = StickerPointInfo.CREATOR.createFromParcel(source)
                }
                val vipMemberCode: String? = source.readString()
                // Arguments follow the constructor order, which matches the order in which
                // writeToParcel wrote them.
                return VipMemberData(vipMemberInfo, vipShopMemberCard, tradesInfo, vipMember, vipMemberCustomRuleList,
                    vipMemberChannelList, isEnableFavLocation, memberCode, stickerPointInfo, vipMemberCode)
            }

            override fun newArray(size: Int): Array<VipMemberData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
