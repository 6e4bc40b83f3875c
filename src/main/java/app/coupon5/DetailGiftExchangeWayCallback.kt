package app.coupon5

import com.torlanix.module.coupon.service.CouponStatusHelper
import coupon.dialog.CouponDialogs

/**
 * OK on the gift exchange way dialog of the coupon detail: the shopping cart choice exchanges the
 * gift for online use, any other choice for use in store; both go through the view's exchange
 * confirm.
 */
class DetailGiftExchangeWayCallback(
    val view: CouponDetailView,
) : CouponDialogs.CheckedCallback {
    override fun onChecked(checked: Boolean) {
        view.showExchangeConfirm(
            if (checked) CouponStatusHelper.ExchangeChannelType.Online
            else CouponStatusHelper.ExchangeChannelType.Offline
        )
    }
}
