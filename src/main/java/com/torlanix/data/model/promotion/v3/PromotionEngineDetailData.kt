/*
 * Carries one promotion's detail, filled by Gson from JSON and passed between Android components
 * through a Parcel. `@SerializedName` maps a JSON key to a camelCase property, and the other
 * properties use their own names as keys. `writeToParcel` writes every property in declaration
 * order. `CREATOR.createFromParcel` reads them back in that same order and passes them
 * positionally to the constructor, so any added, removed or reordered property must change both
 * sides identically. Booleans travel as ints. Nullable lists of nested objects and nullable enums
 * are preceded by a 0/1 presence int.
 */
package com.torlanix.data.model.promotion.v3

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotion.Prompt
import com.torlanix.data.model.promotion.TargetMemberType
import com.torlanix.data.model.promotion.discount.PromotionDisplaySetting

/**
 * The order of these properties is the order of the positional arguments in `createFromParcel`, so
 * moving one silently shifts every later value.
 */
data class PromotionEngineDetailData(
    val Description: String,
    val DiscountDescription: String,
    val EndDateTime: TorlanixDate?,
    val IsAPPOnlyPromotion: Boolean,
    val Name: String,
    val NoteList: List<String>,
    val PromotionEngineType: String,
    val PromotionId: Int,
    val PromotionTopLabel: String,
    val Rule: String,
    val RuleList: List<String>,
    @SerializedName(value = "RuleDescription")
    val ruleDescription: String?,
    val StartDateTime: TorlanixDate?,
    val CategoryList: List<Category>,
    val PromotionImageUrl: String,
    val IsRegular: Boolean,
    val GroupList: List<PromotionEngineGroup>?,
    val PromotionEngineMemberTierList: List<PromotionEngineMemberTierList>,
    val IsCyclable: Boolean,
    val IsMatchedUserScopes: Boolean,
    @SerializedName(value = "ExpireType")
    val expireType: String?,
    @SerializedName(value = "ExtraDateTimeText")
    val extraDateTimeText: String?,
    @SerializedName(value = "TopBlockText")
    val topBlockText: String?,
    @SerializedName(value = "TargetRegionList")
    val targetRegionList: List<String>?,
    @SerializedName(value = "Prompts")
    val prompts: List<Prompt>?,
    @SerializedName(value = "RegisterStartDateTime")
    val registerTimeStart: TorlanixDate?,
    @SerializedName(value = "RegisterEndDateTime")
    val registerTimeEnd: TorlanixDate?,
    @SerializedName(value = "Terms")
    val terms: String?,
    @SerializedName(value = "GiftRules")
    val giftRules: List<PromotionEngineDetailGiftRule>?,
    @SerializedName(value = "MustCollectionId")
    val mustCollectionId: String?,
    @SerializedName(value = "MemberCollectionId")
    val memberCollectionId: String?,
    @SerializedName(value = "DisplaySetting")
    val displaySetting: PromotionDisplaySetting?,
    @SerializedName(value = "TargetMemberTypeDef")
    val targetMemberType: TargetMemberType?,
) : Parcelable {
    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int = 0
    // Each write here pairs with the read at the same position in `createFromParcel`, and skipping
    // or adding one desynchronises every field after it.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Description)
        parcel.writeString(DiscountDescription)
        // `writeParcelable` accepts null and writes a marker that `readParcelable` turns back into
        // null, so nullable dates need no separate presence flag.
        parcel.writeParcelable(EndDateTime, flags)
        // Written as 1 or 0, and the reader restores it with `readInt() != 0`.
        parcel.writeInt((if (IsAPPOnlyPromotion) 1 else 0))
        parcel.writeString(Name)
        // `writeStringList` writes the size and then each string, and `createStringArrayList`
        // rebuilds the list; the nullable `targetRegionList` below relies on the same pair to
        // round-trip null.
        parcel.writeStringList(NoteList)
        parcel.writeString(PromotionEngineType)
        parcel.writeInt(PromotionId)
        parcel.writeString(PromotionTopLabel)
        parcel.writeString(Rule)
        parcel.writeStringList(RuleList)
        parcel.writeString(ruleDescription)
        parcel.writeParcelable(StartDateTime, flags)
        val categories: List< Category > = CategoryList
        parcel.writeInt(categories.size)
        for (category in categories) {
            // The cast requires every `Category` to implement `Parcelable` at runtime; otherwise
            // it throws `ClassCastException`. `writeParcelable` also records the class name, which
            // is why the reader passes a class loader.
            parcel.writeParcelable(category as Parcelable, flags)
        }
        parcel.writeString(PromotionImageUrl)
        parcel.writeInt((if (IsRegular) 1 else 0))
        // Optional lists: a 0/1 presence flag, then the size and the items
        val groupList = GroupList
        if (groupList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(groupList.size)
            val groupIterator = groupList.iterator()
            while (groupIterator.hasNext()) {
                val group = groupIterator.next()
                // Items are written with their own `writeToParcel` and carry no class name, so the
                // reader must rebuild them through `PromotionEngineGroup.CREATOR`.
                group.writeToParcel(parcel, flags)
            }
        }
        val memberTierList = PromotionEngineMemberTierList
        // This list is non-null, so only the size is written, with no presence flag; two tiers
        // produce 2 followed by both tiers' data.
        parcel.writeInt(memberTierList.size)
        for (memberTier in memberTierList) {
            memberTier.writeToParcel(parcel, flags)
        }
        parcel.writeInt((if (IsCyclable) 1 else 0))
        parcel.writeInt((if (IsMatchedUserScopes) 1 else 0))
        parcel.writeString(expireType)
        parcel.writeString(extraDateTimeText)
        parcel.writeString(topBlockText)
        parcel.writeStringList(targetRegionList)
        // When `prompts` is null the parcel gets a single int 0. With three prompts it gets 1,
        // then 3, then the three prompts.
        if (prompts != null) {
            parcel.writeInt(1)
            parcel.writeInt(prompts.size)
            prompts.forEach {
                it.writeToParcel(parcel, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeParcelable(registerTimeStart, flags)
        parcel.writeParcelable(registerTimeEnd, flags)
        parcel.writeString(terms)
        if (giftRules != null) {
            parcel.writeInt(1)
            parcel.writeInt(giftRules.size)
            giftRules.forEach {
                it.writeToParcel(parcel, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(mustCollectionId)
        parcel.writeString(memberCollectionId)
        // Enums are stored by constant name behind a presence flag and restored with `valueOf`.
        if (displaySetting != null) {
            parcel.writeInt(1)
            parcel.writeString(displaySetting.name)
        } else {
            parcel.writeInt(0)
        }
        if (targetMemberType != null) {
            parcel.writeInt(1)
            parcel.writeString(targetMemberType.name)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionEngineDetailData> = object :
            Parcelable.Creator<PromotionEngineDetailData> {
            // Covers the cast of the `ArrayList<Category?>` built below to `List<Category>`.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): PromotionEngineDetailData {
                // The `!!` reads throw `NullPointerException` if the matching property was written
                // as null.
                return PromotionEngineDetailData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable<TorlanixDate?>(PromotionEngineDetailData::class.java.classLoader),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readString(),
                    parcel.readParcelable<TorlanixDate?>(PromotionEngineDetailData::class.java.classLoader),
                    parcel.readInt().let { size ->
                        ArrayList<Category?>(size).apply {
                            repeat(size) {
                                // `readParcelable` yields null for an element written as null,
                                // which is why the list is built as `Category?` and then cast.
                                add(parcel.readParcelable<Category>(PromotionEngineDetailData::class.java.classLoader))
                            }
                        }
                    } as List<Category>,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) parcel.readInt().let { size ->
                        ArrayList<PromotionEngineGroup>(size)
                            .also { grouplist ->
                                repeat(size) {
                                    // Reached only after the presence int was non-zero and the
                                    // size int was read; otherwise the argument is null and
                                    // nothing more is consumed for this list.
                                    grouplist.add(PromotionEngineGroup.CREATOR.createFromParcel(parcel))
                                }
                            }
                    } else null,
                    parcel.readInt().let { size ->
                        ArrayList<PromotionEngineMemberTierList>(size).apply {
                            repeat(size) {
                                // No presence flag is read here, matching the unconditional size
                                // written for the tier list.
                                add(PromotionEngineMemberTierList.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() != 0) parcel.readInt().let { size ->
                        ArrayList<Prompt>(size).apply {
                            repeat(size) {
                                // `parcelableCreator` looks up the `Creator` for `Prompt` through
                                // its reified type.
                                add(parcelableCreator<Prompt>().createFromParcel(parcel))
                            }
                        }
                    } else null,
                    parcel.readParcelable(PromotionEngineDetailData::class.java.classLoader),
                    parcel.readParcelable(PromotionEngineDetailData::class.java.classLoader),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt().let { size ->
                        ArrayList<PromotionEngineDetailGiftRule>(size).apply {
                            repeat(size) {
                                // Follows the same flag, size, items layout as groups and prompts.
                                add(PromotionEngineDetailGiftRule.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else null,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        // `valueOf` throws `IllegalArgumentException` if the stored name matches
                        // no constant, for example after a constant is renamed.
                        PromotionDisplaySetting.valueOf(parcel.readString()!!)
                    } else {
                        null
                    },
                    if (parcel.readInt() != 0) {
                        // Reads the name written from `targetMemberType.name`, under the same
                        // presence-flag rule as the display setting.
                        TargetMemberType.valueOf(parcel.readString()!!)
                    } else {
                        null
                    },
                )
            }

            // Supplies a correctly typed, null-filled array for `Parcel` calls that read arrays of
            // this type.
            override fun newArray(size: Int): Array<PromotionEngineDetailData?> = arrayOfNulls(size)
        }
    }
}
