/*
 * Turns one coupon model into the display data that a coupon ticket row needs. All of the work
 * happens once, in the init block. It picks an exchange button from the coupon's status, gathers
 * texts, icon, tag and dates through CouponItemFactory and CouponStatusHelper, and packs them into
 * couponTicketViewInfo. The Context is only a constructor parameter, not a property, so it is used
 * while building and is not kept afterwards.
 */
package app.item.types

import android.content.Context
import app.coupon4.CouponStrings
import app.itemtype.ItemType
import com.torlanix.module.coupon.service.CouponStatusHelper
import coupon.display.ButtonStyle
import coupon.display.CouponItemFactory
import coupon.display.CouponTicketButton
import coupon.display.CouponTicketInfo
import coupon.display.CouponTicketViewInfo
import vallelor.CyteRoModel

class CouponTicketItem(
    val coupon: CyteRoModel,
    context: Context
): ItemType {
    /**
     * Assigned exactly once, at the end of init, so reading it gives values taken from the coupon
     * at construction time.
     */
    val couponTicketViewInfo: CouponTicketViewInfo

    init {
        val factory = CouponItemFactory(context)
        val exchangePointRate = coupon.ratio

        // The two exchange statuses show the same point label and differ only in style, so only
        // CAN_POINT_EXCHANGE gets an enabled button. Any status not listed here gets a hidden
        // button.
        val exchange = when (coupon.scalarFields) {
            CyteRoModel.CyteRoStatus.NO_MORE_COUPONS -> {
                CouponTicketButton(
                    context.getString(CouponStrings.all_coupon_redeemed),
                    ButtonStyle.SolidDisable
                )
            }

            CyteRoModel.CyteRoStatus.CAN_POINT_EXCHANGE -> {
                // If ratio carries a fraction, toInt drops it before formatting, so a rate of 12.7
                // reads as 12.
                CouponTicketButton(
                    context.getString(
                        CouponStrings.coupon_point_exchange_list_point_exchange,
                        exchangePointRate.toInt().toString()
                    ),
                    ButtonStyle.Solid
                )
            }

            CyteRoModel.CyteRoStatus.POINT_NOT_ENOUGH -> {
                CouponTicketButton(
                    context.getString(
                        CouponStrings.coupon_point_exchange_list_point_exchange,
                        exchangePointRate.toInt().toString()
                    ),
                    ButtonStyle.SolidDisable
                )
            }

            else ->
                CouponTicketButton(
                    "",
                    ButtonStyle.Gone
                )
        }
        val timeInfo = CouponItemFactory.buildTimeInfo(coupon)
        val state = CouponItemFactory.getEnableState(coupon)
        val title = factory.getTitle(coupon)
        val iconType = CouponItemFactory.getIconType(coupon)
        val tag: String = CouponStatusHelper.getCouponTag(context, coupon)
        val discountTitle = factory.getDiscountText(coupon)
        val caption = CouponItemFactory.getRemark(coupon)
        val description = factory.getRangeText(coupon)
        val imageUrl = coupon.couponId
        val memberHint = factory.getMemberHint(coupon)
        val moreText = context.getString(CouponStrings.coupon_product_detail)
        // The factory results land in differently named fields: the factory title becomes
        // typeName, the remark becomes title and the range text becomes subTitle.
        val ticketInfo = CouponTicketInfo(
            style = state,
            typeName = title,
            typeIcon = iconType,
            tag = tag,
            discountTitle = discountTitle,
            title = caption,
            subTitle = description,
            dateTime = timeInfo,
            imageUrl = imageUrl,
            memberLevelThreshold = memberHint,
            actionHint = moreText
        )
        couponTicketViewInfo = CouponTicketViewInfo(
            textInfo = ticketInfo,
            buttonInfo = exchange
        )
    }

    override fun getViewType(): Int {
        return 889
    }
}
