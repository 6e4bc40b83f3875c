/*
 * Turns an emitted URL string into a Flowable for the coupon whose `totalCount` equals `ticketId`
 * in the presenter's `couponList`. Before returning, it updates that coupon's channel flags, then
 * calls the view to open the detail screen or show the URL. For the "Relative" store group it also
 * asks `couponService` for the coupon status.
 */
package app.coupon.list2

import com.torlanix.module.coupon.service.CouponStatusHelper
import com.torlanix.module.coupon.service.CouponStatusHelper.ExchangeChannelType
import app.itemtype.CouponActionItem
import io.reactivex.Flowable
import io.reactivex.functions.Function

class CollectCouponMapper(
    val viewModel: CouponListPresenterImpl,
    val ticketId: Long
) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        // The unchecked cast throws ClassCastException if anything other than a String is emitted.
        val nativeUrl: String = t as String
        // A null `couponList`, or no matching CouponActionItem, skips every side effect and ends
        // at the plain `Flowable.just` at the bottom.
        val item = viewModel.couponList?.firstOrNull {
            it is CouponActionItem && it.coupon.totalCount == ticketId
        }

        if (item is CouponActionItem) {
            val coupon = item.coupon
            if (coupon.isGiftType) {
                val availableType = CouponStatusHelper.parseChannelType(
                    coupon.couponState.toString()
                )
                // Online and Offline each set exactly one of the two flags; any other parsed type
                // leaves both flags as they were.
                when (availableType) {
                    ExchangeChannelType.Online -> {
                        coupon.isOffline = false
                        coupon.isOnline = true
                    }

                    ExchangeChannelType.Offline -> {
                        coupon.isOffline = true
                        coupon.isOnline = false
                    }

                    else -> { /* no-op */
                    }
                }

                viewModel.view.navigateToDetail(coupon, nativeUrl)

            } else {
                // Non-gift coupons show the URL only when it is non-empty, but the URL is still
                // emitted below.
                if ("" != nativeUrl) {
                    viewModel.view.showUrl(nativeUrl)
                }
            }

            // The coupon status is fetched only for storeGroup "Relative". Errors are replaced by
            // `ErrorMessageFunction`'s result, so a failed fetch still emits a value instead of
            // ending the stream with an error.
            return if ("Relative" == coupon.storeGroup) {
                viewModel.couponService.getCouponStatus(
                    coupon.totalCount.toString(),
                    viewModel.type?.value
                )
                    .map(CouponStatusMapper(coupon, nativeUrl))
                    .onErrorReturn(ErrorMessageFunction(nativeUrl))
            } else {
                Flowable.just(nativeUrl)
            }
        }

        return Flowable.just(nativeUrl)
    }
}
