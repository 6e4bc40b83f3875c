/*
 * Builds the ticket view models for coupon records and for offline-use display data. createItem
 * picks the style, texts, icon, date and button for one coupon by calling the helper methods. For
 * Collect and Use, the date and button follow the action. For any other action, the style, date
 * and button follow the coupon's scalarFields status. Discount and range wording comes from a
 * CouponTextFormatter held by the factory. The companion helpers need no Context, but
 * getEnableState reads the login session from AccountGate. createTicketViewInfo takes texts that
 * are already prepared and only maps the barcode coupon kind to a type name.
 */
package coupon.display

import android.content.Context
import android.text.TextUtils
import android.text.format.DateFormat
import app.coupon4.CouponStrings
import app.itemtype.CouponAction
import app.location.AccountGate
import app.shophome.CouponUtils
import barcode.CouponKind as BarcodeCouponKind
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData
import com.torlanix.data.model.cytero.ShippingCouponDiscountType
import com.torlanix.module.coupon.service.CouponStatusHelper
import coupon.dialog.CouponTextFormatter
import vallelor.CyteRoModel
import vallelor.CyteRoModel.CyteRoStatus
import promotion2.PromotionType
import java.util.Date
import java.util.Locale

class CouponItemFactory(val context: Context) {

    /**
     * Built once per factory from the same context, and getMemberHint reads its string through
     * this formatter's context.
     */
    private val wording = CouponTextFormatter(context)

    /**
     * Example: with action Use and a collectEnd of yesterday, pastDeadline is true, so the style
     * is Normal and the button is the hollow "use immediately" one. Before that deadline, the
     * style is Disable and the button depends on the coupon type.
     */
    fun createItem(coupon: CyteRoModel, action: CouponAction): CouponTicketViewInfo {
        // Read once, so the style and the button are judged against the same clock reading.
        val pastDeadline = coupon.isPastDeadline
        val ticketInfo = CouponTicketInfo(
                style = if (action == CouponAction.Use) {
                    // Under Use, a coupon whose collectEnd is still ahead is drawn disabled
                    // whatever its type. The button below is chosen separately and may still offer
                    // use.
                    if (pastDeadline) CouponStyle.Normal else CouponStyle.Disable
                } else {
                    getEnableState(coupon)
                },
                typeName = getTitle(coupon),
                typeIcon = getIconType(coupon),
                tag = CouponStatusHelper.getCouponTag(context, coupon),
                discountTitle = getDiscountText(coupon),
                title = getRemark(coupon),
                subTitle = getRangeText(coupon),
                dateTime = when (action) {
                    // Collect shows endDate as the take time and Use shows collectStart as the use
                    // time. A missing date passes on as a null time.
                    CouponAction.Collect -> CouponTicketDateTime(coupon.endDate?.timeLong, TextType.Take)
                    CouponAction.Use -> CouponTicketDateTime(coupon.collectStart?.timeLong, TextType.Use)
                    else -> buildTimeInfo(coupon)
                },
                imageUrl = coupon.couponId,
                memberLevelThreshold = getMemberHint(coupon),
                actionHint = null,
                action = null)

        return CouponTicketViewInfo(textInfo = ticketInfo, buttonInfo = when (action) {
            CouponAction.Collect -> CouponTicketButton(text = context.getString(CouponStrings.coupon_list_item_take), buttonStyle = ButtonStyle.Solid)
            CouponAction.Use -> when {
                pastDeadline -> CouponTicketButton(text = context.getString(CouponStrings.coupon_ticket_use_immediately), buttonStyle = ButtonStyle.Hollow)
                // Before the deadline, percent/price and shipping coupons still get the hollow use
                // button. Every other type gets the disabled not-yet-started button.
                coupon.isPercentOrPriceType() || CouponUtils.isShippingCouponType(coupon.discountTypeDef) -> CouponTicketButton(text = context.getString(CouponStrings.coupon_ticket_use_immediately), buttonStyle = ButtonStyle.Hollow)
                else -> CouponTicketButton(text = context.getString(CouponStrings.gift_coupon_not_yet_started), buttonStyle = ButtonStyle.SolidDisable)
            }
            else -> when (coupon.scalarFields) {
                // Any status not listed here falls through to an empty button in the Gone style.
                CyteRoStatus.NO_MORE_COUPONS -> CouponTicketButton(text = context.getString(CouponStrings.coupon_list_item_status_out_of_stock), buttonStyle = ButtonStyle.SolidDisable)
                CyteRoStatus.BEFORE_USE_TIME -> when {
                    coupon.isPercentOrPriceType() || CouponUtils.isShippingCouponType(coupon.discountTypeDef) -> CouponTicketButton(text = context.getString(CouponStrings.coupon_ticket_use_immediately), buttonStyle = ButtonStyle.Hollow)
                    else -> CouponTicketButton(text = context.getString(CouponStrings.gift_coupon_not_yet_started), buttonStyle = ButtonStyle.SolidDisable)
                }
                CyteRoStatus.UNQUALIFIED -> CouponTicketButton(text = context.getString(CouponStrings.coupon_list_item_status_invalidate), buttonStyle = ButtonStyle.SolidDisable)
                else -> CouponTicketButton(text = "", buttonStyle = ButtonStyle.Gone)
            }
        })
    }

