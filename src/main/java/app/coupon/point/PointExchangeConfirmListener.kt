/*
 * Handles a click on the exchange confirmation dialog by showing the progress bar, reading
 * optional location fields from the chosen coupon model and sending an exchangePointCoupon request
 * with the shop id, total count, token, location fields and the channel type as a string. The
 * reply is mapped by ExchangePointCouponMapper and passed through ExchangeResultSubscriber to a
 * PointExchangeResultCallback, and the subscription is added to the presenter's dataSource. The
 * dialog and button index are ignored.
 */
package app.coupon.point

import android.content.DialogInterface
import android.view.View
import com.torlanix.module.coupon.service.CouponStatusHelper
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import com.torlanix.retrofit.TorlaNixApiClient
import vallelor.CyteRoModel
import app.coupon.callback.ExchangePointCouponMapper
import app.startup3.FlowableTransformers

class PointExchangeConfirmListener(
        val activity: CouponPointExchangeListActivity,
        val state: CyteRoModel,
        val item: CouponStatusHelper.ExchangeChannelType
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        val loader = activity.presenter
        (loader.view as CouponPointExchangeListActivity).progressBar4.visibility = View.VISIBLE

        val couponModel = state
        val itemString = item.toString()
        // All three location values stay null when locationList is null, so the request then
        // carries no location.
        var outerLocationCode: String? = null
        var exchangeLocationId: Int? = null
        var name: String? = null

        couponModel.locationList?.let {
            outerLocationCode = it.outerLocationCode
            name = it.name
            // Only a positive id is kept: 12 stays 12, while 0, a negative value or null become
            // null.
            exchangeLocationId = couponModel.exchangeLocationId?.takeIf { id -> id > 0 }
        }

        val callback = PointExchangeResultCallback(loader, couponModel, itemString)
        val presenter = loader.presenter
        val couponService = presenter.couponService
        val statusRepository = couponService.statusRepository
        val flowable = FlowableTransformers.applySchedulers(
                TorlaNixApiClient.instance.cyteRoService.exchangePointCoupon(
                        couponService.shopId,
                        couponModel.totalCount,
                        statusRepository.token,
                        exchangeLocationId,
                        outerLocationCode,
                        name,
                        itemString
                )
        ).doOnError(statusRepository.errorConsumer).map(ExchangePointCouponMapper)
        val disposable = flowable.subscribeWith(ExchangeResultSubscriber(callback))
        presenter.dataSource.add(disposable)
    }
}
