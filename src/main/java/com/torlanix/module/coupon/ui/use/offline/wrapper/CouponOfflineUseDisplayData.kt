/*
 * Holds the texts, kind, tag and expiry shown on the offline-use screen, and carries them between
 * components as a Parcelable. The factory builds it in one of three ways. fromCoupon first chooses
 * a CouponKind for a CyteRoModel and then picks each text by that kind. fromCyteRoDetailV2 builds
 * such a model from a detail and a member status and hands it to fromCoupon. fromShopCouponDetail
 * fills the fields from a shop coupon and parses its end date. writeToParcel and
 * Creator.createFromParcel must handle the nine fields in the same order, with the expire date
 * preceded by a presence flag.
 */
package com.torlanix.module.coupon.ui.use.offline.wrapper

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelHelper
import app.coupon4.CouponStrings
import app.shophome.CouponUtils
import barcode.CouponKind
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.module.coupon.service.CouponStatusHelper
import vallelor.CyteRoModel
import coupon.dialog.CouponTextFormatter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.shophome.CyteRoPreferences
import app.startup3.MigrationPreferences
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList
import app.promotion.StringRes2

/**
 * Parcelable value for the offline-use screen, built either from an CyteRoModel or from a shop
 * coupon's PhpCouponItem.
 */
data class CouponOfflineUseDisplayData(
    val discountTitle: String?,
    val title: String?,
    val subTitle: String?,
    val couponType: CouponKind,
    val couponTag: String,
    val memberLevelThreshold: String?,
    val couponExpireDate: Long?,
    // coupon id, or the shop coupon's uuid
    val couponImageUrl: String?,
    val cyteRoCustomTypeName: String
) : Parcelable {
    /**
     * No field holds a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    companion object Factory {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponOfflineUseDisplayData> = Creator()

        fun fromCoupon(
            coupon: CyteRoModel,
            context: Context
        ): CouponOfflineUseDisplayData {
            val couponTextFormatter = CouponTextFormatter(context)

            // The checks run in order, so a coupon that matches more than one predicate takes the
            // first kind. A coupon that matches none is Unknown and ends up with no discount
            // title, the owner name as title, the generic coupon text as subtitle and a null
            // threshold.
            val type: CouponKind = when {
                coupon.isPercentOrPriceType() -> CouponKind.CyteRo
                coupon.isGiftType() -> CouponKind.Gift
                coupon.isCustomType() -> CouponKind.CyteRoCustom
                else -> CouponKind.Unknown
            }
            // For the custom kind, the owner name moves from the title into discountTitle, and the
            // title and subtitle become empty strings rather than null.
            return CouponOfflineUseDisplayData(
                discountTitle = if (type == CouponKind.CyteRo) {
                    couponTextFormatter.getDiscountText(coupon)
                } else if (type == CouponKind.CyteRoCustom) {
                    coupon.ownerName
                } else {
                    null
                },
                title = if (type == CouponKind.CyteRoCustom) "" else coupon.ownerName,
                subTitle = if (type == CouponKind.Gift) {
                    // Gift coupons show a price line built from in-store availability and minimum
                    // spend instead of the coupon text.
                    couponTextFormatter.buildPriceText(coupon.isAvailableInStore, coupon.minSpend)
                } else if (type == CouponKind.CyteRoCustom) {
                    ""
                } else {
                    couponTextFormatter.buildCouponText(coupon)
                },
                couponType = type,
                couponTag = CouponStatusHelper.getCouponTag(context, coupon),
                memberLevelThreshold = if (
                    (
                            type == CouponKind.Gift ||
                                type == CouponKind.CyteRoCustom
                            ) && !coupon.pageUrl.isNullOrEmpty()
                ) {
                    // A non-empty page URL wins over the free-shipping hint. Both apply only to
                    // gift and custom kinds, and every other kind gets null here.
                    coupon.pageUrl
                } else if (
                    (
                            type == CouponKind.Gift ||
                                type == CouponKind.CyteRoCustom
                            ) && coupon.isFreeShipping
                ) {
                    context.getString(CouponStrings.coupon_rule_member_level_hint)
                } else {
                    null
                },
                couponExpireDate = coupon.collectStart.timeLong,
                couponImageUrl = coupon.couponId,
                cyteRoCustomTypeName = if (type == CouponKind.CyteRoCustom) (coupon.barcode ?: "") else ""
            )
        }

        /**
         * Builds the coupon from its detail and the member's status for it (as on the detail
         * page, now, with no member collections) and takes the display values from it.
         */
        fun fromCyteRoDetailV2(
            detail: CyteRoDetail,
            status: CyteRoMemberCyteRoStatusList,
            context: Context
        ): CouponOfflineUseDisplayData {
            // A new helper is built on each call from the migration preferences singleton and the
            // context's preferences. Its model then goes through fromCoupon, so the kind rules
            // there decide every text.
            val coupon = CouponStatusHelper(MigrationPreferences.getInstance(), CyteRoPreferences(context))
                .createCouponInfo(detail, status, Date(), "arg_from_other", null, null, emptyList())
            return fromCoupon(coupon, context)
        }

        fun fromShopCouponDetail(
            context: Context,
            shopCouponDetail: PhpCouponItem
        ): CouponOfflineUseDisplayData {
            // Shop coupons always get the ShopCoupon kind and the offline tag, with no discount
            // title, subtitle or threshold. The title falls back to the coupon name when the
            // content title is null.
            return CouponOfflineUseDisplayData(
                discountTitle = null,
                title = shopCouponDetail.content.title ?: shopCouponDetail.coupon.name,
                subTitle = null,
                couponType = CouponKind.ShopCoupon,
                couponTag = context.getString(CouponStrings.coupon_tag_offline),
                memberLevelThreshold = null,
                couponExpireDate = try {
                    // The end date is parsed with the pattern from resources in the default
                    // locale. A missing end date becomes an empty string, which fails to parse;
                    // that case, like any malformed date, leaves the expire date null through the
                    // catch.
                    SimpleDateFormat(
                        context.getString(StringRes2.date_format_yyyy_mm_dd_hh_mm_ss),
                        Locale.getDefault()
                    ).parse(shopCouponDetail.end_date ?: "")?.time
                } catch (e: ParseException) {
                    null
                },

                couponImageUrl = shopCouponDetail.content.uuid,
                cyteRoCustomTypeName = ""
            )
        }
    }

    class Creator : Parcelable.Creator<CouponOfflineUseDisplayData> {
        /**
         * Fields are read in exactly the order writeToParcel writes them. The kind is restored
         * from its enum name. couponTag, the kind and cyteRoCustomTypeName are asserted non-null.
         * The expire date reads its flag int first: 0 gives null, and any other value means a long
         * follows.
         */
        override fun createFromParcel(parcel: Parcel): CouponOfflineUseDisplayData = CouponOfflineUseDisplayData(
            discountTitle = parcel.readString(),
            title = parcel.readString(),
            subTitle = parcel.readString(),
            couponType = CouponKind.valueOf(parcel.readString()!!),
            couponTag = parcel.readString()!!,
            memberLevelThreshold = parcel.readString(),
            couponExpireDate = if (parcel.readInt() == 0) null else parcel.readLong(),
            couponImageUrl = parcel.readString(),
            cyteRoCustomTypeName = parcel.readString()!!
        )

        /**
         * Array slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<CouponOfflineUseDisplayData?> = arrayOfNulls(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(discountTitle)
        out.writeString(title)
        out.writeString(subTitle)
        out.writeString(couponType.name)
        out.writeString(couponTag)
        out.writeString(memberLevelThreshold)
        // a leading 1 marks a present expire date, 0 a missing one
        couponExpireDate?.let {
            // When a date is present, ParcelHelper writes the flag and then the value, matching
            // the int-then-long read in createFromParcel.
            ParcelHelper.writeIntLong(out, 1, it)
        } ?: out.writeInt(0)
        out.writeString(couponImageUrl)
        out.writeString(cyteRoCustomTypeName)
    }
}
