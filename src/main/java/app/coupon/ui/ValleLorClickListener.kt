/*
 * On a dialog click, starts an offline point-coupon exchange. It shows the fragment's dialog, then
 * calls exchangePointCoupon with the shop id, coupon id, repository token, index, location and
 * secondary codes, and channel type. The result goes to ExchangeCouponObserver, which dismisses
 * that dialog. The subscription is added to the fragment's composite disposable.
 */
package app.coupon.ui

import android.content.DialogInterface
import com.torlanix.base.config.ConfigManager
import com.torlanix.module.coupon.service.CouponStatusHelper
import com.torlanix.module.coupon.web.CouponSelectStoreWebViewFragment
import com.torlanix.retrofit.TorlaNixApiClient
import app.startup3.FlowableTransformers

class ValleLorClickListener(
    val fragment: CouponSelectStoreWebViewFragment,
    val couponId: Long,
    val index: Int,
    val locationCode: String,
    val secondaryCode: String?,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // secondaryCode must be non-null here. Otherwise the !! throws before any dialog is shown.
        val secondary = secondaryCode!!
        fragment.runOnUiThreadShowDialog()
        val shopId = ConfigManager.getShopId()
        val exchangeChannelType = CouponStatusHelper.ExchangeChannelType.Offline.toString()
        val callback = fragment.apiRepository
        FlowableTransformers
            .applySchedulers(TorlaNixApiClient.instance.cyteRoService
                .exchangePointCoupon(shopId, couponId, callback.token, index, locationCode, secondary, exchangeChannelType))
            .doOnError(callback.errorConsumer)
            .subscribeWith(ExchangeCouponObserver(fragment))
            .also { fragment.compositeDisposable.add(it) }
    }
}
