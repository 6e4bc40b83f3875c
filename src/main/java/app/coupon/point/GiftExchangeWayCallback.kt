package app.coupon.point

import com.torlanix.module.coupon.service.CouponStatusHelper
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import coupon.dialog.CouponDialogs
import vallelor.CyteRoModel

/**
 * OK on the gift exchange way dialog: the shopping cart choice exchanges the gift for online use,
 * any other choice for use in store; both go through the activity's exchange confirm.
 */
class GiftExchangeWayCallback(
    val activity: CouponPointExchangeListActivity,
    val coupon: CyteRoModel,
) : CouponDialogs.CheckedCallback {
    override fun onChecked(checked: Boolean) {
        activity.showExchangeConfirm(
            coupon,
            if (checked) CouponStatusHelper.ExchangeChannelType.Online
            else CouponStatusHelper.ExchangeChannelType.Offline
        )
    }
}
