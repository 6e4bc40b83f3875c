/*
 * When invoked, chooses among store selection, a gift exchange dialog and an exchange confirmation
 * for the item's coupon, all started from the hosting exchange list activity.
 */
package app.coupon2

import app.route.login.AppRoutes
import app.coupon.point.GiftExchangeWayCallback
import app.image.NumberFormatUtils
import com.google.gson.Gson
import com.torlanix.module.coupon.service.CouponStatusHelper
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import coupon.dialog.CouponDialogs
import app.item.types.CouponTicketItem

class UseCouponLambda(val holder: CouponTicketViewHolder, val item: CouponTicketItem) :
	() -> Unit {
	override fun invoke() {
		// Nothing happens while no exchange listener is set on the holder.
		holder.pointExchangeListener?.let {
			val currentCoupon = item.coupon
			// The adapter inflates the ticket view from CouponPointExchangeListActivity, so the
			// view's context is that activity; the cast fails at runtime otherwise.
			val activity = holder.ticketView.context as CouponPointExchangeListActivity
			when {
				// Offline, in-store, non-gift coupons go to store selection with the coupon as
				// JSON and its formatted total count.
				!currentCoupon.isGiftType && currentCoupon.isAvailableInStore && currentCoupon.isOffline -> {
					val totalPoint = NumberFormatUtils.formatDecimal(currentCoupon.totalCount.toBigDecimal())
					val couponInfo = Gson().toJson(currentCoupon)
					AppRoutes.couponSelectStoreRoute(couponInfo, totalPoint).navigate(activity, null)
				}
				currentCoupon.isGiftType && currentCoupon.isAvailableInStore && currentCoupon.isOffline -> {
					CouponDialogs.createGiftExchangeDialog(activity, GiftExchangeWayCallback(activity, currentCoupon)).show()
				}
				else -> {
					activity.showExchangeConfirm(
						currentCoupon,
						CouponStatusHelper.ExchangeChannelType.All
					)
				}
			}
		}
	}
}