    /**
     * The ticket shown on top of the offline-use page: always in the normal style and without a
     * button, the date shown as the use time (as createItem does for Use).
     */
    fun createTicketViewInfo(data: CouponOfflineUseDisplayData): CouponTicketViewInfo {
        // The style is always Normal and no button is shown. The expire date is labelled as a use
        // time.
        val ticketInfo = CouponTicketInfo(
                style = CouponStyle.Normal,
                typeName = when (data.couponType) {
                    // Custom barcode coupons take their type name from the data itself, gifts use
                    // the gift label, and every other kind uses the generic coupon title.
                    BarcodeCouponKind.CyteRoCustom -> data.cyteRoCustomTypeName
                    BarcodeCouponKind.Gift -> context.getString(CouponStrings.gift_coupon_type)
                    else -> context.getString(CouponStrings.coupon_list_item_title)
                },
                typeIcon = CouponKind.Ticket,
                tag = data.couponTag,
                discountTitle = data.discountTitle,
                title = data.title,
                subTitle = data.subTitle,
                dateTime = CouponTicketDateTime(data.couponExpireDate, TextType.Use),
                imageUrl = data.couponImageUrl,
                memberLevelThreshold = data.memberLevelThreshold,
                actionHint = null,
                action = null)
        return CouponTicketViewInfo(textInfo = ticketInfo, buttonInfo = CouponTicketButton(text = "", buttonStyle = ButtonStyle.Gone))
    }

    /**
     * Routes through the companion, so createItem and outside callers share the same deadline
     * rule.
     */
    private val CyteRoModel.isPastDeadline: Boolean
        get() = isPastDeadline(this)

    /**
     * Only gift, shipping or custom coupons can carry a hint. A non-empty pageUrl wins. Failing
     * that, a free-shipping coupon gets the member-level string, and anything else gets null.
     */
    fun getMemberHint(coupon: CyteRoModel): String? {
        return if ((coupon.isGiftType() || CouponUtils.isShippingCouponType(coupon.discountTypeDef) || coupon.isCustomType()).not()) {
            null
        } else if (coupon.pageUrl.isNullOrEmpty().not()) {
            coupon.pageUrl
        } else if (coupon.isFreeShipping) {
            wording.context.getString(CouponStrings.coupon_rule_member_level_hint)
        } else {
            null
        }
    }

