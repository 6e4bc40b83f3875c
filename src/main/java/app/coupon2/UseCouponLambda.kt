package app.coupon2

import androidx.camera.core.s1_2
import app.route.login.AppRoutes
import com.google.android.exoplayer2.analytics.b0_2
import com.google.gson.Gson
import com.torlanix.module.coupon.service.CouponStatusHelper
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import coupon.dialog.CouponDialogs
import app.item.types.CouponTicketItem
import text.PointFormatter

class UseCouponLambda(val holder: CouponTicketViewHolder, val item: CouponTicketItem) :
	() -> Unit {
	override fun invoke() {
		// Nothing happens unless an exchange listener is set on the holder.
		holder.pointExchangeListener?.let {
			val currentCoupon = item.coupon
			// Casts fail at runtime unless the listener is that type and wraps a
			// CouponPointExchangeListActivity.
			val activity = (it as s1_2).a as CouponPointExchangeListActivity
			when {
				// Available offline non-gift coupons go to store selection, carrying the coupon as
				// JSON and its total count formatted for display.
				!currentCoupon.isGift && currentCoupon.isAvailable && currentCoupon.isOffline -> {
					val totalPoint = PointFormatter.format(currentCoupon.totalCount.toString())
					val couponInfo = Gson().toJson(currentCoupon)
					AppRoutes.couponSelectStoreRoute(couponInfo, totalPoint).navigate(activity, null)
				}
				// Available offline gifts get a confirmation dialog; all other cases fall to the
				// generic exchange confirm for every channel.
				currentCoupon.isGift && currentCoupon.isAvailable && currentCoupon.isOffline -> {
					CouponDialogs.createGiftExchangeDialog(activity, b0_2(activity, currentCoupon)).show()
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