    fun getDiscountText(coupon: CyteRoModel): String? {
        return when {
            // The gift check comes first, so a gift coupon gets null even if its discountTypeDef
            // is a shipping type.
            coupon.isGiftType() -> null
            CouponUtils.isShippingCouponType(coupon.discountTypeDef) -> {
                // The shipping discount type is parsed from discountTypeDef. Both the percent and
                // the price are passed, and the formatter chooses which one to show.
                wording.getShippingCouponDiscountText(ShippingCouponDiscountType.from(coupon.discountTypeDef), coupon.discountPercent, coupon.discountPrice)
            }
            coupon.isCustomType() -> coupon.ownerName
            else -> wording.getDiscountText(coupon)
        }
    }

    fun getRangeText(coupon: CyteRoModel): String? {
        return when {
            // Gift coupons show a minimum-spend text that also depends on in-store availability.
            // Custom coupons get an empty string rather than null.
            coupon.isGiftType() -> wording.buildPriceText(isAvailableInStore = coupon.isAvailableInStore, price = coupon.minSpend)
            coupon.isCustomType() -> ""
            else -> wording.buildCouponText(coupon)
        }
    }

    fun getTitle(coupon: CyteRoModel): String {
        return if (coupon.isPercentOrPriceType()) {
            val alternateCode = coupon.alternateCode
            val code = coupon.code
            // A percent/price coupon counts as a birthday coupon when alternateCode, or failing
            // that code, lowercases in the default locale to PromotionType.BIRTHDAY.typeDef. An
            // empty value skips its check, and the !! runs only after the emptiness test.
            if (TextUtils.isEmpty(alternateCode) || alternateCode!!.lowercase(Locale.getDefault()) != PromotionType.BIRTHDAY.typeDef)
                if (TextUtils.isEmpty(code) || code!!.lowercase(Locale.getDefault()) != PromotionType.BIRTHDAY.typeDef) {
                    // Non-birthday percent/price coupons that report isNotUsable get the
                    // first-download title instead of the generic one.
                    if (coupon.isNotUsable())
                        context.getString(CouponStrings.coupon_list_item_title_first_download)
                    else
                        context.getString(CouponStrings.coupon_list_item_title)
                } else
                    context.getString(CouponStrings.coupon_list_item_title_birthday)
            else
                context.getString(CouponStrings.coupon_list_item_title_birthday)
        } else if (CouponUtils.isShippingCouponType(coupon.discountTypeDef)) {
            context.getString(CouponStrings.coupon_list_shipping_coupon_title)
        } else if (coupon.isGiftType()) {
            context.getString(CouponStrings.gift_coupon_type)
        } else if (coupon.isCustomType()) {
            // Custom coupons use their barcode as the title, and a null barcode becomes an empty
            // string.
            coupon.barcode ?: ""
        } else {
            ""
        }
    }

    companion object {
        /**
         * True once the coupon's collectEnd is before the device clock's current time.
         */
        fun isPastDeadline(coupon: CyteRoModel): Boolean = coupon.collectEnd.timeLong < Date().time

        /**
         * Uses the same birthday test as getTitle, so birthday coupons get the Gift icon and other
         * percent/price coupons get Ticket. Shipping coupons get Trunk, and gifts and every
         * remaining type get Ticket.
         */
        fun getIconType(coupon: CyteRoModel): CouponKind =
                when {
                    coupon.isPercentOrPriceType() -> {
                        val alternateCode = coupon.alternateCode
                        val code = coupon.code
                        if (TextUtils.isEmpty(alternateCode) || alternateCode!!.lowercase(Locale.getDefault()) != PromotionType.BIRTHDAY.typeDef)
                            if (TextUtils.isEmpty(code) || code!!.lowercase(Locale.getDefault()) != PromotionType.BIRTHDAY.typeDef)
                                CouponKind.Ticket
                            else
                                CouponKind.Gift
                        else
                            CouponKind.Gift
                    }
                    CouponUtils.isShippingCouponType(coupon.discountTypeDef) -> CouponKind.Trunk
                    coupon.isGiftType() -> CouponKind.Ticket
                    else -> CouponKind.Ticket
                }

        /**
         * Custom coupons get an empty remark. For every other type, ownerName must be non-null or
         * the !! throws.
         */
        fun getRemark(coupon: CyteRoModel): String = if (coupon.isCustomType()) "" else coupon.ownerName!!

        fun getEnableState(coupon: CyteRoModel): CouponStyle {
            return when (coupon.scalarFields) {
                // These statuses mean the coupon is spent, expired, gone or unobtainable, so the
                // ticket is always drawn disabled.
                CyteRoStatus.USED,
                CyteRoStatus.AFTER_USE_TIME,
                CyteRoStatus.AFTER_COLLECT_TIME,
                CyteRoStatus.NO_MORE_COUPONS,
                CyteRoStatus.FIRST_DOWNLOAD_DEVICE_COLLECTED,
                CyteRoStatus.FIRST_DOWNLOAD_NOT_QUALIFIED,
                CyteRoStatus.POINT_NOT_ENOUGH,
                CyteRoStatus.UNKNOWN -> CouponStyle.Disable
                CyteRoStatus.BEFORE_USE_TIME -> {
                    // A coupon whose use time has not started stays Normal only for percent/price
                    // and shipping types.
                    if (coupon.isPercentOrPriceType() || CouponUtils.isShippingCouponType(coupon.discountTypeDef)) CouponStyle.Normal else CouponStyle.Disable
                }
                CyteRoStatus.UNQUALIFIED -> {
                    // An unqualified coupon looks enabled to a user who is not logged in, and
                    // disabled once a login session exists.
                    if (AccountGate.hasLoginSession()) CouponStyle.Disable else CouponStyle.Normal
                }
                else -> CouponStyle.Normal
            }
        }

        fun buildTimeInfo(coupon: CyteRoModel): CouponTicketDateTime {
            // Despite the local name, this holds endDate, and it is the date shown for take and
            // exchange times.
            val collectEnd = coupon.endDate

            return when (coupon.scalarFields) {
                // For finished or ineligible statuses, the ticket shows the use time if a normal
                // coupon is still held, and the take deadline otherwise.
                CyteRoStatus.AFTER_USE_TIME,
                CyteRoStatus.AFTER_COLLECT_TIME,
                CyteRoStatus.UNQUALIFIED,
                CyteRoStatus.USED,
                CyteRoStatus.FIRST_DOWNLOAD_NOT_QUALIFIED,
                CyteRoStatus.FIRST_DOWNLOAD_DEVICE_COLLECTED,
                CyteRoStatus.UNKNOWN -> if (coupon.hasNormalCoupon) {
                    // a normal coupon is still held: show its use time instead of the collect deadline
                    CouponTicketDateTime(timeLong = coupon.collectStart?.timeLong, textType = TextType.Use)
                } else {
                    CouponTicketDateTime(timeLong = collectEnd?.timeLong, textType = TextType.Take)
                }
                // Statuses where the coupon is already held show collectStart as the use time.
                CyteRoStatus.EXCHANGED,
                CyteRoStatus.COLLECTED,
                CyteRoStatus.BEFORE_USE_TIME -> CouponTicketDateTime(timeLong = coupon.collectStart?.timeLong, textType = TextType.Use)
                // Statuses where the coupon can still be taken, or has run out, show endDate as
                // the take time.
                CyteRoStatus.BEFORE_COLLECT_TIME, CyteRoStatus.AVAILABLE -> CouponTicketDateTime(timeLong = collectEnd?.timeLong, textType = TextType.Take)
                CyteRoStatus.NO_MORE_COUPONS -> CouponTicketDateTime(timeLong = collectEnd?.timeLong, textType = TextType.Take)
                // Point-exchange statuses, including those where points fall short or cannot be
                // read, show endDate labelled as an exchange time.
                CyteRoStatus.CAN_POINT_EXCHANGE, CyteRoStatus.POINT_NOT_ENOUGH, CyteRoStatus.COUPON_CANNOT_GET_POINT_INFO -> CouponTicketDateTime(timeLong = collectEnd?.timeLong, textType = TextType.Exchange)
                else -> CouponTicketDateTime(timeLong = null, textType = TextType.NoTime)
            }
        }
    }
}

